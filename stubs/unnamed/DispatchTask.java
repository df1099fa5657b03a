// Stand-in for the listener list's main-thread task: hands each pending change to every listener.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DispatchTask implements Runnable {
    private final PushRegistrationManager owner;

    public DispatchTask(int variant, PushRegistrationManager owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        List<Object> changes;
        List<Object> listeners;
        synchronized (owner.lock) {
            List<Object> pending = (List<Object>) owner.pending;
            changes = new ArrayList<>(pending);
            pending.clear();
            listeners = new ArrayList<>((List<Object>) owner.entries);
        }
        for (Object change : changes) {
            for (Object listener : listeners) {
                ((ChangeListener) listener).onChanged(change);
            }
        }
    }
}
