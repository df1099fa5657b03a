// Stand-in for a listener told of each change the listener list dispatches.
package unnamed;

public interface ChangeListener {
    void onChanged(Object change);
}
