/*
 * Keeps the plugin SDK's settings as strings in the private sdkf SharedPreferences; open must run
 * first, as put and get throw while prefs is null.
 */
package com.veltevio.sdkf.m;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Store
{
  private static SharedPreferences prefs;

  /** Opens the store in the app's SharedPreferences. */
  public static void open(Context context)
  {
    prefs = context.getSharedPreferences("sdkf", Context.MODE_PRIVATE);
  }

  public static void put(String key, String value)
  {
    // commit writes before it returns, so a thread polling the store sees the value once put is
    // done.
    prefs.edit().putString(key, value).commit();
  }

  public static String get(String key)
  {
    return prefs.getString(key, "");
  }

  public static String orDefault(String value, String fallback)
  {
    return TextUtils.isEmpty(value) ? fallback : value;
  }
}
