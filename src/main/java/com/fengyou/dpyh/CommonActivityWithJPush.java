/*
 * Base activity for the game's scripts: subclasses implement Login, Pay and Exit, and share the
 * exit listener, the exit flag and Print with them.
 */
package com.fengyou.dpyh;

import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

/** The calls that the game's scripts make on the activity. */
public abstract class CommonActivityWithJPush extends UnityPlayerActivity
{
	/** The game's scripts may hand one in: it hears that the player confirmed the exit. */
	public interface ExitListener
	{
		void onSureExit();
	}

	public ExitListener exitListener;
	protected boolean isOpenExit;

	public abstract void Login();

	public abstract void Pay(String info);

	public abstract void Exit();

	public void Print(String msg)
	{
		// Everything printed goes to the log under the tag lylx, where the tests look for the
		// order request.
		Log.d("lylx", msg);
	}
}
