/*
 * Application subclass that adds nothing beyond the default startup behaviour.
 */
package cn.fentavik.ayc4;

import android.app.Application;

public class Ayc4Application extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
