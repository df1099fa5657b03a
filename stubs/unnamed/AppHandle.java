// Stand-in for FirebaseApp as the installation store uses it: context, persistence key, deleted check.
package unnamed;

import android.content.Context;

public final class AppHandle {
    public final Context context;
    private final String name;
    private boolean deleted;

    public AppHandle(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String persistenceKey() {
        return name;
    }

    public void delete() {
        deleted = true;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }
}
