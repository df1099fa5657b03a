/*
 * Registrar callbacks with one argument: 0 a registered identity becomes the session, 1 sign-out.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushEventCallbacks implements Function1<Object, Unit> {
   private final NativePushManager manager;
   /**
    * Variant 0 expects a MemberIdentity and makes it the session with the signed-out flag false;
    * any other variant clears the session and passes its Boolean argument on as that flag.
    */
   private final int variant;

   public PushEventCallbacks(NativePushManager manager, int variant) {
      this.manager = manager;
      this.variant = variant;
   }

   @Override
   public Unit invoke(Object value) {
      if (this.variant == 0) {
         this.manager.setSession((MemberIdentity) value, false);
      } else {
         this.manager.setSession(null, (Boolean) value);
      }
      return Unit.INSTANCE;
   }
}
