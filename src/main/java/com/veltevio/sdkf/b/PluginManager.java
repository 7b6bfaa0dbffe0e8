/*
 * Process-wide singleton through which the plugin check records the plugin now in use.
 */
package com.veltevio.sdkf.b;

import com.veltevio.sdkf.l.PluginInfo;
import com.veltevio.sdkf.m.Logs;
import com.veltevio.sdkf.m.Store;

import java.io.File;

public class PluginManager
{
  private static final PluginManager instance = new PluginManager();

  public static PluginManager get()
  {
    return instance;
  }

  /** Records the plugin version, which PluginCheck reads at the next start, and logs the plugin file f. */
  public void setCurrent(File f)
  {
    // This write lets the next start's check find the same version and keep the folders.
    Store.put("PLUGIN_INFO_CUR_VERSION", PluginInfo.version());
    Logs.info("GPApi", "plugin " + f);
  }
}
