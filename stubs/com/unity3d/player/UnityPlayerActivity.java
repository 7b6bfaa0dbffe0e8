// Unity engine stand-in: the player activity makes itself UnityPlayer.currentActivity, which the scripts call.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Unity's UnityPlayerActivity also builds a UnityPlayer and its view here; this stub only
		// records the activity.
		UnityPlayer.currentActivity = this;
	}
}
