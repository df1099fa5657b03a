// Stand-in for the link helper that reads a URL's host (java.net.URI); null when the URL does not parse.
package unnamed;

import java.net.URI;

public final class UrlMapper {
   private UrlMapper() {
   }

   public static String hostOf(String url) {
      try {
         return new URI(url).getHost();
      } catch (Exception e) {
         return null;
      }
   }
}
