/*
 * Presents an annotation list that a LazyValue, built from the storage manager and computation,
 * computes on first use. isEmpty and iterator read the list through DelegateUtil.getValue with the
 * properties[0] handle. hasAnnotation and findAnnotation defer to AnnotationsDefaults, which works
 * over this iterable.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

public class LazyAnnotations implements Annotations
{
    public final LazyValue lazyAnnotations;

    public LazyAnnotations(final StorageManager storageManager, final ValueComputation computation) {
        storageManager.getClass();
        this.lazyAnnotations = new LazyValue(storageManager, computation);
    }

    @Override
    public final boolean hasAnnotation(final QualifiedName fqName) {
        return AnnotationsDefaults.hasAnnotation(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        return ((List) DelegateUtil.getValue(this.lazyAnnotations, LazyAnnotations.properties[0])).isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return ((List) DelegateUtil.getValue(this.lazyAnnotations, LazyAnnotations.properties[0])).iterator();
    }

    @Override
    public final AnnotationDescriptor findAnnotation(final QualifiedName fqName) {
        return AnnotationsDefaults.findAnnotation(this, fqName);
    }

    static {
        // properties is declared below this block, which is allowed because the block only assigns
        // it; the declaration has no initializer that could reset it.
        properties = new KProperty1[] {
                Reflection.property1(new PropertyReference1Impl(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0)) };
    }


    public static final KProperty1[] properties;
}
