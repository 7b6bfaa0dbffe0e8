package com.veltevio.sdkf.m;

import android.util.Log;

public class h
{
  public static void a(String tag, String msg)
  {
    Log.i(tag, msg);
  }
}
