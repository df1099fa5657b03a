// Stand-in for androidx.fragment FragmentManager: its parent screen, host and lifecycle-callback dispatcher.
package unnamed;

public final class ScreenManager {
    public final ScreenHost host;
    public final HostedScreen parent;
    public final ProtectedBindingStore lifecycleDispatcher = new ProtectedBindingStore(this);

    public ScreenManager(ScreenHost host, HostedScreen parent) {
        this.host = host;
        this.parent = parent;
    }
}
