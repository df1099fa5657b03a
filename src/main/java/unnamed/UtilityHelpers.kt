/*
 * Groups stateless static helpers that the rest of the program calls directly: font XML parsing,
 * content-provider and cursor queries, permission and app-op checks, saved-state wiring,
 * type-system traversal, identifier quoting and validation of push-notification links. Several
 * helpers build on each other: canWriteDocument reads columns through queryString and queryLong,
 * which close their cursors with closeCursor, and parseFontFamily uses skipElement and
 * loadBase64Arrays. In the same way, mergeWildcards relies on matchesNullableType, joinIdentifiers
 * on quoteIdentifier, and parseNotificationLink passes its resolved link through
 * buildAuthEndpoint. hasPathTo is the only user of the abstract members: it treats a
 * UtilityHelpers instance as a policy whose resolveChild maps each supertype, and it needs
 * TypeCheckState initialized before the search and cleared after it. No helper keeps state of its
 * own between calls.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.SystemClock
import android.provider.DocumentsContract.Document
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandleAttacher
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Reflection
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Subclasses serve as the supertype policy passed to hasPathTo, which compares a policy against
 * SupertypePolicies.NONE by identity to decide whether a node's supertypes are expanded at all.
 */
abstract class UtilityHelpers {
    abstract fun getName(): String

    /**
     * hasPathTo calls this once for every supertype reference of each node it expands and then
     * tests the returned node, so the result decides both what is checked for non-nullability and
     * what is searched next.
     */
    abstract fun resolveChild(state: TypeCheckState, type: TypeRef): TypeNode

    abstract fun onReset()

