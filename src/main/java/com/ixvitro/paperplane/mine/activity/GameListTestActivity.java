/*
 * Opens GamingPlatformActivity with a hand-typed URL and a mode taken from a checkbox. Both values
 * are kept through SPUtils so the screen restores them when it is reopened. A checked box means
 * type 0 and an unchecked box means type 1, and each toggle is stored at once. Pressing OK saves
 * the URL and then launches with the current type.
 */
package com.ixvitro.paperplane.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;

public class GameListTestActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.etUrl)
    EditText etUrl;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * Mirrors the checkbox, 0 when checked and 1 when unchecked, and is passed to launch; initView
     * overwrites it with the stored value.
     */
    private int type = 0;
    /**
     * initView and the save paths use the same keys, so renaming a key loses the previously stored
     * value.
     */
    private String SP_KEY_WEB_TEST_URL = "WEB_TEST_URL";
    private String SP_KEY_WEB_TEST_CHANGE = "WEB_TEST_CHANGE";

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_test_gaming;
    }

    @Override
    public void onPrepareData() {
        // Saving on every toggle keeps the mode stored even if OK is never pressed.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = 0;
                } else {
                    type = 1;
                }
                SPUtils.getInstance().put(SP_KEY_WEB_TEST_CHANGE, type);
            }
        });
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        initView();

    }

    private void initView() {
        // An empty string is the default when no URL has been saved.
        String url = SPUtils.getInstance().getString(SP_KEY_WEB_TEST_URL, "");
        type = SPUtils.getInstance().getInt(SP_KEY_WEB_TEST_CHANGE);
        // The box is checked when the stored type is 0 and unchecked when it is 1; any other value
        // leaves its initial state.
        if (type == 0 || type == 1) {
            cb.setChecked(type == 0);
        }
        etUrl.setText(url);
    }

    @OnClick({R.id.ivBack, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // The URL is saved before launching, so the field is refilled with it next time.
                SPUtils.getInstance().put(SP_KEY_WEB_TEST_URL, etUrl.getText().toString());
                GamingPlatformActivity.launch(this, etUrl.getText().toString(), type);
                break;
        }
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    private void initData() {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }
}
