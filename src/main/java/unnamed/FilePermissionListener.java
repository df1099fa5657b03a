/*
 * Handles the result of a permission request made before opening a file chooser. When permission
 * is granted, it reopens the chooser with the saved accept types and multiple-selection flag; when
 * it is denied, it answers the web view's pending file callback.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.webkit.ValueCallback;

public final class FilePermissionListener implements PermissionCallback {
    public final FileChooserHost fileChooser;
    public final String[] acceptTypes;
    public final boolean isMultiple;
    public final ValueCallback resultCallback;

    public FilePermissionListener(FileChooserHost fileChooser, String[] acceptTypes, boolean isMultiple, ValueCallback resultCallback) {
        this.fileChooser = fileChooser;
        this.acceptTypes = acceptTypes;
        this.isMultiple = isMultiple;
        this.resultCallback = resultCallback;
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled here; returning false reports the result as unhandled.
        if (requestCode != 2) {
            return false;
        }
        // An empty result array counts as a denial, as does a first result other than
        // PackageManager.PERMISSION_GRANTED (0). Sending null ends the web view's pending chooser
        // request, and clearing the field prevents a second answer.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ValueCallback pendingCallback = fileChooser.filePathCallback;
            if (pendingCallback != null) {
                pendingCallback.onReceiveValue(null);
                fileChooser.filePathCallback = null;
            }
            return true;
        }
        // Only the first permission's result is checked before reopening the chooser, with the
        // original callback passed through.
        fileChooser.showFileChooser(resultCallback, acceptTypes, isMultiple, true);
        return true;
    }
}
