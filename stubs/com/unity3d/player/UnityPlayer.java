package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer: the engine that hosts this code is not served here.
 * A message to a game object is written to the log under the tag "Unity", so that a run
 * and a test can read what the game would receive.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs; Unity calls that object's method.
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