    companion object {

        // Scans the whole collection even after a first match so that a second handler for the
        // same type is detected. Types are compared with ==, so equal but
        // distinct type objects count as the same. Both a duplicate and a missing handler are
        // reported through Failures.illegalArgument with the requested type, and null is returned
        // only if that call returns. Example: with extensions of types A, T and T and a request
        // for T, the third element reaches the duplicate branch.
        @JvmStatic
        fun findExtension(list: Collection<Extension>, type: ExtensionType): Extension? {
            var match: Extension? = null
            for (candidate in list) {
                if (candidate.type == type) {
                    if (match != null) {
                        Failures.illegalArgument("Multiple extensions handle the same extension type: ", type)
                        return null
                    }
                    match = candidate
                }
            }
            if (match != null) {
                return match
            }
            Failures.illegalArgument("No extensions handle the extension type: ", type)
            return null
        }

        // Skips the current element together with all of its nested children.
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun skipElement(xmlPullParser: XmlPullParser) {
            // Must be called with the parser on a start tag, which depth 1 accounts for; each
            // nested start tag (event 2) adds one and each end tag (event 3) removes one, so the
            // loop stops right after the matching end tag. Example from <a> over <a><b/></a>: <b>
            // gives depth 2, </b> gives 1 and </a> gives 0, leaving the parser on </a>.
            var depth = 1
            while (depth > 0) {
                val next = xmlPullParser.next()
                if (next == XmlPullParser.START_TAG) {
                    depth++
                } else if (next == XmlPullParser.END_TAG) {
                    depth--
                }
            }
        }

        // A leading dot marks the identifier as local and is stripped before splitting. The text
        // before the last '/' becomes the package, with every '/' turned into '.', and the text
        // after it becomes the class name. Example: "kotlin/collections/List" gives package
        // "kotlin.collections" and name "List", and ".a/B" gives package "a", name "B" and the
        // local flag set.
        @JvmStatic
        fun parseClassId(value: String): ClassIdentifier {
            var name = value
            val isLocal = name.startsWith(".")
            if (isLocal) {
                name = name.substring(1)
            }
            return ClassIdentifier(
                QualifiedName(name.substringBeforeLast('/', "").replace('/', '.')),
                QualifiedName(name.substringAfterLast('/')),
                isLocal
            )
        }

        // True when type equals other with its '?' characters removed, when other is type plus a
        // trailing '?', or when other is type wrapped in parentheses followed by '?'. Examples:
        // ("Int", "Int?") passes the first test, while ("(A) -> B", "((A) -> B)?") fails the first
        // two tests and passes only the third.
        @JvmStatic
        fun matchesNullableType(type: String, other: String): Boolean =
            type == other.replace("?", "") || other.endsWith("?") && "$type?" == other || "($type)?" == other

        // Registers a PropSpec for every border, background and box-shadow style prop into
        // registry.props, which is cast before writing and so must be a mutable map at runtime.
        // Each spec pairs the prop name with a converter for its value type and a setter that
        // carries the slot the value belongs to.
        @JvmStatic
        fun registerBorderProps(registry: PropRegistry) {
            @Suppress("UNCHECKED_CAST")
            val props = registry.props as MutableMap<String, PropSpec>

            // Each name is paired with the slot index passed to ColorPropSetter; the indices are
            // listed explicitly instead of following array order, so "borderColor" uses 8 while
            // "borderLeftColor" uses 0 and "borderTopColor" uses 1.
            val colorProps = arrayOf(
                "borderColor" to 8,
                "borderLeftColor" to 0,
                "borderRightColor" to 2,
                "borderTopColor" to 1,
                "borderBottomColor" to 3,
                "borderStartColor" to 4,
                "borderEndColor" to 5,
                "borderBlockColor" to 9,
                "borderBlockEndColor" to 10,
                "borderBlockStartColor" to 11
            )
            val colorSetter = BorderSetter(1)
            for (pair in colorProps) {
                val name = pair.first
                val setter = ColorPropSetter(0, colorSetter, pair.second)
                // The registry is keyed by the boxed Int class together with a true flag. A
                // registered converter is reused unchanged, and only when none exists is a
                // TypedConverter built for this color kind.
                var converter = ConverterRegistry.converters.get(
                    Pair(Reflection.getOrCreateKotlinClass(Int::class.javaObjectType), true)
                ) as PropConverter?
                if (converter == null) {
                    // A failure while building the converter is captured as ResultFailure instead
                    // of propagating, then turned into null so the elvis below falls back to
                    // Converters.fallbackFor for the type. The PropConverter made here belongs to
                    // this one spec and is not written back into ConverterRegistry.
                    val result: Any? = try {
                        TypedConverter(Serializers.serializerFor(PropTypes.INT), ConverterKind.BORDER_COLOR)
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    val typed = (if (result is ResultFailure) null else result) as TypedConverter?
                        ?: Converters.fallbackFor(Reflection.typeOf(Int::class.javaObjectType))
                    converter = PropConverter(null, typed)
                }
                // Assigning into props replaces any existing spec under the same name, so a later
                // registration of the same key wins.
                props[name] = PropSpec(name, converter, setter)
            }

            val widthProps = arrayOf(
                "borderWidth",
                "borderLeftWidth",
                "borderRightWidth",
                "borderTopWidth",
                "borderBottomWidth",
                "borderStartWidth",
                "borderEndWidth"
            )
            val widthSetter = BorderSetter(3)
            // The position in widthProps is the slot given to IndexedPropSetter, so the array
            // order matters: "borderTopWidth" is slot 3 and "borderEndWidth" slot 6. Widths pass 1
            // as the last argument where the radius setters pass 0.
            for ((index, name) in widthProps.withIndex()) {
                val setter = IndexedPropSetter(widthSetter, index, 1)
                var converter = ConverterRegistry.converters.get(
                    Pair(Reflection.getOrCreateKotlinClass(Float::class.javaObjectType), true)
                ) as PropConverter?
                if (converter == null) {
                    val result: Any? = try {
                        TypedConverter(Serializers.serializerFor(PropTypes.FLOAT), ConverterKind.BORDER_WIDTH)
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    val typed = (if (result is ResultFailure) null else result) as TypedConverter?
                        ?: Converters.fallbackFor(Reflection.typeOf(Float::class.javaObjectType))
                    converter = PropConverter(null, typed)
                }
                props[name] = PropSpec(name, converter, setter)
            }

            val radiusProps = arrayOf(
                "borderRadius",
                "borderTopLeftRadius",
                "borderTopRightRadius",
                "borderBottomRightRadius",
                "borderBottomLeftRadius",
                "borderTopStartRadius",
                "borderTopEndRadius",
                "borderBottomStartRadius",
                "borderBottomEndRadius",
                "borderEndEndRadius",
                "borderEndStartRadius",
                "borderStartEndRadius",
                "borderStartStartRadius"
            )
            val radiusSetter = BorderSetter(2)
            // Same steps as the widths, but with radiusSetter and a last argument of 0;
            // "borderTopLeftRadius" gets slot 1 and "borderStartStartRadius" slot 12.
            for ((index, name) in radiusProps.withIndex()) {
                val setter = IndexedPropSetter(radiusSetter, index, 0)
                var converter = ConverterRegistry.converters.get(
                    Pair(Reflection.getOrCreateKotlinClass(Float::class.javaObjectType), true)
                ) as PropConverter?
                if (converter == null) {
                    val result: Any? = try {
                        TypedConverter(Serializers.serializerFor(PropTypes.FLOAT), ConverterKind.BORDER_RADIUS)
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    val typed = (if (result is ResultFailure) null else result) as TypedConverter?
                        ?: Converters.fallbackFor(Reflection.typeOf(Float::class.javaObjectType))
                    converter = PropConverter(null, typed)
                }
                props[name] = PropSpec(name, converter, setter)
            }

            // The last three props each get their own StylePropSetter, with converters looked up
            // by String, Int and ReadableArray respectively and the same build-or-fallback steps
            // as the loops above.
            val styleSetter = StylePropSetter(17)
            var styleConverter = ConverterRegistry.converters.get(
                Pair(Reflection.getOrCreateKotlinClass(String::class.java), true)
            ) as PropConverter?
            if (styleConverter == null) {
                val result: Any? = try {
                    TypedConverter(Serializers.serializerFor(PropTypes.STRING), ConverterKind.BORDER_STYLE)
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                val typed = (if (result is ResultFailure) null else result) as TypedConverter?
                    ?: Converters.fallbackFor(Reflection.typeOf(String::class.java))
                styleConverter = PropConverter(null, typed)
            }
            props["borderStyle"] = PropSpec("borderStyle", styleConverter, styleSetter)

            val backgroundSetter = StylePropSetter(16)
            var backgroundConverter = ConverterRegistry.converters.get(
                Pair(Reflection.getOrCreateKotlinClass(Int::class.javaObjectType), true)
            ) as PropConverter?
            if (backgroundConverter == null) {
                val result: Any? = try {
                    TypedConverter(Serializers.serializerFor(PropTypes.INT), ConverterKind.BACKGROUND_COLOR)
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                val typed = (if (result is ResultFailure) null else result) as TypedConverter?
                    ?: Converters.fallbackFor(Reflection.typeOf(Int::class.javaObjectType))
                backgroundConverter = PropConverter(null, typed)
            }
            props["backgroundColor"] = PropSpec("backgroundColor", backgroundConverter, backgroundSetter)

            val shadowSetter = StylePropSetter(18)
            var shadowConverter = ConverterRegistry.converters.get(
                Pair(Reflection.getOrCreateKotlinClass(ReadableArray::class.java), true)
            ) as PropConverter?
            if (shadowConverter == null) {
                // Unlike the scalar props, the serializer type for ReadableArray is built through
                // PropTypes.of with the class, a true flag and a null third argument rather than
                // taken from a PropTypes constant.
                val result: Any? = try {
                    TypedConverter(
                        Serializers.serializerFor(PropTypes.of(ReadableArray::class.java, true, null)),
                        ConverterKind.BOX_SHADOW
                    )
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                val typed = (if (result is ResultFailure) null else result) as TypedConverter?
                    ?: Converters.fallbackFor(Reflection.typeOf(ReadableArray::class.java))
                shadowConverter = PropConverter(null, typed)
            }
            props["boxShadow"] = PropSpec("boxShadow", shadowConverter, shadowSetter)
        }

        // Requires that the caller or this process holds the URI grant checked with mode 2
        // (Intent.FLAG_GRANT_WRITE_URI_PERMISSION), where 0 means
        // PackageManager.PERMISSION_GRANTED, and then reads the document's mime_type and flags
        // columns. It returns true for a non-empty mime type with flag 4 (delete supported), a
        // directory mime type with flag 8 (create in directory) or flag 2 (write supported). A
        // failed query yields a null mime type and flags 0, which gives false.
        @JvmStatic
        fun canWriteDocument(context: ReactApplicationContext, uri: Uri): Boolean {
            if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                val mimeType = queryString(context, uri, "mime_type")
                val flags = queryLong(context, uri, "flags", 0L).toInt()
                if (!TextUtils.isEmpty(mimeType) && ((flags and Document.FLAG_SUPPORTS_DELETE) != 0
                            || "vnd.android.document/directory" == mimeType && (flags and Document.FLAG_DIR_SUPPORTS_CREATE) != 0
                            || !TextUtils.isEmpty(mimeType) && (flags and Document.FLAG_SUPPORTS_WRITE) != 0)
                ) {
                    return true
                }
            }
            return false
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
        @JvmStatic
        fun checkPermission(context: Context, permission: String): Int {
            val myPid = android.os.Process.myPid()
            val myUid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // A result of -1 (PackageManager.PERMISSION_DENIED) is a missing runtime grant.
            // Anything else moves on to the app-op check, and a permission with no app op counts
            // as granted outright.
            if (context.checkPermission(permission, myPid, myUid) != PackageManager.PERMISSION_DENIED) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    // When the context has no package name, the first package registered for this
                    // uid is used instead; a uid with no packages counts as denied.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return -1
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackageName = context.packageName
                    val mode: Int
                    // currentUid and currentPackageName come from the same sources as before, so
                    // this branch is taken when the package is the context's own. A package found
                    // through getPackagesForUid differs from the null context name and goes to
                    // noteProxyOpNoThrow instead.
                    if (currentUid == myUid && currentPackageName == packageName) {
                        // On API 29 and later, the op is first checked for the Binder calling uid.
                        // Only if that gives mode 0 (AppOpsManager.MODE_ALLOWED) is it checked
                        // again for this uid under the context's op package name. A missing
                        // AppOpsManager yields mode 1, which is not allowed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            var result = if (appOpsManager == null) {
                                AppOpsManager.MODE_IGNORED
                            } else {
                                appOpsManager.checkOpNoThrow(op, callingUid, packageName)
                            }
                            if (result == AppOpsManager.MODE_ALLOWED) {
                                val opPackageName = ContextOps.getOpPackageName(context)
                                result = if (appOpsManager != null) appOpsManager.checkOpNoThrow(op, myUid, opPackageName) else AppOpsManager.MODE_IGNORED
                            }
                            mode = result
                        } else {
                            mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                    }
                    // Every mode other than 0 maps to -2, so ignored, errored and default modes
                    // all count as an app-op denial.
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        return -2
                    }
                }
                return 0
            }
            return -1
        }

        // When a cause is given, closing goes through CommonUtil.closeResource. Any exception from
        // that is attached to the cause as suppressed and not rethrown, so the original failure
        // stays the reported one. With no cause, the resource is closed directly and a close
        // failure reaches the caller. A null closeable is ignored.
        @JvmStatic
        fun closeWithError(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        CommonUtil.closeResource(closeable)
                    } catch (e: Throwable) {
                        cause.addSuppressed(e)
                    }
                    return
                }
                if (closeable is AutoCloseable) {
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    val service: ExecutorService = closeable
                    if (service !== ForkJoinPool.commonPool()) {
                        var terminated = service.isTerminated
                        if (!terminated) {
                            service.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        service.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                } else if (closeable is TypedArray) {
                    closeable.recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    closeable.release()
                } else {
                    if (closeable !is MediaDrm) {
                        Unreachable.fail()
                        return
                    }
                    closeable.release()
                }
            }
        }

        // Unchecked exceptions from closing are rethrown while checked ones are swallowed. The
        // query helpers call this from finally blocks, where a cursor that was never obtained is
        // null and is skipped.
        @JvmStatic
        fun closeCursor(cursor: Cursor?) {
            if (cursor != null) {
                try {
                    CommonUtil.closeCursor(cursor)
                } catch (e: java.lang.RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
            }
        }

        // Bits in mask replace arguments with defaults: bit 4 swaps context for
        // TypeContext.SIMPLE, bit 8 swaps preparator for TypePreparator.DEFAULT, and other bits
        // are ignored. Example: mask 12 uses both defaults, while mask 0 keeps both arguments. The
        // second constructor flag is always true and the refiner is always TypeRefiner.DEFAULT.
        @JvmStatic
        fun createDefaultOptions(errorTypesEqual: Boolean, context: TypeContext?, preparator: TypePreparator?, mask: Int): TypeCheckState {
            val typeContext = if ((mask and 4) != 0) TypeContext.SIMPLE else context
            val typePreparator = if ((mask and 8) != 0) TypePreparator.DEFAULT else preparator
            return TypeCheckState(errorTypesEqual, true, typeContext, typePreparator, TypeRefiner.DEFAULT)
        }

        // True when the strings are equal, or when type is exactly one pair of parentheses around
        // text that, trimmed, equals expected. The scan requires type to start with '(' and rejects
        // a depth that returns to zero before the last character. For example, "(a)(b)" fails at
        // index 2, "((a)" ends at depth 1 and fails, and "( a? )" against "a?" passes because
        // depth reaches 0 only at the final ')'.
        @JvmStatic
        fun matchesParenthesized(type: String, expected: String?): Boolean {
            if (type == expected) {
                return true
            }
            if (type.isEmpty()) {
                return false
            }
            var index = 0
            var depth = 0

            while (index < type.length) {
                val charAt = type.get(index)
                if (index == 0 && charAt != '(') {
                    return false
                }
                if (charAt == '(') {
                    depth++
                } else if (charAt == ')') {
                    depth--
                    if (depth == 0 && index != type.length - 1) {
                        return false
                    }
                }
                index++
            }
            return if (depth == 0) type.substring(1, type.length - 1).trim() == expected else false
        }

        // Returns value unchanged only when value and binding are non-null, binding carries the
        // prefix tested below, binding equals expectedBinding and PushNotification.idValidator
        // accepts value. Every other input, including a null expectedBinding, gives null.
        @JvmStatic
        fun getValidMessageId(value: String?, binding: String?, expectedBinding: String?): String? {
            if (value == null || binding == null) {
                return null
            } else if (binding.startsWith("base44:") && binding == expectedBinding && PushNotification.idValidator.isValid(value)) {
                return value
            } else {
                return null
            }
        }

        // Must run while the lifecycle is still INITIALIZED or CREATED; otherwise ErrorLogger.fail
        // is called and nothing is registered. The loop walks the registry's providers until it
        // reaches the entry under the internal handles key, and provider is null only when the
        // iterator runs out first. The provider and its SavedStateHandleAttacher observer are
        // added only when none is registered, so repeated calls on one owner register once.
        @JvmStatic
        fun enableSavedStateHandles(owner: SavedStateOwner) {
            val state = owner.getLifecycle().currentState
            if (state != Lifecycle.State.INITIALIZED && state != Lifecycle.State.CREATED) {
                ErrorLogger.fail("Failed requirement.")
                return
            }
            // The registry's components must be a ProviderMap whose iterator is a
            // ProviderIterator; otherwise these casts throw ClassCastException.
            val iterator = (owner.getSavedStateRegistry().components as ProviderMap).iterator()
            var provider: StateProvider?
            do {
                val entries = iterator as ProviderIterator
                if (!entries.hasNext()) {
                    provider = null
                    break
                }
                val entry = entries.next() as Map.Entry<*, *>
                val key = entry.key as String
                provider = entry.value as StateProvider
            } while (key != "androidx.lifecycle.internal.SavedStateHandlesProvider")
            if (provider == null) {
                // owner must also be a StoreOwner, because HandlesProvider is built from it; the
                // cast throws for any other owner.
                val handlesProvider = HandlesProvider(owner.getSavedStateRegistry(), owner as StoreOwner)
                owner.getSavedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handlesProvider)
                owner.getLifecycle().addObserver(SavedStateHandleAttacher(handlesProvider))
            }
        }

        // Queries only the document_id column and reports whether any row came back. Any
        // exception, including the NullPointerException from a null cursor, is logged and turned
        // into false, and the cursor is closed in finally in every case.
        @JvmStatic
        fun documentExists(context: ReactApplicationContext, uri: Uri): Boolean {
            val contentResolver = context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(uri, arrayOf("document_id"), null, null, null)
                return cursor!!.count > 0
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                return false
            } finally {
                closeCursor(cursor)
            }
        }

        // Looks the column up by its plain name, then with backticks around it, then by suffix on
        // older APIs, and returns the first index found. When all of these fail, the available
        // column names are gathered into an error report.
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, str: String): Int {
            var columnIndex = cursor.getColumnIndex(str)
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex("`$str`")
                if (columnIndex < 0) {
                    var found = -1
                    // On API 25 and below, a name carrying a prefix, such as "user.id" or
                    // "`user.id`", is accepted by suffix. The length check demands at least one
                    // character before the dot: for "id", "user.id" (7 >= 4) ends with ".id" and
                    // is taken, while ".id" alone (3 < 4) is not. The first matching column wins.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && str.length != 0) {
                        val columnNames = cursor.columnNames
                        val suffix = ".$str"
                        val quotedSuffix = ".$str`"
                        for ((index, columnName) in columnNames.withIndex()) {
                            if (columnName.length >= str.length + 2
                                && (columnName.endsWith(suffix) || columnName[0] == '`' && columnName.endsWith(quotedSuffix))
                            ) {
                                found = index
                                break
                            }
                        }
                    }
                    columnIndex = found
                }
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            // The column list only feeds the error message, so a failure while reading it is
            // logged and replaced by "unknown" rather than hiding the missing-column report.
            var allColumns: String
            try {
                val columnNames = cursor.columnNames
                allColumns = columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                allColumns = "unknown"
            }
            val sb = StringBuilder()
            sb.append("column '")
            sb.append(str)
            sb.append("' does not exist. Available columns: ")
            sb.append(allColumns)

