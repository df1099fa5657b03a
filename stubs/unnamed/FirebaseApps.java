/* Stand-in for Firebase's default-app lookup (FirebaseApp.getInstance()). */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseApps {
   public static FirebaseApp getDefault() {
      return FirebaseApp.getInstance();
   }
}
