/*
 * Hosts the Unity player view and relays each Activity callback to a LifeCycle, here QudaoUse.
 * onCreate builds the player and publishes the activity through Base.mActivity before it calls
 * Create. On resume and pause the player moves first, while on destroy the channel goes first.
 */
package cn.fentavik.ayc4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import cn.fentavik.Base;
import cn.fentavik.QudaoUse;

/**
 * The game screen: holds the Unity player and forwards each Activity callback to the channel's
 * LifeCycle hooks.
 */
public class UnityPlayerActivity extends Activity {
	/**
	 * One hook per Activity callback; ActivityResult forwards every result this activity receives.
	 */
	public interface LifeCycle {
		void Create();

		void Start();

		void Resume();

		void Pause();

		void Restart();

		void Stop();

		void Destroy();

		void ActivityResult(int requestCode, int resultCode, Intent data);
	}

	protected UnityPlayer mUnityPlayer;
	LifeCycle lifeCycle = new QudaoUse();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Must come before Create, so the channel's setup can already use Base.
		Base.mActivity = this;
		lifeCycle.Create();
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifeCycle.Start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		lifeCycle.Resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		lifeCycle.Pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		lifeCycle.Restart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		lifeCycle.Stop();
	}

	@Override
	protected void onDestroy() {
		// Destroy runs before the player quits and before super, the reverse of onCreate's order.
		lifeCycle.Destroy();
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		lifeCycle.ActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
}
