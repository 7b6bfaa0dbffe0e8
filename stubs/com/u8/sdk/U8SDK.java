// U8 SDK stand-in (no registry serves it): it reports its init as done (onResult 1), runs work on the main
// looper and logs the lifecycle calls it is handed.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class U8SDK
{
	static final String TAG = "U8Stub";
	private static final U8SDK instance = new U8SDK();

	/** Where the plugins answer the game. */
	public IU8SDKListener listener;

	public static U8SDK getInstance()
	{
		return instance;
	}

	public void init(Activity activity)
	{
		Log.d(TAG, "init " + activity.getPackageName());
		runOnMainThread(() -> listener.onResult(1, "init success"));
	}

	public void setSDKListener(IU8SDKListener listener)
	{
		this.listener = listener;
	}

	public void runOnMainThread(Runnable r)
	{
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "onActivityResult"); }
	public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }
	public void onCreate() { Log.d(TAG, "onCreate"); }
	public void onStart() { Log.d(TAG, "onStart"); }
	public void onRestart() { Log.d(TAG, "onRestart"); }
	public void onResume() { Log.d(TAG, "onResume"); }
	public void onPause() { Log.d(TAG, "onPause"); }
	public void onStop() { Log.d(TAG, "onStop"); }
	public void onDestroy() { Log.d(TAG, "onDestroy"); }
}
