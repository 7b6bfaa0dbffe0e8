/*
 * Orders dotted version strings by comparing their parts as integers.
 */
package com.veltevio.sdkf.m;

public class Versions
{
  /** Compares dotted versions part by part as numbers: negative when v1 is older than v2. */
  public static int compare(String v1, String v2)
  {
    String[] x = v1.split("\\.");
    String[] y = v2.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++)
    {
      // Missing parts count as 0, so 1.0 against 1.0.1 compares 0 with 1 at the third part and
      // returns -1; a non-numeric part throws NumberFormatException.
      int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
      if (c != 0)
      {
        return c;
      }
    }
    return 0;
  }
}
