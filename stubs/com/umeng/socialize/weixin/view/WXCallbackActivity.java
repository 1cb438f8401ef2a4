package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Stand-in for the Umeng share SDK's WXCallbackActivity (that SDK is not served here):
 * the activity that WeChat's answers come back to. The subclass handles them itself.
 */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}
