/* Stand-in for FCM's client: hands out a device token made here and kept in prefs (the server would issue it). */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
   private static FirebaseMessaging instance;
   public final Executor f = Executors.newSingleThreadExecutor();
   private final SharedPreferences store;

   private FirebaseMessaging(FirebaseApp app) {
      this.store = app.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0);
   }

   public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
      if (instance == null) {
         instance = new FirebaseMessaging(app);
      }
      return instance;
   }

   public synchronized String blockingGetToken() {
      String token = this.store.getString("token", null);
      // FCM fetches tokens from its servers; here 32 random bytes, Base64-encoded, become a token
      // kept for later calls.
      if (token == null) {
         byte[] bytes = new byte[32];
         new SecureRandom().nextBytes(bytes);
         token = android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
         this.store.edit().putString("token", token).commit();
      }
      return token;
   }
}
