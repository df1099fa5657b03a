// Stand-in for androidx.browser CustomTabsIntent.Builder and the intent it builds (obfuscated as ku0): j is the VIEW intent, k the start options.
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class ku0 {
  private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
  public Object j = new Intent(Intent.ACTION_VIEW);
  public Object k;

  public ku0 f() {
    Intent intent = (Intent) j;
    if (!intent.hasExtra(EXTRA_SESSION)) {
      Bundle extras = new Bundle();
      extras.putBinder(EXTRA_SESSION, null);
      intent.putExtras(extras);
    }
    k = null;
    return this;
  }
}
