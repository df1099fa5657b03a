/*
 * Formats one byte of the binding key as two lower-case hex digits.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FormatFunction implements Function1<Byte, CharSequence> {
   public FormatFunction(int variant) {
   }

   @Override
   public CharSequence invoke(Byte value) {
      return String.format("%02x", value);
   }
}
