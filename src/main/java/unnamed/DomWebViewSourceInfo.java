/*
 * Builds a class descriptor for DomWebViewSource that declares one string property, uri, at index
 * 0. setProperty and getProperty use that same index to write or read the field, and report any
 * other index through ErrorLogger.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.webview.DomWebViewSource;

public final class DomWebViewSourceInfo implements PropertyAccessor {
    public static final ClassDescriptor DESCRIPTOR = new ClassDescriptor(
            DomWebViewSource.class,
            new ParamInfo[]{
                    new ParamInfo(23, StringType.class)
            },
            new PropertyDescriptor[]{
                    new PropertyDescriptor("uri", new ParamInfo[]{
                            new ParamInfo(23, Field.class)
                    }, TypeCatalog.STRING, 0, new DomWebViewSourceInfo())
            },
            new MethodArgument[]{
                    new MethodArgument(20),
                    new MethodArgument(20),
                    new MethodArgument(20),
                    new MethodArgument(20),
                    new MethodArgument(20)
            }
    );

    @Override
    public final void setProperty(int index, Object target, Object value) {
        // Index 0 must match the slot given to the uri PropertyDescriptor. Adding a property means
        // extending both the descriptor and these switches.
        if (index == 0) {
            ((DomWebViewSource) target).uri = (String) value;
        } else {
            ErrorLogger.report(String.valueOf(index));
        }
    }

    @Override
    public final Object getProperty(int index, Object target) {
        if (index == 0) {
            // Makes a null target fail with NullPointerException before the cast and read.
            target.getClass();
            return ((DomWebViewSource) target).getUri();
        }
        ErrorLogger.report(String.valueOf(index));
        // An unknown index is reported and then yields null rather than throwing.
        return null;
    }
}
