/*
 * Drives UpgradeDialog and WXEntryActivity under Robolectric and prints what the game would
 * receive. Its static helpers are reused by the tests. The upgrade run starts the permission
 * request, answers the bridge dialog, then polls the main looper until an install intent or a
 * final tip appears. The login run delivers a built WeChat auth answer to the entry activity, then
 * calls Login and shows the intent bound for WeChat. All helpers share Robolectric's queue of
 * started activities and the "Unity" log. Reading a started intent removes it from the queue, so
 * the order of calls matters.
 */
package com.melvilia.fengshoufarm.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.melvilia.fengshoufarm.baidu.update.UpgradeDialog;
import com.melvilia.fengshoufarm.baidu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start of both jobs on Android (Robolectric), doing the hosts' part and no more: Unity's C#,
 * the person at Android's permission dialog, and the WeChat app, which these machines lack.
 * Not a *Test, so a plain {@code mvn test} skips it; the README shows how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * The in-progress tip. awaitUpgradeEnd treats any other DownTip as the end of the upgrade.
     */
    static final String UPDATING_TIP = "ConnectionManager.DownTip(更新中。。。)";

    /** -Durl=... -Dmd5=... [-Danswer=deny] */
    @Test
    public void upgrade() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // url and md5 are passed exactly as given, so each is null when its property is unset.
        new UpgradeDialog(game, System.getProperty("url"), System.getProperty("md5")).request_permissions();
        // Allows unless the property is exactly "deny", so leaving it out grants the permissions.
        answerPermissionDialog(!"deny".equals(System.getProperty("answer")));
        Intent install = awaitUpgradeEnd();
        printUnityMessages();
        // Null means the upgrade ended with a tip rather than an install.
        if (install != null) {
            System.out.println("install intent: " + install.getAction() + " " + install.getType() + " " + install.getData());
        }
    }

    /** -Dcode=... [-DerrCode=-4] */
    @Test
    public void weChatLogin() {
        // errCode defaults to ERR_OK. Setup creates the activity with the answer intent, so the
        // answer is handled before the next line runs.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswers(System.getProperty("code"), Integer.getInteger("errCode", BaseResp.ErrCode.ERR_OK))).setup().get();
        printUnityMessages();
        System.out.println("entry activity finished: " + entry.isFinishing());

        // weChatAnswers has already taken its own intent off the started-activity queue, so the
        // next one read is whatever Login starts.
        entry.Login();
        Intent toWeChat = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("sent toward WeChat: " + toWeChat.getComponent().flattenToShortString()
                + " scope=" + toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    /** As the WeChat app: answers the auth request the way WeChat does, and returns the intent that starts the entry activity. */
    static Intent weChatAnswers(String code, int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token pair is put into the same bundle as the response fields, beside them.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target is the app's own package followed by the SDK's default entry class name, so
        // the answer lands on the app's WeChat entry activity.
        args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.bundle = bundle;
        // Robolectric records the started activity without launching it. Reading the next started
        // activity returns the intent for the caller to build the activity with.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** As the person at Android's dialog: answers the permission request that AndPermission's bridge makes. */
    static void answerPermissionDialog(boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bridge = null;
        // Polls for up to 10 s, idling the looper each round, because the bridge may start only
        // after queued main-thread work runs. If nothing starts, bridge stays null.
        for (long end = System.currentTimeMillis() + 10_000; bridge == null && System.currentTimeMillis() < end; ) {
            idleMainLooper();
            bridge = shadowOf(app).getNextStartedActivity();
        }
        // The bridge intent carries the requested permissions under this extra. The answer array
        // is sized to match them.
        String[] permissions = bridge.getStringArrayExtra("KEY_PERMISSIONS");
        BridgeActivity dialog = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Granting in the shadow app before delivering results lets later permission checks pass.
        // A later request_permissions then needs no dialog, as UpgradeDialogTest relies on.
        if (allow) {
            shadowOf(app).grantPermissions(permissions);
        }
        // The results go straight to the bridge activity, as the system would deliver them after
        // the dialog.
        dialog.onRequestPermissionsResult(2, permissions, results);
        // Runs the callbacks that the results trigger.
        idleMainLooper();
    }

    /** Idles the main looper until the upgrade ends: returns the install intent, or null after a final tip. */
    static Intent awaitUpgradeEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // Each round idles, then drains every started intent and returns the first ACTION_VIEW,
        // dropping the others. It then scans all Unity messages so far. For example,
        // [UPDATING_TIP, DownProgress(40)] keeps it waiting, while any other DownTip returns null.
        // After 30 s it fails.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            idleMainLooper();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) {
                    return started;
                }
            }
            for (String message : unityMessages()) {
                if (message.startsWith("ConnectionManager.DownTip") && !message.equals(UPDATING_TIP)) {
                    return null;
                }
            }
        }
        throw new AssertionError("the upgrade did not end: " + unityMessages());
    }

    /**
     * Collects, in order, what UnityPlayer.UnitySendMessage has logged under that tag. The log is
     * not cleared here, so every call sees all earlier messages.
     */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void printUnityMessages() {
        for (String message : unityMessages()) {
            System.out.println("Unity received: " + message);
        }
    }

    /**
     * Idling runs queued main-thread tasks. The 10 ms sleep gives background work such as the
     * download time to move between rounds, and an interrupt is re-flagged rather than lost.
     */
    static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
