package com.veltevio.sdkf.l;

import java.io.File;

public class l
{
  /** The plugin version this build carries. */
  public static String b()
  {
    return "1.0.0";
  }

  /** The plugin file, beside the folders in a.a. */
  public String a()
  {
    return new File(com.veltevio.sdkf.a.a.h.getParentFile(), "plugin.jar").getPath();
  }
}
