package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer (an engine, not served here): only the members the
 * SDK calls. It keeps the messages sent to it so a run can read them back.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static final List<String[]> messages = new ArrayList<>();

    /**
     * Only records the message, unlike Unity, which delivers it to the game object.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        synchronized (messages) {
            messages.add(new String[]{gameObject, methodName, message});
        }
    }
}
