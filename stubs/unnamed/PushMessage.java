/* Stand-in for FCM's RemoteMessage: the delivered bundle and the string data map built from it. */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class PushMessage {
   public final Bundle bundle;
   public Map<String, String> data;

   public PushMessage(Bundle bundle) {
      this.bundle = bundle;
   }
}
