/* Stand-in for androidx NotificationManagerCompat. */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerWrapper {
   public final NotificationManager notificationManager;

   public NotificationManagerWrapper(Context context) {
      this.notificationManager = context.getSystemService(NotificationManager.class);
   }

   public void notify(String tag, Notification notification) {
      // The id is fixed at 0; NotificationManagerCompat's notify takes the id as an argument.
      this.notificationManager.notify(tag, 0, notification);
   }
}
