/* Stand-in for Play services TaskExecutors: holds the main-thread executor. */
package unnamed;

public final class TaskExecutorsHolder {
   public static final MainThreadExecutor mainThread = new MainThreadExecutor();
}
