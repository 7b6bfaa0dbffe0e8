// U8 SDK stand-in (no registry serves it): billing; it logs what a payment asks for and answers unpaid
// (onResult 11).
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay
{
	private static final U8Pay instance = new U8Pay();

	public static U8Pay getInstance()
	{
		return instance;
	}

	public void pay(PayParams params)
	{
		Log.d("U8Stub", "pay " + params);
		U8SDK.getInstance().listener.onResult(11, "unpaid");
	}
}
