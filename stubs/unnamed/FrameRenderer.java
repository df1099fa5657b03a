// Stand-in for Fresco's animated-frame renderer: draws one frame into a bitmap.
package unnamed;

import android.graphics.Bitmap;
import java.io.Closeable;

public interface FrameRenderer extends Closeable {
    void renderFrame(int frameNumber, Bitmap bitmap);
}
