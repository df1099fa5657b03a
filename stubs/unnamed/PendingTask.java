/* Stand-in for Play services Task: a result or failure handed to listeners on their executors. */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingTask {
   public interface SuccessListener {
      void onSuccess(Object result);
   }

   public interface FailureListener {
      void onFailure(Exception exception);
   }

   private final List<Runnable> waiting = new ArrayList<>();
   private boolean complete;
   private Object result;
   private Exception exception;

   public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
      return this.whenComplete(() -> {
         if (this.exception == null) {
            executor.execute(() -> listener.onSuccess(this.result));
         }
      });
   }

   public PendingTask addFailureListener(Executor executor, FailureListener listener) {
      return this.whenComplete(() -> {
         if (this.exception != null) {
            executor.execute(() -> listener.onFailure(this.exception));
         }
      });
   }

   private synchronized PendingTask whenComplete(Runnable action) {
      if (this.complete) {
         action.run();
      } else {
         this.waiting.add(action);
      }
      return this;
   }

   /**
    * This stub has no cancellation, so a null exception always means success; a Play services Task
    * can also end cancelled.
    */
   synchronized void complete(Object result, Exception exception) {
      if (this.complete) {
         throw new IllegalStateException("Task is already complete");
      }
      this.complete = true;
      this.result = result;
      this.exception = exception;
      for (Runnable action : this.waiting) {
         action.run();
      }
      this.waiting.clear();
   }
}
