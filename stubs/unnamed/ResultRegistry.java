// Stand-in for androidx ActivityResultRegistry with ComponentActivity's launch: a request code per key, callbacks while started, results parked until then.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ResultRegistry {
  public final Map<String, LifecycleContainer> keyToLifecycleContainers = new HashMap<>();
  private final Activity activity;
  private final Random random = new Random();
  private final Map<Integer, String> rcToKey = new HashMap<>();
  private final Map<String, Integer> keyToRc = new HashMap<>();
  private final Map<String, ResultLifecycleObserver> keyToCallback = new HashMap<>();
  private final Set<String> launchedKeys = new HashSet<>();
  /**
   * Held in memory only; androidx saves request codes, launched keys and pending results in the
   * instance state and restores them after recreation.
   */
  private final Map<String, Pair<Integer, Intent>> pendingResults = new HashMap<>();

  public ResultRegistry(Activity activity) {
    this.activity = activity;
  }

  public void registerKey(String key) {
    if (keyToRc.containsKey(key)) {
      return;
    }
    int requestCode;
    do {
      requestCode = random.nextInt(Integer.MAX_VALUE - 0x10000) + 0x10000;
    } while (rcToKey.containsKey(requestCode));
    rcToKey.put(requestCode, key);
    keyToRc.put(key, requestCode);
  }

  public void onLaunch(int requestCode, LaunchContract contract, Intent input) {
    // Every intent goes to startActivityForResult; ComponentActivity's registry requests
    // permissions for permission contracts and uses startIntentSenderForResult for intent-sender
    // requests.
    activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
  }

  void launch(String key, LaunchContract contract, Intent input) {
    Integer requestCode = keyToRc.get(key);
    if (requestCode == null) {
      throw new IllegalStateException("Launcher " + key + " is not registered");
    }
    launchedKeys.add(key);
    try {
      onLaunch(requestCode, contract, input);
    } catch (RuntimeException e) {
      launchedKeys.remove(key);
      throw e;
    }
  }

  public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
    String key = rcToKey.get(requestCode);
    if (key == null) {
      return false;
    }
    ResultLifecycleObserver target = keyToCallback.get(key);
    if (target != null && launchedKeys.remove(key)) {
      target.callback.onActivityResult(target.contract.parseResult(resultCode, data));
    } else {
      pendingResults.put(key, Pair.create(resultCode, data));
    }
    return true;
  }

  void onStarted(String key, ResultLifecycleObserver target) {
    keyToCallback.put(key, target);
    Pair<Integer, Intent> pending = pendingResults.remove(key);
    if (pending != null) {
      target.callback.onActivityResult(target.contract.parseResult(pending.first, pending.second));
    }
  }

  void onStopped(String key) {
    keyToCallback.remove(key);
  }

  public void unregister(String key) {
    if (!launchedKeys.contains(key)) {
      Integer requestCode = keyToRc.remove(key);
      if (requestCode != null) {
        rcToKey.remove(requestCode);
      }
    }
    keyToCallback.remove(key);
    pendingResults.remove(key);
    LifecycleContainer container = keyToLifecycleContainers.remove(key);
    if (container != null) {
      container.clearObservers();
    }
  }
}
