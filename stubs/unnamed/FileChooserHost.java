// Stand-in for react-native-webview's file chooser: holds the page's pending callback and opens the picker.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

public class FileChooserHost {
    public static final int PICK_FILES = 1;
    public final Activity activity;
    public ValueCallback filePathCallback;

    public FileChooserHost(Activity activity) {
        this.activity = activity;
    }

    public boolean showFileChooser(ValueCallback callback, String[] acceptTypes, boolean multiple, boolean capture) {
        filePathCallback = callback;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        Intent chooser = Intent.createChooser(pick, null);
        if (capture) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(chooser, PICK_FILES);
        return true;
    }
}
