/*
 * The last tapped notification not yet checked against the session; used on the main thread only.
 */
package unnamed;

public final class PendingTapStore {
   public Object pendingTap;
   public Object serverConfig;

   public PendingTapStore(ServerConfig serverConfig) {
      this.serverConfig = serverConfig;
   }
}
