/* Stand-in for Play services TaskCompletionSource: completes its task once. */
package unnamed;

public final class TaskSource {
   public final PendingTask task = new PendingTask();

   public void setResult(Object result) {
      this.task.complete(result, null);
   }

   public void setException(Exception exception) {
      this.task.complete(null, exception);
   }
}
