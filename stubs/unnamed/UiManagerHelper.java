// Stand-in for RN UIManagerHelper: the UI manager of a context is its React host, which resolves React tags to views.
package unnamed;

import com.facebook.react.ReactHost;
import com.facebook.react.bridge.ReactContext;

public final class UiManagerHelper {
  private UiManagerHelper() {
  }

  public static ReactHost getUIManager(ReactContext context) {
    return context.host;
  }
}
