/* Stand-in for androidx NotificationCompat.Builder, building through the platform builder. */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationBuilder {
   public final Notification notification = new Notification();
   public CharSequence contentTitle;
   public CharSequence contentText;
   public PendingIntent contentIntent;
   private final Context context;
   private final String channelId;
   private Bitmap largeIcon;
   private BigTextNotificationStyle style;
   private boolean autoCancel;

   public NotificationBuilder(Context context, String channelId) {
      this.context = context;
      this.channelId = channelId;
   }

   public static CharSequence limitCharSequenceLength(CharSequence text) {
      return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
   }

   public NotificationBuilder setLargeIcon(Bitmap icon) {
      this.largeIcon = icon;
      return this;
   }

   public NotificationBuilder setStyle(BigTextNotificationStyle style) {
      this.style = style;
      return this;
   }

   public NotificationBuilder setAutoCancel(boolean autoCancel) {
      this.autoCancel = autoCancel;
      return this;
   }

   public Notification build() {
      // Title and text go in uncut; NotificationCompat's setters pass them through the
      // 5120-character limit.
      Notification.Builder builder = new Notification.Builder(this.context, this.channelId)
            .setSmallIcon(this.notification.icon)
            .setContentTitle(this.contentTitle)
            .setContentText(this.contentText)
            .setContentIntent(this.contentIntent)
            .setAutoCancel(this.autoCancel);
      if (this.largeIcon != null) {
         builder.setLargeIcon(this.largeIcon);
      }
      if (this.style != null) {
         builder.setStyle(new Notification.BigTextStyle().bigText(this.style.bigText));
      }
      return builder.build();
   }
}
