/*
 * Registers this device for the signed-in session: holds the FCM token and the sign-in the site
 * reported, and on the single push executor registers the member binding (through the session
 * client) or the device key binding (register, activate, token update), and retires both on
 * sign-out. The lock guards token, tokenRequested and the session fields.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PushRegistrar {
   public final ExecutorService executor;
   public final Object lock = new Object();
   public String token;
   public boolean tokenRequested;
   private final DiskCache registry;
   private final Function1 onSession;
   private final Function0 onReady;
   private final Function1 onSignedOut;
   private final Function0 onCleared;
   /** The session token the site reported, null while nobody is signed in. */
   private String session;
   private boolean deviceSession;
   /** The token already registered for the current session. */
   private String synced;

   public PushRegistrar(ExecutorService executor, DiskCache registry, Function1 onSession, Function0 onReady,
         Function1 onSignedOut, Function0 onCleared) {
      this.executor = executor;
      this.registry = registry;
      this.onSession = onSession;
      this.onReady = onReady;
      this.onSignedOut = onSignedOut;
      this.onCleared = onCleared;
   }

   public boolean hasSession() {
      synchronized (this.lock) {
         return this.session != null;
      }
   }

   public void reset(String session) {
      synchronized (this.lock) {
         this.session = session;
         this.token = null;
         this.synced = null;
      }
   }

   public void setToken(String token, boolean restored) {
      synchronized (this.lock) {
         if (token.equals(this.token)) {
            return;
         }
         this.token = token;
      }
      this.executor.execute(new RegistrarTask(this, false, 1));
   }

   public void signIn(String session, boolean device) {
      synchronized (this.lock) {
         // The site may report the same sign-in on every page load; only a new one registers again.
         if (!session.equals(this.session) || device != this.deviceSession) {
            this.session = session;
            this.deviceSession = device;
            this.synced = null;
         }
      }
      this.executor.execute(new RegistrarTask(this, true, 1));
   }

   public void signOut() {
      String ended;
      String fcmToken;
      synchronized (this.lock) {
         ended = this.session;
         fcmToken = this.token;
         this.session = null;
         this.synced = null;
      }
      this.executor.execute(() -> retire(ended, fcmToken));
   }

   /**
    * Registers the current token for the current session once. A new key binding is registered
    * and activated only when activate is set; an active one only has its token updated.
    */
   void sync(boolean activate) {
      String current;
      String fcmToken;
      boolean device;
      synchronized (this.lock) {
         current = this.session;
         fcmToken = this.token;
         device = this.deviceSession;
         if (current == null || fcmToken == null || fcmToken.equals(this.synced)) {
            return;
         }
      }
      if (!((PushOptions.Settings) this.registry.settings).isEnabled()) {
         return;
      }
      try {
         MemberIdentity identity = device ? bindDevice(current, fcmToken, activate)
               : ((PushRegistrationManager) this.registry.sessionClient).register(current, fcmToken);
         if (identity == null) {
            return;
         }
         synchronized (this.lock) {
            if (current != this.session) {
               return;
            }
            this.synced = fcmToken;
         }
         this.onSession.invoke(identity);
         this.onReady.invoke();
      } catch (Exception e) {
         PushLog.warn("Push registration failed: " + e);
      }
   }

   private MemberIdentity bindDevice(String bearer, String fcmToken, boolean activate) throws Exception {
      ProtectedBindingStore store = (ProtectedBindingStore) this.registry.cacheDir;
      KeyBinding binding = store.readKeyBinding();
      if (binding != null && binding.phase == BindingPhase.ACTIVE) {
         return this.registry.updateToken(fcmToken);
      }
      // A binding left REVOKING is deleted first; a PROBING one is registered again.
      if (!activate || binding != null && binding.phase == BindingPhase.REVOKING && !this.registry.unregister(binding)) {
         return null;
      }
      if (binding == null || binding.phase == BindingPhase.REVOKING) {
         binding = this.registry.generateBinding();
      }
      if (!succeeded(this.registry.sendRegistration(bearer, fcmToken, binding, false))
            || !succeeded(this.registry.sendRegistration(bearer, fcmToken, binding, true))) {
         return null;
      }
      binding = new KeyBinding(binding.key, BindingPhase.ACTIVE, HashUtil.hash(fcmToken));
      store.saveKeyBinding(binding);
      return binding.toResult((String) this.registry.host);
   }

   private static boolean succeeded(HttpResponse response) {
      return response.code >= 200 && response.code < 300;
   }

   /** Unregisters whatever binding is stored; the session ends whether or not the server answers. */
   void retire(String ended, String fcmToken) {
      try {
         ((PushRegistrationManager) this.registry.sessionClient).retireSession(ended == null ? "" : ended,
               fcmToken == null ? "" : fcmToken, false);
         KeyBinding binding = ((ProtectedBindingStore) this.registry.cacheDir).readKeyBinding();
         if (binding != null) {
            this.registry.unregister(binding);
         }
      } catch (Exception e) {
         PushLog.warn("Push unregistration failed: " + e);
      }
      this.onSignedOut.invoke(true);
      this.onCleared.invoke();
   }

   /** Hands a new token to the server for the stored bindings, without a session (the token job). */
   public void submitStoredToken(String fcmToken) {
      if (!((PushOptions.Settings) this.registry.settings).isEnabled()) {
         return;
      }
      try {
         this.registry.updateToken(fcmToken);
         PushBinding binding = ((ProtectedBindingStore) this.registry.cacheDir).readBindingFromPrefs();
         if (binding != null && binding.state == BindingState.REGISTERED && !binding.fcmToken.equals(fcmToken)) {
            ((PushRegistrationManager) this.registry.sessionClient).registerWithServer(new PushBinding(binding.accessToken,
                  binding.refreshToken, binding.clientId, binding.identity, fcmToken, binding.expiresAt, binding.app,
                  BindingState.REGISTER_PENDING));
         }
      } catch (Exception e) {
         PushLog.warn("Push token sync failed: " + e);
      }
   }
}
