/*
 * Deletes everything a folder holds, recursively.
 */
package com.veltevio.sdkf.m;

import java.io.File;

public class FileUtil
{
  /** Empties folder, keeping the folder itself. */
  public static void empty(File folder)
  {
    File[] files = folder.listFiles();
    if (files == null)
    {
      return;
    }
    for (File f : files)
    {
      // Subfolders are emptied first because File.delete fails on a non-empty folder; a plain file
      // lists as null and returns at once.
      empty(f);
      f.delete();
    }
  }
}
