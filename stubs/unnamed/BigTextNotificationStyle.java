/* Stand-in for androidx NotificationCompat.BigTextStyle. */
package unnamed;

public final class BigTextNotificationStyle {
   public CharSequence bigText;

   public BigTextNotificationStyle(int variant) {
   }
}
