/*
 * A dialog that shows the Community items passed to newInstance as a three-column grid, reports
 * the tapped position to a listener, and closes when the back icon is pressed. onCreateView
 * inflates the layout, binds it with ButterKnife and then builds the grid from the serialized
 * argument list. onStart places the window and sizes it to a share of the screen. setList can
 * replace the grid contents later, but only after the view has been created. The listener must be
 * set through setOnClickListeneOK before any item is tapped, since rvClick calls it directly.
 */
package com.ixvitro.paperplane.message.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.MyQuanQuanAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈圈dialog
 */

public class QuanQuanDialogFragmen extends DialogFragment {

    @BindView(R.id.rvDialog)
    RecyclerView rvDialog;

    private Context mContext;

    /**
     * This is the argument key for the list; initView reads it back with the same key.
     */
    public static final String SET_QUAN="set_quan";
    Unbinder unbinder;
    /**
     * 点击事件接口
     */
    private OnClickListeneOK onClickListeneOK;
    private MyQuanQuanAdapter adapter;
    private List<Community> list;

    public static QuanQuanDialogFragmen newInstance(Context mContext, List<Community> list) {
        QuanQuanDialogFragmen fragment = new QuanQuanDialogFragmen();
        Bundle bundle=new Bundle();
        // The list is cast to Serializable, so it must be a serializable List such as ArrayList or
        // the cast throws ClassCastException.
        bundle.putSerializable(SET_QUAN,(Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 点击事件对外接口
     * @param onClickListeneOK 参数为实现该接口的对象
     */
    public void setOnClickListeneOK(OnClickListeneOK onClickListeneOK) {
        this.onClickListeneOK = onClickListeneOK;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //去掉dialogFragment的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_quanquan_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder= ButterKnife.bind(this,view);
        // This has to run after bind, because initView uses rvDialog.
        onPrepareDefault();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // This width and height are overridden by the setLayout call below, which sets the final
        // size.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Shifts the window 100 pixels from the position it would have under CENTER gravity.
        params.y = 100;
        params.windowAnimations = R.style.quan_dialogFragmentAnim;
        window.setAttributes(params);

        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window1 = dialog.getWindow();
            //设置显示的宽高
            window1.setLayout((int) (0.8 * dm.widthPixels), (int) (0.75 * dm.heightPixels));
        }
    }

    private void onPrepareDefault( ) {
        mContext = getActivity();
        // This empty list is replaced in initView by the list stored in the arguments.
        list=new ArrayList<>();
        initView();
        rvClick();
    }

    private void rvClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so after setList it refers to
                // the new list.
                onClickListeneOK.onItemClick(position);
            }
        });
    }



    /**
     * 点击事件接口
     */
    public interface OnClickListeneOK {
        void onItemClick(int pos);

    }

    public void setList(List<Community> communities) {
        // The adapter exists only after onCreateView, so calling this before the view is created
        // fails.
        adapter.replaceData(communities);
        adapter.notifyDataSetChanged();
    }
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        dismiss();
    }

    private void initView() {
        list = (List) getArguments().getSerializable(SET_QUAN);
        // Three columns laid out vertically, so the items fill the grid row by row.
        rvDialog.setLayoutManager(new GridLayoutManager(mContext,3,OrientationHelper.VERTICAL,false));
        adapter = new MyQuanQuanAdapter(R.layout.item_dialog_quan,list,false);
        rvDialog.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; the Unbinder throws if it is unbound a second time.
        unbinder.unbind();
    }


}
