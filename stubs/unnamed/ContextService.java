// Stand-in for a DI-provided service bound to a context and its configuration.
package unnamed;

import android.content.Context;

public class ContextService {
    public final Context context;
    public final ServiceConfig config;

    public ContextService(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
