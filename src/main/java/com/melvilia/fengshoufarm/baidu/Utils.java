/*
 * Keeps one shared instance whose SendLoginResult hands a login code to the game's
 * ConnectionManager.LoginResult through Unity messaging.
 */
package com.melvilia.fengshoufarm.baidu;

import com.unity3d.player.UnityPlayer;

public class Utils {
    private static final Utils instance = new Utils();

    public static Utils Instance() {
        return instance;
    }

    public void SendLoginResult(String code) {
        UnityPlayer.UnitySendMessage("ConnectionManager", "LoginResult", code);
    }
}
