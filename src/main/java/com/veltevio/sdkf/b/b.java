package com.veltevio.sdkf.b;

import com.veltevio.sdkf.l.l;
import com.veltevio.sdkf.m.h;
import com.veltevio.sdkf.m.m;

import java.io.File;

public class b
{
  private static final b i = new b();
  private File f;

  /** The one plugin manager. */
  public static b a()
  {
    return i;
  }

  /** Takes f as the current plugin and records its version, which e reads at the next start. */
  public void a(File f)
  {
    this.f = f;
    m.a("PLUGIN_INFO_CUR_VERSION", l.b());
    h.a("GPApi", "plugin " + f);
  }
}
