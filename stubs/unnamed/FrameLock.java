// Stand-in for the monitor object that guards a frame-renderer handle's closed flag.
package unnamed;

public final class FrameLock {
}
