package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (the engine is not rebuilt): an empty view with only
 * the members the project calls. Each message to the game is written to the log under tag "Unity".
 */
public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
		setBackgroundColor(0xFF20304A);
	}

	/**
	 * Only logs, unlike Unity, which calls the named method on the named GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}

	public void resume() {
		Log.i("Unity", "player resume");
	}

	public void pause() {
		Log.i("Unity", "player pause");
	}

	public void quit() {
		Log.i("Unity", "player quit");
	}

	public void windowFocusChanged(boolean hasFocus) {
	}
}
