/*
 * Supplies the built-in plugin version and the plugin file's path, which is derived from the
 * working folders.
 */
package com.veltevio.sdkf.l;

import com.veltevio.sdkf.a.Folders;

import java.io.File;

public class PluginInfo
{
  /** The plugin version this build carries. */
  public static String version()
  {
    return "1.0.0";
  }

  /** The plugin file, beside the folders. */
  public String path()
  {
    // Folders.make must have run first; while h is null this throws a NullPointerException.
    return new File(Folders.h.getParentFile(), "plugin.jar").getPath();
  }
}
