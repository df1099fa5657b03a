// Stand-in for Kotlin's descriptor Annotations: an iterable of annotation descriptors, searchable by name.
package unnamed;

public interface Annotations extends Iterable {
    boolean hasAnnotation(QualifiedName fqName);

    boolean isEmpty();

    AnnotationDescriptor findAnnotation(QualifiedName fqName);
}
