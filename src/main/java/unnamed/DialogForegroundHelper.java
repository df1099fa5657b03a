/*
 * Dismisses the dialog module's controller, which is looked up by tag in the module registry on
 * each call, but only while the dialog module reports that the app is in the foreground.
 */
package unnamed;

import com.facebook.react.modules.dialog.DialogModule;

public final class DialogForegroundHelper {
    public final DialogModule dialogModule;
    public final ModuleRegistry moduleRegistry;
    public DialogController dialogController;

    public DialogForegroundHelper(DialogModule dialogModule, ModuleRegistry moduleRegistry) {
        this.dialogModule = dialogModule;
        this.moduleRegistry = moduleRegistry;
    }

    public final void refreshDialogIfForeground() {
        if (dialogModule.isInForeground) {
            DialogController dialog = (DialogController) moduleRegistry.findByTag("com.facebook.catalyst.react.dialog.DialogModule");
            // Dismisses only when the lookup found a controller and its state is 7 or higher. Both
            // dismiss flags are passed as false.
            if (dialog != null && dialog.state >= 7) {
                dialog.dismiss(false, false);
            }
        }
    }
}
