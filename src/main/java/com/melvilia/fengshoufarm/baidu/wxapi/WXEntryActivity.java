/*
 * Receives WeChat SDK callbacks: on creation it registers the app with the WeChat API and passes
 * the launching intent to handleIntent, which routes to onReq or onResp, and both finish the
 * activity. A successful authorisation response carries a code that is forwarded to
 * Utils.Instance().SendLoginResult. The static WXActivity field exposes the live instance so other
 * code can call Login, which sends an authorisation request through the same api object and
 * therefore works only after onCreate has set it.
 */
package com.melvilia.fengshoufarm.baidu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melvilia.fengshoufarm.baidu.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends WXCallbackActivity {

    private IWXAPI api;
    /**
     * Cleared in onDestroy only while it still points at this instance, so destroying an older
     * instance does not drop a newer one.
     */
    public static WXEntryActivity WXActivity;
    public Activity MainActivity;
    private MyHandler handler;
    private static String TAG="WXEntryActivity";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXActivity=this;
        api = WXAPIFactory.createWXAPI(this,APP_ID,false);
        // Registration comes before handleIntent so that callbacks are dispatched for APP_ID.
        api.registerApp(APP_ID);
        Log.i("----------  ", "\ufffd\u07f9\ufffd");
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // An exception while handling the launching intent is printed instead of crashing the
            // activity.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (WXActivity == this) {
            WXActivity = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before it is dispatched.
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

                break;
            default:
                break;
        }
        Log.i(TAG, "onReq");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "onResp = " + baseResp.errCode);
        // Errors and other response types just close the activity without reporting a code.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                // The cast relies on the COMMAND_SENDAUTH check above.
                String code = ((SendAuth.Resp) baseResp).code;
                Utils.Instance().SendLoginResult(code);
                Log.i(TAG, "code = " + code);
            }
        }
        finish();
    }


    public void SetActivity(Activity pActivity) {
        MainActivity=pActivity;
    }

    public void Login(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private static class MyHandler extends Handler {

        /**
         * A weak reference lets the activity be garbage-collected while messages are still queued.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

            }
        }
    }

}
