/*
 * Listens for location fixes through LocationUtils. For each fix it runs a background thread that
 * builds a locality line and address lines, then hands them to the main thread through handler,
 * which refills the list. check stops lookups after a non-empty address list or too many empty
 * ones. lookupRunning allows only one lookup thread until handler has shown that thread's results.
 * Tapping a row posts its address and closes the screen.
 */
package com.ixvitro.paperplane.release.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.release.adapter.LocationAdapter;
import com.ixvitro.paperplane.release.entity.LocationEntity;
import com.ixvitro.utils.LocationUtils;
import com.ixvitro.utils.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows addresses found near the device's location. Tapping one posts event SELECT_ADDRESS with
 * that address and closes the screen.
 */
public class LocationActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LocationAdapter mAdapter;
    /**
     * list backs the adapter; locationList collects one lookup's results on the worker thread, and
     * handler empties it after copying.
     */
    private List<LocationEntity> list, locationList;
    private GetAPIManager manager;
    /**
     * Message code handler acts on; it ignores any other value.
     */
    private final int COMPLETED = 0x440;
    /**
     * Volatile because the worker thread clears it while location callbacks read it.
     */
    private volatile boolean check = true;
    /**
     * True from the start of a lookup thread until handler has shown its results, so a fix that
     * arrives in between starts no second thread.
     */
    private final AtomicBoolean lookupRunning = new AtomicBoolean(false);
    private int checkNum = 0;//定位未成功的重试计数

    /**
     * The address extra goes straight to LocationAdapter; getStringExtra gives null if the caller
     * did not set it.
     */
    public static final void launch(Context mContext, String address) {
        Intent intent = new Intent(mContext, LocationActivity.class);
        intent.putExtra("address", address);
        mContext.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        list = new ArrayList<>();
        locationList = new ArrayList<>();
        tvTitle.setText("所在位置");
        tvPublish.setVisibility(View.GONE);
        tvAttention.setVisibility(View.INVISIBLE);
        String address = getIntent().getStringExtra("address");
        mAdapter = new LocationAdapter(this, list, address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Event SELECT_ADDRESS carries only the chosen address text.
                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.SELECT_ADDRESS);
                // Reads from the adapter's list, which holds what the tapped row shows.
                eventbusEntity.setAddress(mAdapter.getList().get(position).getAddress());
                EventBus.getDefault().post(eventbusEntity);
                finish();
            }
        });
        location();
    }

    @Override
    public void onPrepareDefault() {
        //屏蔽掉顶部标题栏
        setToolViewVisibility(false);
    }

    @Override
    protected void onDestroy() {
        // Stops location callbacks when the screen closes, which covers the case where no lookup
        // has yet succeeded or given up.
        LocationUtils.unregister();
        super.onDestroy();
    }


    private void location() {
        // Only getLastKnownLocation starts lookups; the other two callbacks only log.
        LocationUtils.register(this, 3L, 0L, new LocationUtils.OnLocationChangeListener() {
            @Override
            public void getLastKnownLocation(final Location location) {
                Log.d("定位数据", "getLastKnownLocation" + location);
                // check is tested first so nothing starts once lookups have stopped; compareAndSet
                // then lets only one of two racing callbacks start a thread.
                if (check && lookupRunning.compareAndSet(false, true))
                    new Thread() {
                        public void run() {
                            // Both lookups run on this thread, off the main thread.
                            List<Address> addressList = LocationUtils.getAddressList(LocationActivity.this, location.getLatitude(), location.getLongitude());

                            String locality = LocationUtils.getLocality(LocationActivity.this, location.getLatitude(), location.getLongitude());
                            // The locality, when there is one, is added first, so it becomes the
                            // top row above the address lines.
                            if (!TextUtils.isEmpty(locality)) {
                                LocationEntity locationEntity = new LocationEntity();
                                locationEntity.setAddress(locality);
                                locationList.add(locationEntity);
                            }
                            // A non-empty address list ends the search: check goes false and the
                            // listener is unregistered, so these are the last results shown.
                            if (addressList.size() > 0) {
                                check = false;
                                LocationUtils.unregister();
                                for (Address address : addressList) {
                                    LocationEntity locationEntity = new LocationEntity();
                                    locationEntity.setAddress(address.getAddressLine(0));
                                    locationList.add(locationEntity);
                                }

                            } else {
                                // Empty results are counted. After five of them, the sixth empty
                                // result sets check to false and unregisters the listener.
                                if (checkNum < 5) {
                                    checkNum += 1;
                                } else {
                                    check = false;
                                    LocationUtils.unregister();
                                }
                            }
                            // The message is sent even when no address was found, so handler still
                            // clears lookupRunning and the next fix can start a lookup; in that
                            // case the list shows only the locality, if there is one.
                            Message msg = new Message();
                            msg.what = COMPLETED;
                            handler.sendMessage(msg);
                        }
                    }.start();
            }

            @Override
            public void onLocationChanged(Location location) {
                Log.d("定位数据", "onLocationChanged" + location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d("定位数据", "onStatusChanged" + provider + "----" + status + "---");
            }
        });
    }

    public void getAdress() {
        new Thread() {
            public void run() {
                LogUtils.d("数据是多少呢" + LocationUtils.getAddress(LocationActivity.this, 24.3843799673868, 117.87124233002527).toString());
                LogUtils.d("数据是多少呢","所在地："+LocationUtils.getLocality(LocationActivity.this, 24.3843799673868, 117.87124233002527));
                LogUtils.d("数据是多少呢","所在街道："+LocationUtils.getStreet(LocationActivity.this, 24.3843799673868, 117.87124233002527));

            }
        }.start();
    }


    /**
     * Created during construction on the main thread with no explicit Looper, so handleMessage,
     * and with it every adapter change, runs on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == COMPLETED) {
                LogUtils.d("数据多少" + locationList.toString());
                // The adapter's contents are replaced, not added to, so each lookup's results
                // replace the previous ones.
                mAdapter.clear();
                mAdapter.addAll(locationList);
                locationList.clear();
                mAdapter.notifyDataSetChanged();
                // Cleared only after locationList has been copied and emptied, so a new lookup
                // cannot add to it before the copy is made.
                lookupRunning.set(false);
            }
        }
    };

    @OnClick({R.id.ivBack, R.id.tvTitle, R.id.tvPublish})
    public void onViewClicked(View view) {
        // Only ivBack acts; tvPublish is hidden in onPrepareData, and tvTitle has no action.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:
                break;
            case R.id.tvPublish:
                break;
        }
    }
}
