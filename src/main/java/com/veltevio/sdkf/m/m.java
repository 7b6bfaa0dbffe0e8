package com.veltevio.sdkf.m;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class m
{
  private static SharedPreferences p;

  /** Opens the store in the app's SharedPreferences. */
  public static void a(Context context)
  {
    p = context.getSharedPreferences("sdkf", Context.MODE_PRIVATE);
  }

  public static void a(String key, String value)
  {
    p.edit().putString(key, value).commit();
  }

  public static String b(String key)
  {
    return p.getString(key, "");
  }

  /** value, or fallback when value is empty. */
  public static String c(String value, String fallback)
  {
    return TextUtils.isEmpty(value) ? fallback : value;
  }
}
