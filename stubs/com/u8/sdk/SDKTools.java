// U8 SDK stand-in (no registry serves it): reads the app's meta-data.
package com.u8.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SDKTools
{
	public static String getMetaData(Context ctx, String key)
	{
		try
		{
			Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return meta == null ? null : meta.getString(key);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
