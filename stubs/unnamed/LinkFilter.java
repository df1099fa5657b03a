// Stand-in for the stdlib's filterNotNull predicate: true for a null element.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LinkFilter implements Function1<Object, Boolean> {
   public LinkFilter(int variant) {
   }

   @Override
   public Boolean invoke(Object value) {
      return value == null;
   }
}
