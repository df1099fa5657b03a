/*
 * The web host that push deep links must live on.
 */
package unnamed;

public final class ServerConfig {
   public final String host;

   public ServerConfig(String host) {
      this.host = host;
   }
}
