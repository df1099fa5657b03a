// Stand-ins for expo-modules-core view-prop pieces behind UtilityHelpers.registerBorderProps.
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

class PropRegistry {
    val props: Map<String, PropSpec> = LinkedHashMap()
}

class PropSpec(val name: String, val converter: PropConverter, val setter: PropSetter)

interface PropSetter

// The border setter of one kind: 1 color, 2 radius, 3 width.
class BorderSetter(val kind: Int)

class ColorPropSetter(val variant: Int, val border: BorderSetter, val slot: Int) : PropSetter

class IndexedPropSetter(val border: BorderSetter, val slot: Int, val isWidth: Int) : PropSetter

// A single style prop: 16 backgroundColor, 17 borderStyle, 18 boxShadow.
class StylePropSetter(val prop: Int) : PropSetter

enum class ConverterKind { BORDER_COLOR, BORDER_WIDTH, BORDER_RADIUS, BORDER_STYLE, BACKGROUND_COLOR, BOX_SHADOW }

class PropTypes(val type: Class<*>, val nullable: Boolean) {
    companion object {
        @JvmField val INT = PropTypes(Int::class.javaObjectType, false)
        @JvmField val FLOAT = PropTypes(Float::class.javaObjectType, false)
        @JvmField val STRING = PropTypes(String::class.java, false)

        @JvmStatic
        fun of(type: Class<*>, nullable: Boolean, elementType: Any?): PropTypes = PropTypes(type, nullable)
    }
}

object Serializers {
    fun serializerFor(type: PropTypes): PropTypes = type
}

class TypedConverter(val type: PropTypes, val kind: ConverterKind?)

class PropConverter(val delegate: Any?, val converter: TypedConverter)

object ConverterRegistry {
    val converters: MutableMap<Pair<KClass<*>, Boolean>, PropConverter> = HashMap()
}

object Converters {
    fun fallbackFor(type: KType): TypedConverter =
        TypedConverter(PropTypes((type.classifier as KClass<*>).java, type.isMarkedNullable), null)
}

class UpdatesConfigOverride(val updateUrl: android.net.Uri?, val requestHeaders: Map<String, String>?)
