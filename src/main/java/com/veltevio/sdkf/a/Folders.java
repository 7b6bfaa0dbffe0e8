/*
 * Keeps the plugin SDK's two working folders; h and d are null until make runs, and mkdirs leaves
 * existing folders as they are.
 */
package com.veltevio.sdkf.a;

import java.io.File;

public class Folders
{
  public static File h;
  public static File d;

  /** Makes the folders h and d under root. */
  public static void make(File root)
  {
    h = new File(root, "h");
    d = new File(root, "d");
    h.mkdirs();
    d.mkdirs();
  }
}
