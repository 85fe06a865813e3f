/*
 * Receives callbacks from the WeChat OpenSDK: the activity passes its launching intent to
 * IWXAPI.handleIntent, which calls back onReq for requests coming from WeChat or onResp for
 * results of calls the app made earlier. Requests to show content are logged and then close the
 * activity. Every response is mapped to a message resource and logged, login responses also have
 * their auth code posted on the default EventBus, and then the activity finishes. The api field is
 * set in onCreate and reused by onNewIntent, so onCreate must run first.
 */
package com.ixvitro.paperplane.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final int GET_TOKEN = 1;

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created on each launch so that onNewIntent can reuse the same instance for later
        // intents.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // An exception thrown while handling the launch intent is printed rather than crashing the
        // activity.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent being handled when
        // the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests finish the activity; get-message requests are just logged and
        // other request types are ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                // 微信请求App提供内容
                Log.d("微信分享是什么", "------goToGetMsg()");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // 微信请求App显示内容
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
    }

    /**
     * 记录微信请求显示的消息内容并关闭
     *
     * @param showReq 请求的参数
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMediaMessage = showReq.message;
        // The media object is cast to WXAppExtendObject so its extInfo and filePath can be read
        // into the log line below.
        WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;
        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ").append(wxMediaMessage.description).append("\n")
                .append("extInfo: ").append(obj.extInfo).append("\n")
                .append("filePath: ").append(obj.filePath);
        Log.d("微信分享是什么", "---description---" + wxMediaMessage.description + "---extInfo----" + obj.extInfo + "---filePath----" + obj.filePath);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // result holds a string resource id, not a code, so the log prints that id; any errCode
        // not listed falls to errcode_unknown.
        int result = 0;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Log.d("微信分享是什么", "--result--" + result + ", type=" + baseResp.getType());

        // The auth code is posted for every errCode, so subscribers also receive cancelled or
        // denied attempts. The entity is tagged WX_CODE for its EventBus subscribers.
        if (baseResp.getType() == GET_TOKEN) {
            String code = ((SendAuth.Resp) baseResp).code;
            EventbusEntity entity = new EventbusEntity(EventbusEntity.WX_CODE);
            entity.setWxCode(code);
            EventBus.getDefault().post(entity);
        }

        // Every response finishes the activity, whatever its errCode or type.
        finish();
    }
}
