package com.veltevio.sdkf.m;

import java.io.File;

public class g
{
  /** Empties folder, keeping the folder itself. */
  public static void c(File folder)
  {
    File[] files = folder.listFiles();
    if (files == null)
    {
      return;
    }
    for (File f : files)
    {
      c(f);
      f.delete();
    }
  }
}
