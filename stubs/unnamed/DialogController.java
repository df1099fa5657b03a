// Stand-in for androidx.fragment DialogFragment: a dialog with a fragment state (7 = resumed) that can be dismissed.
package unnamed;

import android.app.Dialog;

public class DialogController {
    public int state;
    public final Dialog dialog;

    public DialogController(Dialog dialog, int state) {
        this.dialog = dialog;
        this.state = state;
    }

    public void dismiss(boolean allowStateLoss, boolean fromOnDismiss) {
        if (!fromOnDismiss) {
            dialog.dismiss();
        }
    }
}
