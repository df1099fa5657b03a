// Stand-in for RN ReactNativeFeatureFlagsCxxInterop: keeps the feature-flag provider that overrides the defaults.
package com.facebook.react.internal.featureflags;

public final class ReactNativeFeatureFlagsCxxInterop {
  public static Object provider;

  private ReactNativeFeatureFlagsCxxInterop() {
  }

  public static void override(Object flagProvider) {
    provider = flagProvider;
  }
}
