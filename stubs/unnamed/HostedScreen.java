// Stand-in for androidx.fragment Fragment: a screen held by a manager.
package unnamed;

public final class HostedScreen {
    private final ScreenManager manager;

    public HostedScreen(ScreenManager manager) {
        this.manager = manager;
    }

    // The manager that holds this screen (Fragment.getParentFragmentManager).
    public ScreenManager childManager() {
        return manager;
    }
}
