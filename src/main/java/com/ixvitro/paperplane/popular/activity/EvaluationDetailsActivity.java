/*
 * Screen for evaluation details, opened through launch with "address" and "type" extras. onCreate
 * sets the layout, gets the shared API manager and creates a loading dialog, then runs initData.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.LoadingDialog;

public class EvaluationDetailsActivity extends BaseActivity {
    private GetAPIManager manager;
    private LoadingDialog loadingDialog;

    /**
     * Callers pass the values under the keys "address" and "type"; anything that reads them must
     * use the same keys.
     */
    public static final void launch(Context context, String address, String type) {
        Intent intent = new Intent(context, EvaluationDetailsActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_evaluation_details;
    }
    @Override
    public void onPrepareData() {
        initData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_details);
        // manager and loadingDialog are set before initData so that it can use them.
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();

        initData();
    }

    private void initData() {
    }

    @Override
    public void onPrepareDefault() {

    }


}
