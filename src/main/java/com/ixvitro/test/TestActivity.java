/*
 * Developer screen for choosing server hosts, web-page test settings and a test-mode flag, all
 * persisted through SPTest. onPrepareDefault loads the stored values into the views. Each control
 * then writes back straight away: checkboxes on change, hosts when a list item is picked, and the
 * URL when a page is opened. Picking a host also calls clear on GetAPIManager and shows a restart
 * hint. Other buttons open the fragment test screen, open a chat with a fixed sample user, or log
 * out and relaunch the app.
 */
package com.ixvitro.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.config.sp.SPTest;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.mine.dialog.ListDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class TestActivity extends BaseActivity<Void> {


    /**
     * The picker uses only the ips array below, not these constants.
     */
    public static final String HOST_REMOE_TEST = "203.0.113.1";
    public static final String HOST_LOCAL_JUNWEI = "192.168.0.157";
    public static final String HOST_LOCAL_WENBIN = "192.168.0.109";
    public static final String HOST_RELEASE = "203.0.113.2";
    public static final String HOST_RELEASE_POLLING = "203.0.113.3";
    /**
     * Each entry is an address, a single space, then a label. selectList cuts each entry at its
     * first space, so an entry with no space would make substring throw.
     */
    private String[] ips = new String[]{"203.0.113.1 测试",
            "192.168.0.112 小明",
            "192.168.0.116 小红",
            "203.0.113.2 正式",
            "203.0.113.4 正式2",
            "203.0.113.3 正式轮询"};
    @BindView(R.id.etMainIP)
    EditText etMainIP;
    @BindView(R.id.etPollingIP)
    EditText etPollingIP;
    @BindView(R.id.tvWebTest)
    TextView tvWebTest;
    @BindView(R.id.etUrl)
    EditText etUrl;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.cbTestMode)
    CheckBox cbTestMode;


    private Context mContext;

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        mContext = this;
        initView();
    }


    public static final void launch(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onPrepareData() {
    }

    /**
     * 获得布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * 界面初始化
     */
    private void initView() {
        initIP();
        initWeb();
        initMode();


    }

    private void initMode() {
        boolean testIsOpen = SPTest.getTestIsOpen();
        // The stored value is applied before the listener is attached, so restoring it does not
        // write it straight back.
        cbTestMode.setChecked(testIsOpen);
        cbTestMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPTest.setTestIsOpen(isChecked);
            }
        });
    }


    /**
     * Flag passed to GamingPlatformActivity with every page opened: set to 1 or 0 when cb is
     * toggled, otherwise it keeps the stored value.
     */
    private int type;

    private void initWeb() {
        String testWebUrl = SPTest.getTestWebUrl();
        etUrl.setText(testWebUrl);
        // Only a stored 1 checks the box. Any other stored value leaves it unchecked, but type
        // keeps that value until the box is toggled.
        type = SPTest.getTestWebChange();
        if (type == 1)
            cb.setChecked(true);

        // Attached after setChecked for the same reason as in initMode.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = 1;
                } else {
                    type = 0;
                }
                SPTest.setTestWebChange(type);
            }
        });
    }

    /**
     * Also run after btnClear so the fields show whatever SPTest returns once the values are
     * cleared.
     */
    private void initIP() {
        etMainIP.setText(SPTest.getTestHostIp());
        etPollingIP.setText(SPTest.getTestPollingIp());
    }


    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }


    @OnClick({R.id.etMainIP, R.id.btnOpenWeb, R.id.btnOpenDemoWeb, R.id.tvSelectMainIP, R.id.tvSelectPollingIP,
            R.id.btnTestActivity, R.id.btnTestFragment, R.id.btnExit, R.id.btnClear})
    public void onViewClicked(View view) {
        // Ids listed in the annotation that have no case below fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.tvSelectMainIP:
                selectList(1);
                break;
            case R.id.tvSelectPollingIP:
                selectList(2);
                break;
            case R.id.btnTestFragment:
                TestFragmentActivity.launch(mContext);
                break;
            case R.id.btnTestActivity:
                // A sample user is built in memory only, to open a chat screen with it.
                UserEntity userEntity = new UserEntity();
                userEntity.setHeadImg("2019-11-0517503356212.jpg");
                userEntity.setNickName("user1");
                userEntity.setId(2850L);
                ChatActivity.launch(mContext, 0, userEntity);
                break;
            case R.id.btnOpenWeb:
                // The typed URL is saved before launching, so initWeb restores it the next time
                // the screen opens.
                SPTest.setTestWebUrl(etUrl.getText().toString());
                GamingPlatformActivity.launch(this, etUrl.getText().toString(), type);
                break;
            case R.id.btnOpenDemoWeb:
                // A bundled asset page, opened with the same type flag as a typed URL.
                GamingPlatformActivity.launch(this, "file:////android_asset/demo_js_interface.html", type);
                break;
            case R.id.btnExit:
                // Logs out first, then relaunches the app, which the IP hint says is needed for
                // new hosts to apply.
                UserData.getInstance().exitAndGoLogin();
                AppUtils.relaunchApp(true);
                break;
            case R.id.btnClear:
                // After clearing the stored hosts, initIP reloads the two fields.
                SPTest.clearIp();
                initIP();
                break;


            default:
                break;
        }
    }


    /**
     * The parameter type shadows the field of the same name: 1 picks the main host and 2 picks the
     * polling host. Any other value stores nothing but still shows the prompt.
     */
    private void selectList(final int type) {
        // A fresh list is built from ips each time the dialog opens.
        final ArrayList<String> list = new ArrayList<>(Arrays.asList(ips));
        //2 创建实例
        final ListDialog listDialog = new ListDialog(mContext, list);
        //3 开始工作
        listDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                // Keeps only the text before the first space, dropping the label.
                String ipAddress = content.substring(0, content.indexOf(" "));
                if (type == 1) {
                    SPTest.setTestHostIp(ipAddress);
                    etMainIP.setText(ipAddress);
                } else if (type == 2) {
                    SPTest.setTestPollingIp(ipAddress);
                    etPollingIP.setText(ipAddress);
                }
                // The prompt and the GetAPIManager clear run after either kind of pick, before the
                // dialog closes.
                ipPrompt();
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    /**
     * IP修改提示
     */
    private void ipPrompt() {
        // The toast tells the user the IP is set and that logging out and restarting applies it.
        ToastUtils.showLong("设置完IP。需要退出登录，重启生效。");
        // Calls clear on the shared GetAPIManager instance after every host change.
        GetAPIManager.getInstance().clear();
    }

}
