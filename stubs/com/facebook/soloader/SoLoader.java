// Stand-in for SoLoader: the JVM host has no native libraries to load, so init has nothing to do.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public final class SoLoader {
  public static Object externalSoMapping;

  private SoLoader() {
  }

  public static void init(Context context, int flags) throws IOException {
  }
}
