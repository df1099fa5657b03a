/*
 * One registration pass of a PushRegistrar, run on its executor.
 */
package unnamed;

public final class RegistrarTask implements Runnable {
   private final PushRegistrar registrar;
   private final boolean activate;

   public RegistrarTask(PushRegistrar registrar, boolean activate, int variant) {
      this.registrar = registrar;
      this.activate = activate;
   }

   @Override
   public void run() {
      this.registrar.sync(this.activate);
   }
}
