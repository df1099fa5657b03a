// Stand-in for kotlin-reflect's annotation-argument visitors: their names, and a collector that loads one annotation.
package unnamed

typealias Identifier = IdentifierName
typealias ClassRef = ClassIdentifier

class ClassLiteral(@JvmField val classRef: ClassRef, @JvmField val arrayDimensions: Int)

interface ArrayVisitor

interface ArgumentVisitor {
    fun finish()
    fun putClassLiteral(name: Identifier, value: ClassLiteral)
    fun openArray(name: Identifier): ArrayVisitor?
    fun putEnum(name: Identifier, enumClass: ClassRef, entry: Identifier)
    fun put(name: Identifier, value: Any?)
    fun openAnnotation(classRef: ClassRef, name: Identifier): ArgumentVisitor?
}

class AnnotationValueHolder(@JvmField val value: AnnotationDescriptor)

class LoadedAnnotation(private val fqName: QualifiedName, private val arguments: Map<Identifier, Any?>) : AnnotationDescriptor {
    override fun getFqName() = fqName
    override fun getAllValueArguments() = arguments
    /**
     * No type or source is kept, unlike kotlin-reflect's loaded descriptors, which carry the
     * annotation class type.
     */
    override fun getType(): KotlinType? = null
    override fun getSource(): SourceElement? = null
}

class AnnotationCollector(private val classRef: ClassRef, private val loaded: MutableList<AnnotationDescriptor>) : ArgumentVisitor {
    @JvmField
    val values = HashMap<Identifier, Any?>()

    override fun finish() {
        val pkg = classRef.packageName().asString()
        val name = classRef.className().asString()
        loaded.add(LoadedAnnotation(QualifiedName(if (pkg.isEmpty()) name else "$pkg.$name"), values))
    }

    override fun putClassLiteral(name: Identifier, value: ClassLiteral) {
        values[name] = value
    }

    /**
     * Array arguments are dropped by returning null, whereas kotlin-reflect's loader collects each
     * element into an array value.
     */
    override fun openArray(name: Identifier): ArrayVisitor? = null

    override fun putEnum(name: Identifier, enumClass: ClassRef, entry: Identifier) {
        values[name] = enumClass to entry
    }

    override fun put(name: Identifier, value: Any?) {
        values[name] = value
    }

    override fun openAnnotation(classRef: ClassRef, name: Identifier): ArgumentVisitor? {
        val nestedLoaded = ArrayList<AnnotationDescriptor>()
        val nested = AnnotationCollector(classRef, nestedLoaded)
        return PushRegistrationManager(0).apply {
            lock = nested
            handler = nested
            pending = this@AnnotationCollector
            task = name
            entries = nestedLoaded
        }
    }
}
