/*
 * Coordinates branded push notifications. The constructor builds a persistent installation
 * identity, device metadata, encrypted binding storage and a PushRegistrar on one background
 * thread, then restores the saved sign-out state and token. A tap flows from onPushTapped into
 * pendingTapStore, is checked against the signed-in member by deliverPendingPush, moves into
 * pendingDelivery, and tryDeliverPending offers it to tapFilter; takePendingPush lets a caller
 * pull it instead. The lock guards pendingDelivery and the member preference, and setSession
 * changes the member that later checks compare against.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativePushManager {
   public static boolean initialized;
   public static NativePushManager instance;
   /**
    * Holds the tap waiting to be consumed. It is read and written only under lock, and setSession
    * clears it when the session is null.
    */
   public PendingNavigation pendingDelivery;
   public ActionFunction sessionStore;
   /**
    * Receives each pending tap. Returning true marks the tap consumed; a null filter or a false
    * result leaves it pending.
    */
   public Function1 tapFilter;
   public final Context context;
   public final SharedPreferences preferences;
   public final Handler mainHandler;
   /**
    * Guards pendingDelivery and the member and site preference reads and writes, so that tap
    * checks and session changes do not interleave.
    */
   public final Object lock;
   public final ServerConfig serverConfig;
   public final Lazy<Bitmap> lazyPushStore;
   public final PendingTapStore pendingTapStore;
   public final ExecutorService executor;
   public final DiskCache deviceRegistry;
   public final PushRegistrar pushRegistrar;
   public final PushOptions.Settings settings;

   public NativePushManager(Context context, String host, PushOptions options) throws PackageManager.NameNotFoundException,
         IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
         NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
         IllegalBlockSizeException, NoSuchPaddingException, JSONException {
      this.context = context;
      this.preferences = context.getSharedPreferences("native-push", 0);
      Looper mainLooper = Looper.getMainLooper();
      this.mainHandler = new Handler(mainLooper);
      this.lock = new Object();
      this.serverConfig = new ServerConfig(host);
      this.settings = options.settings;
      PushCallbacks pushStoreInitializer = new PushCallbacks(this, 0);
      this.lazyPushStore = (Lazy) LazyKt.lazy(pushStoreInitializer);
      this.pendingTapStore = new PendingTapStore(this.serverConfig);
      // A random UUID is created on first launch and persisted, so installationId stays the same
      // across restarts as long as the preferences survive.
      String installationId = this.preferences.getString("installation", null);
      if (installationId == null) {
         installationId = UUID.randomUUID().toString();
         this.preferences.edit().putString("installation", installationId).apply();
      }

      ProtectedBindingStore bindingStore = new ProtectedBindingStore(context);
      String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      // versionName can be null in the package info. Using the empty string keeps the metadata map
      // free of nulls.
      String bundleVersion = versionName == null ? "" : versionName;
      Pair[] pairs = new Pair[5];
      pairs[0] = new Pair<>("bundleVersion", bundleVersion);
      String locale = Locale.getDefault().toString();
      pairs[1] = new Pair<>("locale", locale);
      String brand = Build.BRAND;
      pairs[2] = new Pair<>("deviceBrandName", brand);
      String model = Build.MODEL;
      pairs[3] = new Pair<>("deviceModelName", model);
      pairs[4] = new Pair<>("installationId", installationId);
      Map deviceMeta = MapsKt.mapOf(pairs);
      PushRegistrationManager componentRegistry = new PushRegistrationManager(0);
      componentRegistry.lock = deviceMeta;
      componentRegistry.handler = bindingStore;
      componentRegistry.entries = options.pingUrl;
      componentRegistry.pending = options.tokenUrl;
      // The session endpoint is built from options: for example, base B and app id A give
      // B/api/apps/A/mobile/ followed by the session path segment.
      componentRegistry.task = options.baseUrl + "/api/apps/" + options.appId + "/mobile/wix-member-session";
      this.executor = Executors.newSingleThreadExecutor();
      // A second, device-level id is kept in encrypted storage and becomes the last path segment
      // of deviceRegistry's deviceUrl. It is generated and saved when nothing is stored. getString
      // throws JSONException when the stored object has no id, and that exception leaves the
      // constructor.
      JSONObject storedInstallation = bindingStore.readEncryptedJson("base44-installation");
      String deviceId;
      if (storedInstallation == null || (deviceId = storedInstallation.getString("id")) == null) {
         deviceId = UUID.randomUUID().toString();
         JSONObject newInstallation = new JSONObject().put("id", deviceId);
         bindingStore.writeEncryptedJson("base44-installation", newInstallation);
      }

      DiskCache diskCache = new DiskCache();
      diskCache.cacheDir = bindingStore;
      diskCache.sessionClient = componentRegistry;
      diskCache.settings = options.settings;
      String optionsAppId = options.appId;
      diskCache.host = optionsAppId;
      diskCache.lock = options.baseUrl + "/api/apps/" + optionsAppId + "/mobile/push-devices/" + deviceId;
      this.deviceRegistry = diskCache;
      PushEventCallbacks firstEventCallback = new PushEventCallbacks(this, 0);
      PushCallbacks firstCallback = new PushCallbacks(this, 1);
      PushEventCallbacks secondEventCallback = new PushEventCallbacks(this, 1);
      PushCallbacks secondCallback = new PushCallbacks(this, 2);
      this.pushRegistrar = new PushRegistrar(this.executor, this.deviceRegistry, firstEventCallback, firstCallback,
            secondEventCallback, secondCallback);
      // Notification channels exist only from API 26, so earlier versions skip channel creation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
         PushChannels.ensureLoaded();
         notificationManager.createNotificationChannel(PushChannels.createChannel());
      }

      // When signed-out has never been written, binding-disabled decides; otherwise signed-out
      // alone decides whether the registrar is reset.
      if (this.preferences.getBoolean("signed-out", this.preferences.getBoolean("binding-disabled", false))) {
         this.pushRegistrar.reset(null);
      }

      // The saved token is replayed only after the possible reset above, so the order of these two
      // blocks matters.
      String deviceToken = this.preferences.getString("device-token", null);
      if (deviceToken != null) {
         this.pushRegistrar.setToken(deviceToken, true);
      }
   }

   /**
    * Creates the one manager of the process on the first call, from the push settings in brand.json;
    * a failure is logged and final, and callers treat null as no push. The system property
    * branded.push.server (an origin such as http://127.0.0.1:8080) points the API URLs at that server.
    */
   public static NativePushManager getInstance(Context context) {
      synchronized (NativePushManager.class) {
         if (!initialized) {
            initialized = true;
            try (InputStream in = context.getAssets().open("brand.json")) {
               JSONObject brand = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
               PushOptions options = new PushOptions(brand, System.getProperty("branded.push.server"));
               instance = new NativePushManager(context.getApplicationContext(), brand.getString("webHost"), options);
            } catch (Exception e) {
               Log.e(PushLog.TAG, "Push is unavailable", e);
            }
         }
         return instance;
      }
   }

   /**
    * Forwards to PushDiagnostics with event first, reason second and messageId fourth, which differs
    * from this method's own argument order.
    */
   public static final void trackEvent(String messageId, String event, String reason) {
      PushDiagnostics.track(event, reason, null, messageId);
   }

   /**
    * Returns and clears pendingDelivery only while a session exists. A tap whose memberId differs
    * from the current member is still cleared, but null is returned, so a mismatched tap is
    * dropped rather than kept. getCurrentMember re-enters the same lock, which Java monitors
    * allow.
    */
   public final PendingNavigation takePendingPush() {
      boolean hasSession = this.pushRegistrar.hasSession();
      PendingNavigation result = null;
      if (!hasSession) {
         return null;
      }
      synchronized (this.lock) {
         PendingNavigation pending = this.pendingDelivery;
         if (pending != null) {
            this.pendingDelivery = null;
            if (Intrinsics.areEqual(pending.payload.memberId, this.getCurrentMember())) {
               result = pending;
            }
            return result;
         }
      }
      return null;
   }

   /**
    * Moves a tap from pendingTapStore into pendingDelivery only when a member is signed in, the
    * registrar has a session, the tap's member equals the current member, and its url still
    * converts to a pinned deep link. Without a member or a session, the tap stays in
    * pendingTapStore for a later call.
    */
   public final void deliverPendingPush() {
      String currentMember = this.getCurrentMember();
      if (currentMember != null) {
         PendingTapStore tapStore = this.pendingTapStore;
         boolean hasSession = this.pushRegistrar.hasSession();
         PendingNavigation deliverable = null;
         if (hasSession) {
            PendingNavigation pending = (PendingNavigation) tapStore.pendingTap;
            if (pending != null) {
               tapStore.pendingTap = null;
               AppUrlMatch payload = pending.payload;
               String payloadMember = payload.memberId;
               String url = payload.url;
               ServerConfig config = (ServerConfig) tapStore.serverConfig;
               // buildAuthEndpoint runs only when the members match. Either a mismatch or a null
               // link leads to the push_suppressed branch, and the tap is discarded.
               if ((!Intrinsics.areEqual(payloadMember, currentMember) ? null : UtilityHelpers.buildAuthEndpoint(payloadMember, url, config)) != null) {
                  deliverable = pending;
               } else {
                  PushDiagnostics.track("push_suppressed", "recipient_mismatch", null, pending.messageId);
               }
            }
         }

         if (deliverable != null) {
            synchronized (this.lock) {
               this.pendingDelivery = deliverable;
            }
            // Delivery is attempted at once. If the filter declines, the tap waits in
            // pendingDelivery for a later tryDeliverPending or takePendingPush.
            this.tryDeliverPending();
            return;
         }
      }
   }

   /**
    * Reads the pending tap under lock but invokes the filter outside it, so the filter runs
    * without holding lock. Afterwards it clears pendingDelivery only if the field still holds the
    * same tap, so a newer tap stored in the meantime is not lost. A missing session or a member
    * mismatch leaves everything unchanged.
    */
   public final void tryDeliverPending() {
      PendingNavigation pending;
      synchronized (this.lock) {
         pending = this.pendingDelivery;
      }
      if (pending != null && (this.pushRegistrar.hasSession() && Intrinsics.areEqual(this.getCurrentMember(), pending.payload.memberId))) {
         Function1 filter = this.tapFilter;
         if (filter != null && (Boolean) filter.invoke(pending)) {
            synchronized (this.lock) {
               if (Intrinsics.areEqual(this.pendingDelivery, pending)) {
                  this.pendingDelivery = null;
               }
            }
            return;
         }
      }
   }

   /**
    * Returns the member id last stored by setSession; null means no member is signed in.
    */
   public final String getCurrentMember() {
      String member;
      synchronized (this.lock) {
         member = this.preferences.getString("wix-member", null);
      }
      return member;
   }

   /**
    * Ignores intents without the branded-push flag. The message id is resolved from its extra, the
    * tap's member and the current member, and falls back to a random UUID, so analytics always
    * gets an id.
    */
   public final void onPushTapped(Intent intent) {
      if (!intent.getBooleanExtra("com.ixravex.brandedPush", false)) {
         return;
      }
      String member = intent.getStringExtra("com.ixravex.brandedPush.member");
      String messageId = UtilityHelpers.getValidMessageId(intent.getStringExtra("com.ixravex.brandedPush.messageId"), member, this.getCurrentMember());
      String url = intent.getStringExtra("com.ixravex.brandedPush.url");
      boolean signedIn = this.pushRegistrar.hasSession();
      PendingTapStore tapStore = this.pendingTapStore;
      if (messageId == null) {
         messageId = UUID.randomUUID().toString();
      }

      PushDiagnostics.track("push_tapped", null, null, messageId);
      AppUrlMatch payload = UtilityHelpers.buildAuthEndpoint(member, url, (ServerConfig) tapStore.serverConfig);
      PendingNavigation pending;
      if (payload != null) {
         pending = new PendingNavigation(payload, messageId);
      } else {
         pending = null;
      }

      // A null value is stored too, so an invalid tap still discards any earlier undelivered one.
      tapStore.pendingTap = pending;
      if (pending == null) {
         PushDiagnostics.track("push_suppressed", "invalid_payload", null, messageId);
      } else if (!signedIn) {
         PushDiagnostics.track("push_tap_deferred", "no_session", null, messageId);
      }

      // Removing the extras makes a later call with the same intent stop at the first check, so
      // each tap is processed once.
      intent.removeExtra("com.ixravex.brandedPush.messageId");
      intent.removeExtra("com.ixravex.brandedPush");
      intent.removeExtra("com.ixravex.brandedPush.member");
      intent.removeExtra("com.ixravex.brandedPush.url");
      this.deliverPendingPush();
   }

   /**
    * Queues a registrar task, then asks Firebase Messaging for the current token. Success calls
    * tokenChanged on the main thread, and failure goes to a listener bound to this object.
    */
   public final void registerDeviceToken() {
      PushRegistrar registrar = this.pushRegistrar;
      registrar.executor.execute(new RegistrarTask(registrar, true, 1));
      PushRegistrar tokenRegistrar = this.pushRegistrar;
      synchronized (tokenRegistrar.lock) {
         // tokenRequested stays true after the first request, so push_token_requested is logged at
         // most once while no token is known.
         if (tokenRegistrar.token == null && !tokenRegistrar.tokenRequested) {
            tokenRegistrar.tokenRequested = true;
            PushDiagnostics.track("push_token_requested");
         }
      }

      FirebaseMessaging firebaseMessaging;
      synchronized (FirebaseMessaging.class) {
         firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApps.getDefault());
      }

      TaskSource tokenSource = new TaskSource();
      firebaseMessaging.f.execute(new MessagingRunnable(12, firebaseMessaging, tokenSource));
      PendingTask tokenTask = tokenSource.task;
      FunctionReferenceAdapter tokenChanged = new FunctionReferenceAdapter(1, this, NativePushManager.class, "tokenChanged", "tokenChanged(Ljava/lang/String;)V", 0, 9);
      ListenerAdapter successListener = new ListenerAdapter(14, tokenChanged);
      MainThreadExecutor mainThread = TaskExecutorsHolder.mainThread;
      tokenTask.addSuccessListener(mainThread, successListener);
      tokenTask.addFailureListener(mainThread, new ListenerAdapter(15, this));
   }

   /**
    * Keeps a token handed over by Firebase Messaging and passes it to the registrar.
    */
   public final void tokenChanged(String token) {
      if (!token.equals(this.preferences.getString("device-token", null))) {
         this.preferences.edit().putString("device-token", token).commit();
      }
      this.pushRegistrar.setToken(token, false);
   }

   /**
    * Records a failed token request; tokenRequested stays set, so the request is not logged again.
    */
   public final void tokenFailed(Exception exception) {
      trackEvent(null, "push_token_failed", exception.getClass().getSimpleName());
   }

   /**
    * Runs on the executor for the token job: hands the saved token to the server for the stored
    * bindings.
    */
   public final void runPushTokenSync() {
      String deviceToken = this.preferences.getString("device-token", null);
      if (deviceToken != null) {
         this.pushRegistrar.submitStoredToken(deviceToken);
      }
   }

   /**
    * commit writes synchronously, so the preferences are updated before the lock is released. A
    * null session stores binding-disabled as true, clears the pending tap and cancels all posted
    * notifications. signedOut is stored separately and, together with binding-disabled, is what
    * the constructor checks on the next start.
    */
   public final void setSession(MemberIdentity session, boolean signedOut) {
      synchronized (this.lock) {
         this.preferences.edit().putString("wix-member", session != null ? session.memberId : null)
               .putString("wix-site", session != null ? session.siteId : null)
               .putBoolean("binding-disabled", session == null).putBoolean("signed-out", signedOut).commit();
         if (session == null) {
            this.pendingDelivery = null;
            Context context = this.context;
            new NotificationManagerWrapper(context).notificationManager.cancelAll();
         }
      }
   }
}
