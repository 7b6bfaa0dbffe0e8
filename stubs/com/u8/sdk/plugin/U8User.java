// U8 SDK stand-in (no registry serves it): signs in the account u8.username ("player" when unset; an empty
// name fails) with a fresh token.
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.util.UUID;

public class U8User
{
	private static final U8User instance = new U8User();

	public static U8User getInstance()
	{
		return instance;
	}

	public boolean isSupport(String method)
	{
		return "logout".equals(method);
	}

	public void login()
	{
		IU8SDKListener listener = U8SDK.getInstance().listener;
		String name = System.getProperty("u8.username", "player");
		listener.onLoginResult(name);
		listener.onAuthResult(new UToken(!name.isEmpty(), name.hashCode() & Integer.MAX_VALUE, name, UUID.randomUUID().toString()));
	}

	public void logout()
	{
		U8SDK.getInstance().listener.onLogout();
		U8SDK.getInstance().listener.onResult(8, "logout");
	}

	public void exit()
	{
		Log.d("U8Stub", "exit");
	}

	public void submitExtraData(UserExtraData data)
	{
		Log.d("U8Stub", "submitExtraData " + data);
	}
}
