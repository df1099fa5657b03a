/*
 * Describes one annotation by qualified name, raw argument map, type and source element.
 */
package unnamed;

import java.util.Map;

public interface AnnotationDescriptor {
    QualifiedName getFqName();

    Map getAllValueArguments();

    KotlinType getType();

    SourceElement getSource();
}
