/*
 * Checks WXEntryActivity under Robolectric. An auth answer built by weChatAnswers is handled while
 * the activity is set up. An OK answer passes its code to ConnectionManager.LoginResult, and the
 * activity finishes. Denied or cancelled answers finish with no message to the game. Login starts
 * WeChat's entry class with an auth request for the snsapi_userinfo scope.
 */
package com.melvilia.fengshoufarm.baidu;

import static com.melvilia.fengshoufarm.baidu.UnityHostExample.unityMessages;
import static com.melvilia.fengshoufarm.baidu.UnityHostExample.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvilia.fengshoufarm.baidu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void anOkAuthAnswerGivesTheCodeToTheGameAndFinishes() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswers("081abcCODE", BaseResp.ErrCode.ERR_OK)).setup().get();

        assertEquals(List.of("ConnectionManager.LoginResult(081abcCODE)"), unityMessages());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aRefusedOrCancelledAnswerSendsNothingAndFinishes() {
        // The log is never cleared inside the loop, so the single check after it covers both error
        // codes.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    weChatAnswers("081abcCODE", errCode)).setup().get();

            assertTrue(entry.isFinishing());
        }
        assertEquals(List.of(), unityMessages());
    }

    @Test
    public void loginStartsWeChatWithTheAuthRequest() {
        // Built with no intent, so there is no answer to handle before Login.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.Login();

        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, toWeChat.getComponent().getPackageName());
        assertEquals(ConstantsAPI.WXApp.WXAPP_MSG_ENTRY_CLASSNAME, toWeChat.getComponent().getClassName());
        // The command type extra marks the intent as an auth request. Its scope extra asks for
        // user info.
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, toWeChat.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
    }
}
