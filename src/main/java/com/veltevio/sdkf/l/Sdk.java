/*
 * Starts the plugin SDK; the store and folders are set up first because the check thread reads
 * both as soon as it starts.
 */
package com.veltevio.sdkf.l;

import android.content.Context;

import com.veltevio.sdkf.a.Folders;
import com.veltevio.sdkf.m.Store;

public class Sdk
{
  /** The SDK's start: made once by the app with its Context. Then starts the plugin check. */
  public Sdk(Context context)
  {
    Store.open(context);
    Folders.make(context.getFilesDir());
    new PluginCheck(this).start();
  }
}
