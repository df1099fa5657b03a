// Stand-in for androidx.core's R.styleable font-family arrays (attributes in res/values/font_attrs.xml).
package unnamed;

import com.brandedapp.app.R;

public final class FontStyleables {
    public static final int[] fontFamily = R.styleable.FontFamily;
    public static final int[] fallback = R.styleable.FontFamilyFallback;
    public static final int[] font = R.styleable.FontFamilyFont;
}
