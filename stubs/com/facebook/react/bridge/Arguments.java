// Stand-in for RN Arguments: makes the maps that native code sends to JS.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class Arguments {
  private Arguments() {
  }

  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  static final class JavaOnlyMap extends LinkedHashMap<String, Object> implements WritableMap {
    @Override
    public void putString(String key, String value) {
      put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
      put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
      return new HashMap<>(this);
    }
  }
}
