/*
 * Each constant's name is the Unity script method that U3DInterface.SendMessage calls.
 */
package com.fengyou.dpyh;

public enum MessageType
{
	ON_LOGIN,
	ON_LOGOUT
}
