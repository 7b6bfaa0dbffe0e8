/*
 * Background check that each Sdk start runs: it compares the stored plugin version with the
 * built-in one, empties both working folders when the stored one is older, then records the
 * current plugin and the SDK version in the store.
 */
package com.veltevio.sdkf.l;

import android.util.Log;

import com.veltevio.sdkf.m.Store;
import com.veltevio.sdkf.m.Versions;

import java.io.File;

class PluginCheck extends Thread
{
  final Sdk owner;

  PluginCheck(Sdk owner)
  {
    this.owner = owner;
  }

  /**
   * Runs off the calling thread. The upgrade check and directory clears finish before the file
   * from PluginInfo().path() is passed on, and the SDK version key is written last.
   */
  public void run()
  {
    String currentVersion = PluginInfo.version();
    Log.i("GPApi", Store.get("PLUGIN_INFO_CUR_VERSION") + ", " + currentVersion);
    // Stored plugin version older than the current one: treat as an overwrite upgrade
    if (Versions.compare(Store.orDefault(Store.get("PLUGIN_INFO_CUR_VERSION"), "0.0.0"), currentVersion) < 0)
    {
      com.veltevio.sdkf.m.Logs.info("GPApi", "\u8986\u76d6\u5347\u7ea7\uff01");
      com.veltevio.sdkf.m.FileUtil.empty(com.veltevio.sdkf.a.Folders.h);
      com.veltevio.sdkf.m.FileUtil.empty(com.veltevio.sdkf.a.Folders.d);
    }
    // path() reads Folders.h, which Sdk sets before starting this thread.
    com.veltevio.sdkf.b.PluginManager.get().setCurrent(new File(new PluginInfo().path()));
    Store.put("CUR_SDK_VERSION", "4.0.0");
  }
}
