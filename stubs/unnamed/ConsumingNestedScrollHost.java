// Stand-in for androidx.core NestedScrollingParent3: a parent that reports what it consumed of a nested scroll.
package unnamed;

import android.view.View;

public interface ConsumingNestedScrollHost extends NestedScrollHost {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);
}
