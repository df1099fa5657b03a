// Stand-in for the stdlib's filtering-sequence iterator.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator<T> implements Iterator<T> {
   private final FilteringSequence<T> sequence;
   private final Iterator<T> source;
   private T next;
   private boolean ready;

   public FilteringIterator(FilteringSequence<T> sequence) {
      this.sequence = sequence;
      this.source = sequence.source.iterator();
   }

   @Override
   public boolean hasNext() {
      while (!ready && source.hasNext()) {
         T item = source.next();
         if (sequence.predicate.invoke(item) == sequence.sendWhen) {
            next = item;
            ready = true;
         }
      }
      return ready;
   }

   @Override
   public T next() {
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      ready = false;
      return next;
   }
}
