// Stand-in for androidx ComponentActivity/AppCompatActivity, flattened: a lifecycle registry driven around the activity callbacks, the activity result registry, back dispatcher, saved-state registry and context listeners.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityBase extends Activity implements LifecycleOwner {
  public final SavedStateController savedStateController = new SavedStateController();
  public final AtomicInteger nextRequestCode = new AtomicInteger();
  private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
  private final ResultRegistry resultRegistry = new ResultRegistry(this);
  private final BackDispatcher backDispatcher = new BackDispatcher();
  private final List<ContextListener> contextListeners = new ArrayList<>();

  public interface ContextListener {
    void onContextAvailable(Context context);
  }

  public static final class SavedStateController {
    public final StateRegistry registry = new StateRegistry(null);
  }

  public static final class BackDispatcher {
    private final List<BackCallbackController> callbacks = new ArrayList<>();

    /**
     * The owner is ignored, so the callback is added at once and never removed; androidx adds it
     * only once the owner is STARTED and removes it on destroy.
     */
    public void addCallback(LifecycleOwner owner, BackCallbackController callback) {
      callbacks.add(callback);
    }

    boolean onBackPressed() {
      for (int i = callbacks.size() - 1; i >= 0; i--) {
        if (callbacks.get(i).isEnabled()) {
          callbacks.get(i).handleOnBackPressed();
          return true;
        }
      }
      return false;
    }
  }

  public ActivityBase() {
    registerActivityLifecycleCallbacks(new LifecycleDispatcher());
  }

  public void addContextListener(ContextListener listener) {
    contextListeners.add(listener);
  }

  public ResultRegistry getResultRegistry() {
    return resultRegistry;
  }

  public LifecycleRegistry getLifecycleRegistry() {
    return lifecycleRegistry;
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  public BackDispatcher getBackDispatcher() {
    return backDispatcher;
  }

  @Override
  @NotNull
  public <T extends View> T findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    for (ContextListener listener : contextListeners) {
      listener.onContextAvailable(this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    if (!backDispatcher.onBackPressed()) {
      super.onBackPressed();
    }
  }

  private final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
  }
}
