/* Stand-in for Firebase's default app: holds the application context. */
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public final class FirebaseApp {
   private static FirebaseApp defaultApp;
   private final Context applicationContext;

   private FirebaseApp(Context context) {
      this.applicationContext = context.getApplicationContext();
   }

   /**
    * Builds the default app on first call; Firebase throws instead when uninitialized.
    */
   public static synchronized FirebaseApp getInstance() {
      if (defaultApp == null) {
         defaultApp = new FirebaseApp(ActivityThread.currentApplication());
      }
      return defaultApp;
   }

   public Context getApplicationContext() {
      return this.applicationContext;
   }
}
