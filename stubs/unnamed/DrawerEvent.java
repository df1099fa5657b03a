// Stand-in for RN's uimanager Event: an event a view sends to JS, with a name and a payload.
package unnamed;

import com.facebook.react.bridge.WritableMap;

public abstract class DrawerEvent {
  public final int surfaceId;
  public final int viewTag;

  protected DrawerEvent(int surfaceId, int viewTag) {
    this.surfaceId = surfaceId;
    this.viewTag = viewTag;
  }

  public abstract String getEventName();

  public abstract WritableMap getEventData();
}
