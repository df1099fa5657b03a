// Stand-in for androidx.browser CustomTabsIntent and its Builder: the builder fills a VIEW intent, and build() adds the session extra and gives that intent with no start options.
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class CustomTabsIntent {
  private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
  public final Intent intent;
  public final Bundle startAnimationBundle;

  private CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
    this.intent = intent;
    this.startAnimationBundle = startAnimationBundle;
  }

  public static final class Builder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public CustomTabsIntent build() {
      if (!intent.hasExtra(EXTRA_SESSION)) {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(extras);
      }
      return new CustomTabsIntent(intent, null);
    }
  }
}
