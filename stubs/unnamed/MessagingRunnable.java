/* Stand-in for FCM's getToken body: fetches the token on the messaging executor and completes the task. */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingRunnable implements Runnable {
   private final FirebaseMessaging messaging;
   private final TaskSource source;

   public MessagingRunnable(int variant, FirebaseMessaging messaging, TaskSource source) {
      this.messaging = messaging;
      this.source = source;
   }

   @Override
   public void run() {
      try {
         this.source.setResult(this.messaging.blockingGetToken());
      } catch (RuntimeException e) {
         this.source.setException(e);
      }
   }
}
