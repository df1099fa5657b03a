/*
 * Manager callbacks without arguments: 0 the notification large icon (the app icon), 1 the session
 * is ready (deliver a held tap, then the module's ready hook), 2 signed out (drop a held tap).
 */
package unnamed;

import android.graphics.BitmapFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PushCallbacks implements Function0<Object> {
   private final NativePushManager manager;
   private final int variant;

   public PushCallbacks(NativePushManager manager, int variant) {
      this.manager = manager;
      this.variant = variant;
   }

   @Override
   public Object invoke() {
      NativePushManager m = this.manager;
      if (this.variant == 0) {
         return BitmapFactory.decodeResource(m.context.getResources(), m.context.getApplicationInfo().icon);
      }
      if (this.variant == 1) {
         m.mainHandler.post(() -> {
            m.deliverPendingPush();
            ActionFunction ready = m.sessionStore;
            if (ready != null) {
               ready.invoke();
            }
         });
      } else {
         m.mainHandler.post(() -> m.pendingTapStore.pendingTap = null);
      }
      return Unit.INSTANCE;
   }
}
