// Stand-in for RN LifecycleState: the React host's lifecycle states, in RN's order.
package com.facebook.react.common;

public enum LifecycleState {
  BEFORE_CREATE,
  BEFORE_RESUME,
  RESUMED
}
