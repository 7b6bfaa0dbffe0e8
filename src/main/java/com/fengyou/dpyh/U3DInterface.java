/*
 * Forwards SDK events to Unity as a call to the method named after the message type, on the
 * U3DInterface object.
 */
package com.fengyou.dpyh;

import com.unity3d.player.UnityPlayer;

public class U3DInterface
{
	/** The game object whose script receives the SDK's messages, one method for each message type. */
	public static final String GAME_OBJECT = "U3DInterface";

	public static void SendMessage(MessageType type, String msg)
	{
		UnityPlayer.UnitySendMessage(GAME_OBJECT, type.name(), msg);
	}
}
