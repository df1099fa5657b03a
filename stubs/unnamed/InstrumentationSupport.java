// Stand-in for expo-updates UpdatesController: one controller per process, created by init; there are no updates to prepare on the JVM host.
package unnamed;

import android.content.Context;

public final class InstrumentationSupport {
  private static InstrumentationSupport instance;
  public final Context context;

  private InstrumentationSupport(Context context) {
    this.context = context;
  }

  public static synchronized void init(Context context, boolean start) {
    if (instance == null) {
      instance = new InstrumentationSupport(context);
    }
  }

  public static synchronized InstrumentationSupport getInstance() {
    if (instance == null) {
      throw new IllegalStateException("InstrumentationSupport.init was not called");
    }
    return instance;
  }

  public void prepare() {
  }
}
