/*
 * Defines a React Native event for a drawer view, sent under the name topDrawerStateChanged. It
 * carries the stored integer state as the drawerState entry of its payload.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public final class DrawerStateChangedEvent extends Event {
  public final int drawerState;

  public DrawerStateChangedEvent(int surfaceId, int viewId, int drawerState) {
    super(surfaceId, viewId);
    this.drawerState = drawerState;
  }

  @Override
  public final String getEventName() {
    return "topDrawerStateChanged";
  }

  @Override
  public final WritableMap getEventData() {
    WritableMap writableMap = Arguments.createMap();
    writableMap.putInt("drawerState", drawerState);
    return writableMap;
  }
}
