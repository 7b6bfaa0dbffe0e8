/*
 * Thin wrapper that writes info-level lines to the Android log.
 */
package com.veltevio.sdkf.m;

import android.util.Log;

public class Logs
{
  public static void info(String tag, String msg)
  {
    Log.i(tag, msg);
  }
}
