/* Stand-in for FCM's service base: the host calls onMessageReceived / onNewToken on it. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushMessage;

public abstract class FirebaseMessagingService extends Service {
   public void onMessageReceived(PushMessage message) {
   }

   public void onNewToken(String token) {
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }
}
