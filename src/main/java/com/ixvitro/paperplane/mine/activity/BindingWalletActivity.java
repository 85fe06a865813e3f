/*
 * Lets the current user bind a wallet address, either picked from a dropdown or typed in by hand.
 * onPrepareData fills the spinner from a saved JSON list of TimeBankWallet entries and asks the
 * server for the address that is already bound, which it shows when the reply code is "0". Tapping
 * tvCopy switches between dropdown mode and text-entry mode through inputType. Save reads the
 * address for the active mode, posts it and, on success, stores it in SPUtils under the user's uid
 * and closes the screen. The address, inputType and dataset fields carry this state between the
 * handlers.
 */
package com.ixvitro.paperplane.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.QueryaddressEntity;
import com.ixvitro.paperplane.mine.entity.TimeBankWallet;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.SPUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.nicespinner.NiceSpinner;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class BindingWalletActivity extends BaseActivity {

    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.llDropDown)
    LinearLayout llDropDown;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Set in onPrepareData; queryaddress and getBindingWallet call through it, so they must run
     * after that.
     */
    private GetAPIManager manager;
    /**
     * Spinner entries in the same order as the saved wallet list, so a spinner position indexes
     * straight into it.
     */
    private List<String> dataset;
    /**
     * This is the address that gets submitted. In dropdown mode it follows the spinner selection;
     * in paste mode the text from etAddress is submitted instead on save.
     */
    private String address = "";

    /**
     * Read only by getBindingWallet and switched only by taps on tvCopy.
     */
    private int inputType = 0;// 0 niceSpinner  1 editText

    @Override
    public void onPrepareData() {
        // The manager is assigned before initData because queryaddress uses it right away.
        manager = GetAPIManager.getInstance();
        initList();
        initData();
    }

    private void initData() {
        setNiceSpinner();
        queryaddress();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * If the "Extract_address" preference is empty, the spinner gets no data and address stays "",
     * so a save in dropdown mode shows the "enter an address" toast.
     */
    private void setNiceSpinner() {
        dataset = new LinkedList<>();
        String uid = "" + UserData.getInstance().getUid();
        String ExtractAddress = SPUtil.get("Extract_address", "");
        if (!TextUtils.isEmpty(ExtractAddress)) {
            // The preference holds a JSON array, which Gson reads back into a list through the
            // TypeToken's generic type.
            List<TimeBankWallet> address_list = new Gson().fromJson(ExtractAddress, new TypeToken<List<TimeBankWallet>>() {
            }.getType());
            for (int i = 0; i < address_list.size(); i++) {
                dataset.add(i, address_list.get(i).getAddress());
            }
            // address starts as the first saved wallet, so saving without touching the spinner
            // submits that entry.
            address = address_list.get(0).getAddress();
            niceSpinner.attachDataSource(dataset);
            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // dataset was filled in list order, so position 2 selects the third saved
                    // wallet's address.
                    address = dataset.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Fetches the bound address and handles the reply on the main thread, because it updates
     * views.
     */
    private void queryaddress() {
        manager.queryaddress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryaddressEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryaddressEntity responsePlaneEntity) {
                        // Only code "0" counts as success; any other code shows the server's
                        // message and leaves llAddress as it was.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            llAddress.setVisibility(View.VISIBLE);
                            tvAddress.setText(responsePlaneEntity.getContent());
                            // The content is cached under the uid only when
                            // DataUtil.judgeContainsStr returns false for it; it is displayed
                            // either way.
                            if (!DataUtil.judgeContainsStr(responsePlaneEntity.getContent())) {
                                String uid = "" + UserData.getInstance().getUid();
                                SPUtils.getInstance().put(uid, responsePlaneEntity.getContent());
                            }
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loading dialog is dismissed on both terminal events, error and
                        // completion.
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * bindAddress is final because the observer below captures it to cache it after success.
     */
    private void getBindingWallet() {
        final String bindAddress;
        // A non-zero inputType means text-entry mode, so the trimmed text of etAddress is used and
        // the spinner choice is ignored.
        if (inputType != 0) {// 非默认方案
            bindAddress = etAddress.getText().toString().trim();
        } else {
            bindAddress = address;
        }
        // Because the text is trimmed first, input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(bindAddress)) {
            ToastUtil.showRaw("请输入您要绑定的钱包地址");
            return;
        }
        // The dialog is shown only after validation passes, and it is dismissed in onError or
        // onComplete.
        showDialog();
        // The request body is the JSON of a RequestingEntity with only its address set.
        RequestingEntity entity = new RequestingEntity();
        entity.setAddress(bindAddress);
        manager.bindaddress(new Gson().toJson(entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        if (responsePlaneEntity.getCode().equals("0")) {
                            ToastUtil.showRaw("绑定成功");
                            String uid = "" + UserData.getInstance().getUid();
                            // Written under the same uid key that queryaddress uses, so the cache
                            // holds the address that was just bound.
                            SPUtils.getInstance().put(uid, bindAddress);
                            finish();
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                        // A failed call leaves the screen open, so the user can retry with the
                        // same input.
                        ToastUtil.showRaw("绑定失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    private void initList() {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_binding_wallet;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @OnClick({R.id.ivBack, R.id.tvCopy, R.id.llSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCopy:
                // The mode is decided by tvCopy's current label, which names the mode a tap
                // switches to, so the label and inputType must always change together. When the
                // label reads "use copy-paste address", the tap hides the dropdown, shows
                // etAddress, sets inputType to 1 and relabels the view to the dropdown option. Any
                // other label returns to dropdown mode with inputType 0.
                if (tvCopy.getText().toString().equals("使用复制粘贴地址")) {
                    llDropDown.setVisibility(View.GONE);
                    tvCopy.setText("使用下拉选取地址");
                    etAddress.setVisibility(View.VISIBLE);
                    inputType = 1;
                } else {
                    llDropDown.setVisibility(View.VISIBLE);
                    tvCopy.setText("使用复制粘贴地址");
                    etAddress.setVisibility(View.GONE);
                    inputType = 0;
                }
                break;
            case R.id.llSave:
                getBindingWallet();
                break;
        }
    }
}
