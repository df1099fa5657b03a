/*
 * Holds an immutable start and end pair; the first constructor argument is not stored.
 */
package unnamed;

public final class TimeSpan {
   public final long start;
   public final long end;

   public TimeSpan(long ignored, long start, long end) {
      this.start = start;
      this.end = end;
   }
}
