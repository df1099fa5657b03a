/*
 * The notification channel that push notifications are posted to.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class PushChannels {
   public static void ensureLoaded() {
   }

   public static NotificationChannel createChannel() {
      return new NotificationChannel("app_updates", "App updates", NotificationManager.IMPORTANCE_DEFAULT);
   }
}
