package com.veltevio.sdkf.b;

import com.veltevio.sdkf.l.l;
import com.veltevio.sdkf.m.h;
import com.veltevio.sdkf.m.m;

import java.io.File;

public class b
{
  private static final b i = new b();

  /** The one plugin manager. */
  public static b a()
  {
    return i;
  }

  /** Records the plugin version, which e reads at the next start, and logs the plugin file f. */
  public void a(File f)
  {
    m.a("PLUGIN_INFO_CUR_VERSION", l.b());
    h.a("GPApi", "plugin " + f);
  }
}
