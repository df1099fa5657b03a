// Stand-in for RN ReactMarkerConstants: the start markers used here.
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
  CONTENT_APPEARED
}
