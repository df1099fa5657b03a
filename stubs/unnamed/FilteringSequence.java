// Stand-in for kotlin.sequences.FilteringSequence (internal to the stdlib): the elements whose predicate equals sendWhen.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteringSequence<T> implements Sequence<T> {
   final Sequence<T> source;
   final boolean sendWhen;
   final Function1<T, Boolean> predicate;

   public FilteringSequence(Sequence<T> source, boolean sendWhen, Function1<T, Boolean> predicate) {
      this.source = source;
      this.sendWhen = sendWhen;
      this.predicate = predicate;
   }

   @Override
   public Iterator<T> iterator() {
      return new FilteringIterator<>(this);
   }
}