            // The missing column is reported through ErrorLogger.fail, and 0 is returned only if
            // that call returns.
            ErrorLogger.fail(sb.toString())
            return 0
        }

        // Builds a factory holding one initializer for HandlesModel and asks the owner's model
        // store for the entry under a fixed key. It uses the owner's default extras when it offers
        // them and empty extras otherwise. Because the key is fixed, every call for one owner
        // refers to the same store entry.
        @JvmStatic
        fun getSavedStateHandlesViewModel(owner: StoreOwner): HandlesModel {
            val list = ArrayList<ModelInitializer>()
            val modelClass = HandlesModel::class
            list.add(ModelInitializer(modelClass.java))
            val factory = InitializerFactory(*list.toTypedArray())
            return ModelProvider(
                owner.getModelStore(),
                factory,
                if (owner is HasDefaultExtras) owner.getDefaultExtras() else EmptyExtras.INSTANCE
            ).get("androidx.lifecycle.internal.SavedStateHandlesVM", HandlesModel::class.java) as HandlesModel
        }

        // Searches the supertype graph of start for a type that is a non-nullable class type or
        // definitely not null. It returns true as soon as one is found and false once the graph is
        // exhausted, and policy decides how each supertype reference becomes the next node.
        @JvmStatic
        fun hasPathTo(state: TypeCheckState, start: TypeNode, policy: UtilityHelpers): Boolean {
            val nonePolicy = SupertypePolicies.NONE
            val typeSystem = state.typeSystem
            // Shortcut: start itself already qualifies, so the shared deque and set are never
            // touched.
            if (typeSystem.isClassType(start) && !typeSystem.isMarkedNullable(start) || typeSystem.isDefinitelyNotNull(start)) {
                return true
            }

            // initialize has to come before supertypesDeque and supertypesSet are used, and clear
            // runs on both exits so the shared state is released for the next check.
            state.initialize()
            val deque = state.supertypesDeque
            val visited = state.supertypesSet
            deque.push(start)
            while (!deque.isEmpty()) {
                val current = deque.pop() as TypeNode
                // The visited set stops revisits, so graphs where several paths reach the same
                // supertype, or that loop back, still end.
                if (visited.add(current)) {
                    // A nullable node maps to the NONE policy, which is then turned into null.
                    // That node is marked visited, but its supertypes are never expanded.
                    var currentPolicy: UtilityHelpers? = if (typeSystem.isMarkedNullable(current)) nonePolicy else policy
                    if (currentPolicy == nonePolicy) {
                        currentPolicy = null
                    }
                    if (currentPolicy == null) {
                        continue
                    }
                    for (supertype in typeSystem.supertypes(typeSystem.typeConstructor(current)) as Collection<*>) {
                        val next = currentPolicy.resolveChild(state, supertype as TypeRef)
                        if (typeSystem.isClassType(next) && !typeSystem.isMarkedNullable(next) || typeSystem.isDefinitelyNotNull(next)) {
                            state.clear()
                            return true
                        }
                        deque.add(next)
                    }
                }
            }
            state.clear()
            return false
        }

        // Error types match any constructor, nullable types match none, and stub types match any
        // when the state says so. Otherwise the result is equality of the type's constructor with
        // constructor, as decided by the type system.
        @JvmStatic
        fun checkTypeMatch(state: TypeCheckState, type: TypeNode, constructor: ConstructorRef): Boolean {
            val typeSystem = state.typeSystem
            if (typeSystem.isError(type)) {
                return true
            }
            if (typeSystem.isMarkedNullable(type)) {
                return false
            }
            if (state.stubTypesEqualAny) {
                if (typeSystem.isStubType(type)) return true
            }
            return typeSystem.areEqualTypeConstructors(typeSystem.typeConstructor(type), constructor)
        }

        // Returns null when no override string is stored. Otherwise the string is parsed as JSON,
        // in which updateUrl and requestHeaders are both optional and become null when missing.
        // Header values are converted with toString into a LinkedHashMap, keeping the order of the
        // map JsonUtil.toMap returns. Malformed JSON is not caught, so the JSONException from
        // JSONObject reaches the caller.
        @JvmStatic
        fun readUpdatesConfigOverride(context: Context): UpdatesConfigOverride? {
            val sharedPreferences: SharedPreferences? = context.getSharedPreferences("dev.expo.updates.prefs", Context.MODE_PRIVATE)
            var headers: LinkedHashMap<String, String>? = null
            val string = if (sharedPreferences != null) {
                sharedPreferences.getString("updatesConfigOverride", null)
            } else {
                null
            }
            if (string != null) {
                val json = JSONObject(string)
                val updateUrl: String? = if (json.has("updateUrl")) json.getString("updateUrl") else null
                val uri = if (updateUrl != null) Uri.parse(updateUrl) else null
                val requestHeaders: JSONObject? = if (json.has("requestHeaders")) json.getJSONObject("requestHeaders") else null
                if (requestHeaders != null) {
                    val values = JsonUtil.toMap(requestHeaders)
                    val map = LinkedHashMap<String, String>(MapSizes.capacityFor(values.size))
                    for ((key, value) in values) {
                        map[key] = value.toString()
                    }
                    headers = map
                }
                return UpdatesConfigOverride(uri, headers)
            }
            return null
        }

        // Takes an instance from PointerEvent.POOL when one is available and allocates only when
        // the pool returns null. Every field is assigned because a pooled object still carries the
        // values of its previous use. timestamp and creationTime share one
        // SystemClock.uptimeMillis reading, so they are equal at creation.
        @JvmStatic
        fun obtainTouchEvent(
            surfaceId: Int,
            viewTag: Int,
            eventType: PointerEventType?,
            x: Float,
            y: Float,
            rawX: Float,
            rawY: Float,
            pointerIndex: Int,
            traversalIndex: Int,
            traversalIndex2: Int,
            buttonState: Int
        ): PointerEvent {
            var obj = PointerEvent.POOL.acquire()
            if (obj == null) {
                obj = PointerEvent()
            }
            val uptimeMillis = SystemClock.uptimeMillis()
            obj.surfaceId = surfaceId
            obj.viewTag = viewTag
            obj.timestamp = uptimeMillis
            obj.eventType = eventType
            obj.x = x
            obj.y = y
            obj.rawX = rawX
            obj.rawY = rawY
            obj.pointerIndex = pointerIndex
            obj.traversalIndex = traversalIndex
            obj.traversalIndex2 = traversalIndex2
            obj.buttonState = buttonState
            obj.creationTime = uptimeMillis
            return obj
        }

        // Reads a font-family XML resource into either a provider-backed family or a family of
        // bundled font files. Events are skipped up to the first start tag (2) or the end of the
        // document (1), and reaching the end first throws. parser.require then demands a
        // font-family start tag and throws otherwise. Setting both the provider authority and
        // package selects the provider path; otherwise font children are read. Missing fetch
        // strategy and timeout default to 1 and 500.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseFontFamily(parser: XmlResourceParser, resources: Resources): FontFamilyEntry? {
            val unit = TimeUnit.DAYS
            var next: Int
            do {
                next = parser.next()
            } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            parser.require(XmlPullParser.START_TAG, null, "font-family")
            if (parser.name == "font-family") {
                val array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontFamily)
                val providerAuthority = array.getString(0)
                val providerPackage = array.getString(5)
                val query = array.getString(6)
                val secondQuery = array.getString(2)
                val certificatesId = array.getResourceId(1, 0)
                val fetchStrategy = array.getInteger(3, 1)
                val fetchTimeout = array.getInteger(4, 500)
                val systemFontFamily = array.getString(7)
                array.recycle()
                // Provider path: each fallback child gives one query, and other children are
                // skipped with skipElement. Without any fallback child, the family's own query is
                // required, and the second query is appended after it when present, both with no
                // system font or variation settings.
                if (providerAuthority != null && providerPackage != null) {
                    val certificates = loadBase64Arrays(resources, certificatesId)
                    val requests = ArrayList<ProviderFontQuery>()
                    // Loops until the end tag of font-family (event 3), passing over non-start
                    // events such as text.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        if (parser.name == "fallback") {
                            val fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fallback)
                            val request = try {
                                val fallbackQuery = fallbackArray.getString(0)
                                val systemFont = fallbackArray.getString(1)
                                val variationSettings = fallbackArray.getString(2)
                                // A fallback without a query attribute throws, so one bad child
                                // aborts the whole parse.
                                if (fallbackQuery == null) {
                                    throw XmlPullParserException("query attribute must be set in fallback element")
                                }
                                // Consumes everything nested in the fallback up to its own end
                                // tag, so the outer loop continues with the next sibling.
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    skipElement(parser)
                                }
                                ProviderFontQuery(providerAuthority, providerPackage, fallbackQuery, certificates, systemFont, variationSettings)
                            } catch (e: Throwable) {
                                if (fallbackArray != null) {
                                    try {
                                        if (fallbackArray is AutoCloseable) {
                                            fallbackArray.close()
                                        } else if (fallbackArray is ExecutorService) {
                                            val service = fallbackArray as ExecutorService
                                            if (service !== ForkJoinPool.commonPool()) {
                                                var terminated = service.isTerminated
                                                if (!terminated) {
                                                    service.shutdown()
                                                    var interrupted = false
                                                    while (!terminated) {
                                                        try {
                                                            terminated = service.awaitTermination(1L, unit)
                                                        } catch (e1: InterruptedException) {
                                                            if (!interrupted) {
                                                                service.shutdownNow()
                                                                interrupted = true
                                                            }
                                                        }
                                                    }
                                                    if (interrupted) {
                                                        Thread.currentThread().interrupt()
                                                    }
                                                }
                                            }
                                        } else {
                                            fallbackArray.recycle()
                                        }
                                    } catch (e1: Throwable) {
                                        e.addSuppressed(e1)
                                    }
                                }
                                throw e
                            }
                            // On success, the same release runs once the request is built, so each
                            // obtained fallback array is released on both the success and the
                            // failure path.
                            if (fallbackArray is AutoCloseable) {
                                fallbackArray.close()
                            } else if (fallbackArray is ExecutorService) {
                                val service = fallbackArray as ExecutorService
                                if (service !== ForkJoinPool.commonPool()) {
                                    var terminated = service.isTerminated
                                    if (!terminated) {
                                        service.shutdown()
                                        var interrupted = false
                                        while (!terminated) {
                                            try {
                                                terminated = service.awaitTermination(1L, unit)
                                            } catch (e: InterruptedException) {
                                                if (!interrupted) {
                                                    service.shutdownNow()
                                                    interrupted = true
                                                }
                                            }
                                        }
                                        if (interrupted) {
                                            Thread.currentThread().interrupt()
                                        }
                                    }
                                }
                            } else {
                                fallbackArray.recycle()
                            }
                            requests.add(request)
                            continue
                        }
                        skipElement(parser)
                    }
                    val family: ProviderFontFamily
                    if (!requests.isEmpty()) {
                        family = ProviderFontFamily(requests, fetchStrategy, fetchTimeout, systemFontFamily)
                    } else {
                        // With no fallback child and no query attribute, the problem is reported
                        // through ErrorLogger.fail and null is returned.
                        if (query == null) {
                            ErrorLogger.fail("The provider font XML requires query attribute or fallback children.")
                            return null
                        }
                        requests.add(ProviderFontQuery(providerAuthority, providerPackage, query, certificates, null, null))
                        if (secondQuery != null) {
                            requests.add(ProviderFontQuery(providerAuthority, providerPackage, secondQuery, certificates, null, null))
                        }
                        family = ProviderFontFamily(requests, fetchStrategy, fetchTimeout, systemFontFamily)
                    }
                    return family
                }
                val fonts = ArrayList<FontFileEntry>()
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        continue
                    }
                    if (parser.name == "font") {
                        val fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.font)
                        // Each attribute is read from a preferred index and falls back to a second
                        // index when the first has no value. Weight uses 8 then 1 (default 400),
                        // italic uses 6 then 2 (true only when the value is 1), ttc index uses 9
                        // then 3 (default 0), variation settings use 7 then 4, and the font file
                        // uses 5 then 0.
                        var weightIndex = 8
                        if (!fontArray.hasValue(8)) {
                            weightIndex = 1
                        }
                        val weight = fontArray.getInt(weightIndex, 400)
                        val italic = 1 == fontArray.getInt(if (fontArray.hasValue(6)) 6 else 2, 0)
                        var ttcIndexIndex = 9
                        if (!fontArray.hasValue(9)) {
                            ttcIndexIndex = 3
                        }
                        val variationSettings = fontArray.getString(if (fontArray.hasValue(7)) 7 else 4)
                        val ttcIndex = fontArray.getInt(ttcIndexIndex, 0)
                        val fontIndex = if (fontArray.hasValue(5)) 5 else 0
                        // The same index supplies both a resource id, which is 0 when the value is
                        // not a reference, and the string value, so a font entry keeps whichever
                        // form the XML gave.
                        val resourceId = fontArray.getResourceId(fontIndex, 0)
                        val fileName = fontArray.getString(fontIndex)
                        fontArray.recycle()
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipElement(parser)
                        }
                        fonts.add(FontFileEntry(weight, ttcIndex, resourceId, fileName, variationSettings, italic))
                        continue
                    }
                    skipElement(parser)
                }
                // A family without a single font child gives null rather than an empty family.
                if (fonts.isEmpty()) {
                    return null
                }
                return FontFileFamily(fonts.toTypedArray())
            }
            skipElement(parser)
            return null
        }

        // Returns a match for appName and url only when appName is non-blank, the url's host
        // equals serverConfig.host, the url parses as a java.net.URI and its normalized path is
        // not an auth path. Every other case gives null, and a parse failure is caught as
        // ResultFailure and treated as having no path.
        @JvmStatic
        fun buildAuthEndpoint(appName: String?, url: String?, serverConfig: ServerConfig): AppUrlMatch? {
            if (appName != null && !appName.isBlank() && url != null
                && UrlMapper.hostOf(url) == serverConfig.host as String
            ) {
                val path: Any? = try {
                    URI(url).normalize().path
                } catch (th: Throwable) {
                    ResultFailure(th)
                }
                val normalizedPath = (if (path is ResultFailure) null else path) as String?
                if (normalizedPath != null) {
                    // Flags 66 combine Pattern.CASE_INSENSITIVE and Pattern.UNICODE_CASE. The
                    // pattern matches "/api/apps/auth" or "/api/apps/<one segment>/auth" followed
                    // by '/' or the end. So "/api/apps/x/auth/cb" and "/API/APPS/AUTH" match and
                    // give null, while "/api/apps/x/authorize" does not match. Normalizing first
                    // folds "/api/y/../apps/auth" into a match.
                    val pattern = Pattern.compile("^/api/apps/(?:auth|[^/]+/auth)(?:/|\$)", 66)
                    if (!pattern.matcher(normalizedPath).find()) {
                        return AppUrlMatch(appName, url)
                    }
                }
            }
            return null
        }

        // Reads one column of the first row, and an empty result or a SQL NULL gives defaultValue.
        // A null uri or cursor throws inside the try and, like any other Exception, is logged and
        // turned into defaultValue. The cursor is closed in finally in every case.
        @JvmStatic
        fun queryLong(context: Context, uri: Uri?, column: String?, defaultValue: Long): Long {
            val contentResolver = context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(uri!!, arrayOf(column), null, null, null)
                if (!cursor!!.moveToFirst() || cursor.isNull(0)) {
                    return defaultValue
                }
                return cursor.getLong(0)
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                return defaultValue
            } finally {
                closeCursor(cursor)
            }
        }

        // Same steps as queryLong, but null is returned for an empty result, a SQL NULL or any
        // failed query, and the cursor is closed in finally in every case.
        @JvmStatic
        fun queryString(context: Context, uri: Uri?, column: String?): String? {
            val contentResolver = context.contentResolver
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(uri!!, arrayOf(column), null, null, null)
                if (!cursor!!.moveToFirst() || cursor.isNull(0)) {
                    return null
                }
                return cursor.getString(0)
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                return null
            } finally {
                closeCursor(cursor)
            }
        }

        // Turns a push data map into a PushNotification only if every check passes, returning null
        // at the first failure. The checks are the binding rule, a type other than "silent",
        // matching site ids, a usable link on the configured host outside the auth paths, a
        // non-blank notificationId and a non-blank body. JSON in "extraMetaData" or "data" that
        // fails to parse is treated as absent rather than rejecting the message.
        @JvmStatic
        fun parseNotificationLink(data: DataMap, siteId: String, serverConfig: ServerConfig, binding: String): PushNotification? {
            // If the message names a binding, the caller's binding must equal the prefix tested
            // below followed by that name. If it names none, the caller's binding must not start
            // with that prefix. Example: a message binding "x" is accepted only together with the
            // prefix plus "x".
            val boundTo = data.get("base44Binding")
            if ((boundTo == null || binding == "base44:" + boundTo) && (boundTo != null || !binding.startsWith("base44:"))
                && data.get("type") != "silent"
            ) {
                val extraMetaData = data.get("extraMetaData")
                val extra: JSONObject?
                if (extraMetaData != null) {
                    val parsed: Any? = try {
                        JSONObject(extraMetaData)
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    extra = (if (parsed is ResultFailure) null else parsed) as JSONObject?
                } else {
                    extra = null
                }
                val payloadData = data.get("data")
                val payload: JSONObject?
                if (payloadData != null) {
                    val parsed: Any? = try {
                        JSONObject(payloadData)
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    payload = (if (parsed is ResultFailure) null else parsed) as JSONObject?
                } else {
                    payload = null
                }
                // Site ids come from four places. Null sources are dropped here and empty ids just
                // below, so a key that optString finds missing does not count as a mismatch.
                val siteIds =
                    arrayOf<String?>(
                        data.get("metaSiteId"),
                        extra?.optString("metaSiteId"),
                        payload?.optString("metaSiteId"),
                        payload?.optString("businessId")
                    ).filterNotNull()
                val nonEmptyIds = ArrayList<Any?>()
                for (id in siteIds) {
                    if ((id as String).length > 0) {
                        nonEmptyIds.add(id)
                    }
                }
                // Every non-empty site id in the message must match the expected one.
                if (!nonEmptyIds.isEmpty()) {
                    val iterator = nonEmptyIds.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as String) != siteId) {
                            return null
                        }
                    }
                }
                // Candidate links are tried in this order, top-level keys before payload keys, and
                // the first non-empty element the filtering sequence yields is used. Having no
                // such element rejects the message.
                val links =
                    arrayOf<String?>(
                        data.get("deeplink"),
                        data.get("link"),
                        data.get("deepLink"),
                        data.get("url"),
                        payload?.optString("deeplink"),
                        payload?.optString("link"),
                        payload?.optString("deepLink"),
                        payload?.optString("url")
                    ).asSequence()
                val filter = LinkFilter(29)
                val filtered = FilteringSequence(links, false, filter)
                val linkIterator = FilteringIterator(filtered)
                var candidate: Any? = null
                do {
                    if (!linkIterator.hasNext()) {
                        candidate = null
                        break
                    }
                    candidate = linkIterator.next()
                } while ((candidate as String).length <= 0)
                val link = candidate as String? ?: return null
                var target = link.removePrefix("brandedLite://")
                if (!target.isBlank() && !target.startsWith("//")) {
                    if (!target.contains(':')) {
                        target = "https://${serverConfig.host as String}/${target.trimStart('/')}"
                    }
                    // The final link must pass buildAuthEndpoint with a fixed app name, so it has
                    // to be on serverConfig.host and outside the /api/apps auth paths. A link to
                    // any other host is dropped.
                    if (buildAuthEndpoint("wix", target, serverConfig) == null) {
                        return null
                    }
                    // A missing or blank notificationId rejects the message.
                    var notificationId = data.get("notificationId")
                    if (notificationId != null) {
                        if (notificationId.isBlank()) {
                            notificationId = null
                        }
                        if (notificationId == null) {
                            return null
                        }
                        // The title falls back from contentTitle to title to an empty string and
                        // never rejects the message. The body falls back from contentText to body
                        // and must be present and non-blank.
                        var title = data.get("contentTitle")
                        if (title == null) {
                            title = data.get("title")
                            if (title == null) {
                                title = ""
                            }
                        }
                        var body = data.get("contentText")
                        if (body == null) {
                            body = data.get("body")
                        }
                        if (body != null) {
                            if (body.isBlank()) {
                                body = null
                            }
                            if (body == null) {
                                return null
                            }
                            return PushNotification(notificationId, title, body, target)
                        }
                        return null
                    }
                }
                return null
            }
            return null
        }

        // Returns the byte-array sets that parseFontFamily hands to every ProviderFontQuery. Id 0
        // means no resource and gives an empty list, as does a typed array with no items. The
        // TypedArray is recycled in finally on every path, including the early empty return.
        @JvmStatic
        fun loadBase64Arrays(resources: Resources, id: Int): List<List<ByteArray>> {
            if (id == 0) {
                return Collections.emptyList()
            }
            val array = resources.obtainTypedArray(id)
            val list: ArrayList<List<ByteArray>>
            try {
                if (array.length() == 0) {
                    return Collections.emptyList()
                }
                list = ArrayList()
                // Item type 1 is TypedValue.TYPE_REFERENCE. In that case each item names its own
                // string array and becomes one inner list, with zero ids skipped. Otherwise the
                // resource id itself is read as one string array forming a single inner list. Only
                // the first item's type decides for the whole array, and strings are decoded with
                // Base64 flag 0 (Base64.DEFAULT).
                if (array.getType(0) == TypedValue.TYPE_REFERENCE) {
                    for (index in 0 until array.length()) {
                        val resourceId = array.getResourceId(index, 0)
                        if (resourceId != 0) {
                            val stringArray = resources.getStringArray(resourceId)
                            val decoded = ArrayList<ByteArray>()
                            for (str in stringArray) {
                                decoded.add(Base64.decode(str, Base64.DEFAULT))
                            }
                            list.add(decoded)
                        }
                    }
                } else {
                    val stringArray = resources.getStringArray(id)
                    val decoded = ArrayList<ByteArray>()
                    for (str in stringArray) {
                        decoded.add(Base64.decode(str, Base64.DEFAULT))
                    }
                    list.add(decoded)
                }
            } finally {
                array.recycle()
            }
            return list
        }

        // Leaves a name bare only when it is not in ReservedWords.KEYWORDS, every char is a
        // letter, digit or '_', it is non-empty and its first code point can start a Java
        // identifier. Any other name is wrapped in backticks. Examples: "count_1" stays bare,
        // while "1count" fails the start check and "my-name" fails at '-', so both come back
        // backticked.
        @JvmStatic
        fun quoteIdentifier(name: IdentifierName): String {
            val value = name.asString()
            if (!ReservedWords.KEYWORDS.contains(value)) {
                var index = 0
                while (true) {
                    if (index >= value.length) {
                        if (value.length == 0 || !Character.isJavaIdentifierStart(value.codePointAt(0))) {
                            break
                        }
                        return name.asString()
                    }
                    val charAt = value[index]
                    if (!Character.isLetterOrDigit(charAt) && charAt != '_') {
                        break
                    }
                    index++
                }
            }
            return "`" + name.asString() + "`"
        }

        // Joins the names with '.', deciding on the separator from the builder's length rather
        // than an index. That works because quoteIdentifier never returns an empty string, at
        // worst a pair of backticks, so every name after the first is preceded by a dot. Example:
        // ["a", "b c"] gives "a.`b c`".
        @JvmStatic
        fun joinIdentifiers(list: List<IdentifierName>): String = StringBuilder().let {
            for (name in list) {
                if (it.isNotEmpty()) {
                    it.append(".")
                }
                it.append(quoteIdentifier(name))
            }
            it.toString()
        }

        // When type starts with prefix and otherType with otherPrefix, the remaining suffixes are
        // compared. Equal suffixes give newPrefix plus type's suffix, suffixes that differ only in
        // nullability per matchesNullableType give the same with '!' appended, and anything else
        // gives null. Example: ("a.Int", "a.", "b.Int?", "b.", "c.") leaves "Int" and "Int?",
        // which differ but match, so the result is "c.Int!".
        @JvmStatic
        fun mergeWildcards(type: String, prefix: String, otherType: String, otherPrefix: String, newPrefix: String): String? {
            if (type.startsWith(prefix) && otherType.startsWith(otherPrefix)) {
                val suffix = type.substring(prefix.length)
                val otherSuffix = otherType.substring(otherPrefix.length)
                val plus = newPrefix.plus(suffix)
                if (suffix == otherSuffix) {
                    return plus
                }
                return if (matchesNullableType(suffix, otherSuffix)) {
                    "$plus!"
                } else null
            }
            return null
        }
    }

}
