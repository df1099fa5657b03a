/*
 * Push settings read from brand.json: the app's API origin and id, the ping and token URLs and the
 * push switch. A set server origin (the stand-in API on loopback) replaces the origin of each URL.
 */
package unnamed;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushOptions {
   public final String baseUrl;
   public final String appId;
   public final String pingUrl;
   public final String tokenUrl;
   public final Settings settings;

   public PushOptions(JSONObject brand, String serverOrigin) throws JSONException {
      this.baseUrl = at(serverOrigin, brand.getString("apiBaseUrl"));
      this.appId = brand.getString("appId");
      this.pingUrl = at(serverOrigin, brand.getString("pushPingUrl"));
      this.tokenUrl = at(serverOrigin, brand.getString("pushTokenUrl"));
      this.settings = new Settings(brand.getBoolean("pushEnabled"));
   }

   private static String at(String serverOrigin, String url) {
      return serverOrigin == null ? url : serverOrigin + URI.create(url).getRawPath();
   }

   public static final class Settings {
      private final boolean enabled;

      public Settings(boolean enabled) {
         this.enabled = enabled;
      }

      public boolean isEnabled() {
         return this.enabled;
      }
   }
}
