// Stand-in for androidx.fragment FragmentActivity.
package unnamed;

public class HostActivity extends android.app.Activity {
}
