// The host's part of the start: runs the app under Robolectric (Android's host here) and stands in for the JS side of React Native, FCM and the user, one action a line from standard input.
package com.brandedapp.host;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.service.notification.StatusBarNotification;
import android.webkit.WebView;

import com.facebook.react.ReactHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixravex.push.BrandedPushMessagingService;
import com.zaldazo.branded.example.MainActivity;
import com.zaldazo.branded.example.MainApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AndroidKeyStoreStandIn;
import unnamed.FirebaseApps;
import unnamed.NativePushManager;
import unnamed.PushApiServer;
import unnamed.PushMessage;
import unnamed.WebViewBridge;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Launcher {
  private ActivityController<MainActivity> activity;
  private ReactHost host;
  private WebView webView;
  private ShadowActivity.PermissionsRequest answered;
  private final Map<String, Notification> shown = new LinkedHashMap<>();

  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Launcher.class);
    result.getFailures().forEach(failure -> System.out.println("error " + failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    AndroidKeyStoreStandIn.install();
    PushApiServer server = new PushApiServer();
    server.start();
    System.setProperty("branded.push.server", server.origin());
    // The device has a browser that offers Custom Tabs.
    ComponentName browser = new ComponentName("com.brandedapp.host.browser", "com.brandedapp.host.browser.TabsService");
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(browser);
    shadowOf(app.getPackageManager()).addIntentFilterForService(browser, new IntentFilter("android.support.customtabs.action.CustomTabsService"));

    activity = Robolectric.buildActivity(MainActivity.class).setup();
    host = (ReactHost) app.getReactHost().getValue();
    host.eventSink = (name, data) -> System.out.println("event " + name + " " + json(data));
    JSONObject brand = new JSONObject(new String(app.getAssets().open("brand.json").readAllBytes(), StandardCharsets.UTF_8));
    webView = new WebView(activity.get());
    webView.loadUrl(brand.getString("appUrl"));
    host.addView(1, webView);
    settle();
    System.out.println("ready");

    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
      line = line.trim();
      if (line.isEmpty()) {
        continue;
      }
      String[] parts = line.split("\\s+", 2);
      String rest = parts.length > 1 ? parts[1] : "";
      try {
        act(parts[0], rest);
      } catch (Exception e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        System.out.println("error " + cause);
      }
      settle();
    }
    server.stop();
  }

  private void act(String action, String rest) throws Exception {
    List<Object> args = action.equals("open") || action.equals("token") || action.equals("authresult") ? new ArrayList<>(List.of(rest.split("\\s+"))) : values(rest);
    switch (action) {
      case "call":
        call((String) args.get(0), (String) args.get(1), args.subList(2, args.size()));
        break;
      case "constants":
        System.out.println("constants " + json(module((String) args.get(0)).getConstants()));
        break;
      case "page":
        Object bridge = shadowOf(webView).getJavascriptInterface(WebViewBridge.NAME);
        if (bridge == null) {
          System.out.println("error the page has no bridge");
          return;
        }
        invokeByName(bridge, (String) args.get(0), args.subList(1, args.size()));
        break;
      case "push":
        JSONObject data = (JSONObject) args.get(0);
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
          String key = keys.next();
          bundle.putString(key, data.getString(key));
        }
        Robolectric.buildService(BrandedPushMessagingService.class).create().get().onMessageReceived(new PushMessage(bundle));
        break;
      case "token":
        Robolectric.buildService(BrandedPushMessagingService.class).create().get().onNewToken((String) args.get(0));
        break;
      case "jobs":
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // Every pending job is cancelled and started at once, whatever its constraints or delay,
        // whereas JobScheduler starts a job only when they are met.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
          scheduler.cancel(job.getId());
          Class<? extends JobService> type = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
          JobService service = Robolectric.buildService(type).create().get();
          // The empty PersistableBundle means the service sees no extras, whereas JobScheduler
          // hands the JobInfo's extras to onStartJob through JobParameters.
          JobParameters params = new JobParameters(null, null, job.getId(), new PersistableBundle(), null, null, 0, false, false, false, null, null, null);
          System.out.println("job " + job.getService().getShortClassName() + " started " + service.onStartJob(params));
        }
        break;
      case "tap":
        tap(args.isEmpty() ? null : String.valueOf(args.get(0)));
        break;
      case "open":
        // The VIEW intent always goes to the running MainActivity as a new intent; Android would
        // first resolve it against intent filters and launch modes.
        activity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse((String) args.get(0))));
        break;
      case "authresult":
        ShadowActivity.IntentForResult launch = shadowOf(activity.get()).getNextStartedActivityForResult();
        if (launch == null) {
          System.out.println("error no browser launch is pending");
          return;
        }
        Intent answer = args.size() > 1 ? new Intent().setData(Uri.parse((String) args.get(1))) : null;
        shadowOf(activity.get()).receiveResult(launch.intent, Integer.parseInt((String) args.get(0)), answer);
        break;
      case "back":
        activity.get().onBackPressed();
        System.out.println("back " + (activity.get().isFinishing() ? "finished" : "handled"));
        break;
      default:
        System.out.println("error unknown action " + action);
    }
  }

  private ReactContextBaseJavaModule module(String name) {
    ReactContextBaseJavaModule module = host.getModule(name);
    if (module == null) {
      throw new IllegalArgumentException("no module " + name);
    }
    return module;
  }

  private void call(String moduleName, String methodName, List<Object> args) throws Exception {
    ReactContextBaseJavaModule module = module(moduleName);
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
        invoke(module, method, args);
        return;
      }
    }
    System.out.println("error " + moduleName + " has no method " + methodName);
  }

  private void invokeByName(Object target, String methodName, List<Object> args) throws Exception {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.getParameterCount() == args.size()) {
        invoke(target, method, args);
        return;
      }
    }
    System.out.println("error no method " + methodName + " with " + args.size() + " arguments");
  }

  private void invoke(Object target, Method method, List<Object> args) throws Exception {
    Class<?>[] types = method.getParameterTypes();
    Object[] values = new Object[types.length];
    int given = 0;
    for (int i = 0; i < types.length; i++) {
      if (types[i] == Promise.class) {
        values[i] = new PrintingPromise();
      } else {
        values[i] = convert(given < args.size() ? args.get(given++) : null, types[i]);
      }
    }
    method.invoke(target, values);
  }

  private static Object convert(Object value, Class<?> type) throws Exception {
    if (value == null || value == JSONObject.NULL) {
      return type == boolean.class ? false : type.isPrimitive() ? convert(0, type) : null;
    }
    if (type == double.class || type == Double.class) {
      return ((Number) value).doubleValue();
    }
    if (type == int.class || type == Integer.class) {
      return ((Number) value).intValue();
    }
    if (type == boolean.class || type == Boolean.class) {
      return value;
    }
    if (type == ReadableMap.class) {
      WritableMap map = Arguments.createMap();
      JSONObject object = (JSONObject) value;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object item = object.get(key);
        // Numbers become ints and all other values strings, so 1.5 arrives as 1 and true or a
        // nested object as text; React Native's bridge passes JS numbers as doubles and keeps
        // booleans, maps and arrays typed.
        if (item instanceof Number) {
          map.putInt(key, ((Number) item).intValue());
        } else {
          map.putString(key, String.valueOf(item));
        }
      }
      return map;
    }
    return String.valueOf(value);
  }

  private void tap(String tag) {
    String last = null;
    for (String shownTag : shown.keySet()) {
      last = tag == null || tag.equals(shownTag) ? shownTag : last;
    }
    if (last == null) {
      System.out.println("error no notification to tap");
      return;
    }
    Notification notification = shown.remove(last);
    if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
      // Auto-cancel uses the tag with id 0, whereas Android cancels the tapped notification under
      // its own tag and id.
      RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(last, 0);
    }
    // The saved intent goes straight to the running MainActivity, whereas Android sends the
    // PendingIntent, which may start a new activity or reach a service or receiver instead.
    activity.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
    System.out.println("tapped " + last);
  }

  /** Lets the app's background work and main-thread posts due within a second finish, then prints new haptics and notifications. */
  private void settle() throws Exception {
    NativePushManager manager = NativePushManager.getInstance(RuntimeEnvironment.getApplication());
    // A user takes about a second between two actions.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    for (int round = 0; round < 3; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      ((ExecutorService) FirebaseMessaging.getInstance(FirebaseApps.getDefault()).f).submit(() -> { }).get();
      if (manager != null) {
        manager.executor.submit(() -> { }).get();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    ShadowView decor = shadowOf(activity.get().getWindow().getDecorView());
    if (decor.lastHapticFeedbackPerformed() != -1) {
      System.out.println("haptic " + decor.lastHapticFeedbackPerformed());
      ReflectionHelpers.setField(decor, "hapticFeedbackPerformed", -1);
    }
    // The user allows what the app asks for.
    ShadowActivity.PermissionsRequest request = shadowOf(activity.get()).getLastRequestedPermission();
    if (request != null && request != answered) {
      answered = request;
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
      activity.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
      System.out.println("permission granted " + String.join(" ", request.requestedPermissions));
      shadowOf(Looper.getMainLooper()).idle();
    }
    NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    for (StatusBarNotification posted : notifications.getActiveNotifications()) {
      Notification notification = posted.getNotification();
      if (shown.get(posted.getTag()) != notification) {
        shown.put(posted.getTag(), notification);
        System.out.println("notification " + posted.getTag() + " title=" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
            + " text=" + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " channel=" + notification.getChannelId());
      }
    }
  }

  private static List<Object> values(String text) throws Exception {
    List<Object> values = new ArrayList<>();
    JSONTokener tokener = new JSONTokener(text);
    while (tokener.more()) {
      values.add(tokener.nextValue());
    }
    return values;
  }

  private static String json(Object value) {
    if (value == null) {
      return "null";
    }
    if (value instanceof Map) {
      return new JSONObject((Map<?, ?>) value).toString();
    }
    if (value instanceof List) {
      return new JSONArray((List<?>) value).toString();
    }
    return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
  }

  private static final class PrintingPromise implements Promise {
    @Override
    public void resolve(Object value) {
      System.out.println("resolve " + json(value));
    }

    @Override
    public void reject(String code, String message) {
      System.out.println("reject " + code + " " + message);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
      reject(code, message);
    }
  }
}
