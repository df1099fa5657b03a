/*
 * Tests type-checker helpers on hand-built type constructors. type wraps a constructor as a type
 * with no arguments and optional nullability, and ctor attaches supertypes, which tests can extend
 * later to form cycles. Tests check supertype paths, constructor matching, intersections,
 * identifier rendering, extension lookup and rendering merges.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypeCheckerTest {
    private fun type(ctor: TypeCtor, nullable: Boolean = false) = SimpleKType(ctor, emptyList(), nullable)

    private fun ctor(name: String, flags: Int, vararg supertypes: TypeMarker) =
        TypeCtor(name, flags).also { it.supertypes.addAll(supertypes) }

    private val any = ctor("Any", TypeCtor.CLASS or TypeCtor.TOP)
    private val policy = SupertypePolicies.LOWER_IF_FLEXIBLE

    @Test
    fun typeSystemContextAnswersNotNullSupertypeAndConstructorMatch() {
        val t = ctor("T", TypeCtor.PARAMETER, type(any))
        val u = ctor("U", TypeCtor.PARAMETER, type(t))
        val n = ctor("N", TypeCtor.PARAMETER, type(any, true))
        val javaString = ctor("java.lang.String", TypeCtor.CLASS)
        val string = ctor("kotlin.String", TypeCtor.CLASS)
        val context = ProtectedBindingStore(hashMapOf(javaString to string), CtorEquality.DEFAULT)
        val state = UtilityHelpers.createDefaultOptions(false, context, null, 8)

        // U reaches Any through T along non-null supertypes, while N's only supertype is Any?, so
        // no path exists for it.
        assertTrue(UtilityHelpers.hasPathTo(state, type(u), policy))
        assertFalse(UtilityHelpers.hasPathTo(state, type(n), policy))
        // The context maps java.lang.String to kotlin.String, so the Java type matches the Kotlin
        // constructor, but not when nullable, and Any does not match it.
        assertTrue(UtilityHelpers.checkTypeMatch(state, type(javaString), string))
        assertFalse(UtilityHelpers.checkTypeMatch(state, type(javaString, true), string))
        assertFalse(UtilityHelpers.checkTypeMatch(state, type(any), string))
    }

    @Test
    fun hasPathToFindsDefinitelyNotNullSupertypeAndEndsOnCycles() {
        val n = ctor("N", TypeCtor.PARAMETER, type(any, true))
        val p = ctor("P", TypeCtor.PARAMETER, DerivedType(type(n), null, null, true))
        val a = ctor("A", TypeCtor.PARAMETER)
        val b = ctor("B", TypeCtor.PARAMETER, type(a))
        a.supertypes.add(type(b))
        val state = UtilityHelpers.createDefaultOptions(false, null, null, 12)

        // P's only supertype wraps N with the last flag set, and that wrapper alone gives a path,
        // although N itself has none.
        assertTrue(UtilityHelpers.hasPathTo(state, type(p), policy))
        // A and B are each other's supertypes; the search must end and answer false instead of
        // looping.
        assertFalse(UtilityHelpers.hasPathTo(state, type(a), policy))
    }

    @Test
    fun checkTypeMatchLetsStubAndErrorTypesMatchAndRejectsForeignConstructors() {
        val state = UtilityHelpers.createDefaultOptions(false, null, null, 12)
        val other = ctor("Other", TypeCtor.CLASS)
        val error = ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, arrayOf("x"))

        // Stub and error types match a constructor unrelated to them.
        assertTrue(UtilityHelpers.checkTypeMatch(state, StubType(ctor("Stub", 0), false), other))
        assertTrue(UtilityHelpers.checkTypeMatch(state, error, other))
        assertThrows(IllegalArgumentException::class.java) {
            UtilityHelpers.checkTypeMatch(state, type(other), object : CtorMarker {})
        }
    }

    @Test
    fun intersectTypesKeepsFlexibleBoundsAndErrors() {
        val context = ProtectedBindingStore(null, CtorEquality.DEFAULT)
        val a = type(ctor("A", TypeCtor.CLASS))
        val b = ctor("B", TypeCtor.CLASS)
        val error = ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, arrayOf("x"))

        val flexible = context.intersectTypes(arrayListOf(a, FlexibleMarker(type(b), type(b, true)))) as FlexibleMarker
        // Intersecting with a flexible type intersects each bound separately: the lower bound
        // becomes A and B, the upper A and B?, each listed as the supertypes of a new constructor.
        assertEquals(listOf(a, type(b)), flexible.lowerBound.ctor.supertypes)
        assertEquals(listOf(a, type(b, true)), flexible.upperBound.ctor.supertypes)
        assertTrue(TypeChecks.isError(context.intersectTypes(arrayListOf(a, error))))
    }

    @Test
    fun identifiersAreQuotedAndClassIdsParsed() {
        val names = listOf("a", "b c", "fun", "1x", "count_1").map { IdentifierName(it) }
        // Names with a space, the keyword fun or a leading digit get backticks, while count_1
        // stays bare.
        assertEquals("a.`b c`.`fun`.`1x`.count_1", UtilityHelpers.joinIdentifiers(names))
        assertEquals(ClassIdentifier(QualifiedName("kotlin.collections"), QualifiedName("List"), false),
            UtilityHelpers.parseClassId("kotlin/collections/List"))
        assertEquals(ClassIdentifier(QualifiedName(""), QualifiedName("B"), true), UtilityHelpers.parseClassId(".B"))
    }

    @Test
    fun findExtensionRequiresExactlyOneHandler() {
        val t = ExtensionType("T")
        val one = Extension { t }
        // A fresh ExtensionType("T") finds one, so types are compared by value; two matches or
        // none throw IllegalArgumentException.
        assertEquals(one, UtilityHelpers.findExtension(listOf(Extension { ExtensionType("A") }, one), ExtensionType("T")))
        assertThrows(IllegalArgumentException::class.java) { UtilityHelpers.findExtension(listOf(one, Extension { t }), t) }
        assertThrows(IllegalArgumentException::class.java) { UtilityHelpers.findExtension(emptyList(), t) }
    }

    @Test
    fun flexibleRenderingsFoldIntoWildcards() {
        // The upper rendering may differ only by a trailing ?, which folds into ! under the new
        // prefix; equal renderings keep no mark, and different names give null.
        assertEquals("c.Int!", UtilityHelpers.mergeWildcards("a.Int", "a.", "b.Int?", "b.", "c."))
        assertEquals("c.Int", UtilityHelpers.mergeWildcards("a.Int", "a.", "b.Int", "b.", "c."))
        assertEquals(null, UtilityHelpers.mergeWildcards("a.Int", "a.", "b.Long", "b.", "c."))
        // Spaces inside the parentheses are ignored, and (a)(b) is two groups, not one group
        // wrapping a)(b.
        assertTrue(UtilityHelpers.matchesParenthesized("( a? )", "a?"))
        assertFalse(UtilityHelpers.matchesParenthesized("(a)(b)", "a)(b"))
    }
}
