// Stand-in for RN ReadableMap: a map handed between JS and native code.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  HashMap<String, Object> toHashMap();
}
