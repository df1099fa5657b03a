// Stand-in for androidx.fragment FragmentHostCallback: the activity that hosts the screens.
package unnamed;

public final class ScreenHost {
    public final HostActivity activity;

    public ScreenHost(HostActivity activity) {
        this.activity = activity;
    }
}
