// Stand-in for RN ReactMarker: start markers logged to registered listeners.
package com.facebook.react.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ReactMarker {
  public interface MarkerListener {
    void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
  }

  private static final CopyOnWriteArrayList<MarkerListener> listeners = new CopyOnWriteArrayList<>();

  private ReactMarker() {
  }

  public static void addListener(MarkerListener listener) {
    listeners.addIfAbsent(listener);
  }

  /**
   * This only calls the listeners added here, while React Native also passes each marker on to its
   * native and Fabric logging.
   */
  public static void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
    for (MarkerListener listener : listeners) {
      listener.logMarker(name, tag, instanceKey);
    }
  }
}
