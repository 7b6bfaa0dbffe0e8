package com.veltevio.sdkf.l;

import android.util.Log;

import com.veltevio.sdkf.m.m;
import com.veltevio.sdkf.m.n;

import java.io.File;

class e extends Thread
{
  final d owner;

  e(d owner)
  {
    this.owner = owner;
  }

  /**
   * Runs off the calling thread. The upgrade check and directory clears finish before the file
   * from l().a() is passed on, and the SDK version key is written last.
   */
  public void run()
  {
    String currentVersion = l.b();
    Log.i("GPApi", m.b("PLUGIN_INFO_CUR_VERSION") + ", " + currentVersion);
    // Stored plugin version older than the current one: treat as an overwrite upgrade
    if (n.a(m.c("PLUGIN_INFO_CUR_VERSION" != null ? m.b("PLUGIN_INFO_CUR_VERSION") : "0.0.0", "0.0.0"), currentVersion) < 0)
    {
      com.veltevio.sdkf.m.h.a("GPApi", "\u8986\u76d6\u5347\u7ea7\uff01");
      com.veltevio.sdkf.m.g.c(com.veltevio.sdkf.a.a.h);
      com.veltevio.sdkf.m.g.c(com.veltevio.sdkf.a.a.d);
    }
    com.veltevio.sdkf.b.b.a().a(new File(new l().a()));
    m.a("CUR_SDK_VERSION", "4.0.0");
  }
}
