package com.veltevio.sdkf.l;

import android.content.Context;

import com.veltevio.sdkf.m.m;

public class d
{
  /**
   * The SDK's start: made once by the app with its Context. Sets up the store and the folders,
   * then starts the plugin check in e.
   */
  public d(Context context)
  {
    m.a(context);
    com.veltevio.sdkf.a.a.a(context.getFilesDir());
    new e(this).start();
  }
}
