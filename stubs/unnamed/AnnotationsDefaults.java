// Stand-in for the default methods of Kotlin's Annotations: search the list by qualified name.
package unnamed;

public final class AnnotationsDefaults {
    public static AnnotationDescriptor findAnnotation(Annotations annotations, QualifiedName fqName) {
        for (Object annotation : annotations) {
            if (((AnnotationDescriptor) annotation).getFqName().equals(fqName)) {
                return (AnnotationDescriptor) annotation;
            }
        }
        return null;
    }

    public static boolean hasAnnotation(Annotations annotations, QualifiedName fqName) {
        return findAnnotation(annotations, fqName) != null;
    }
}
