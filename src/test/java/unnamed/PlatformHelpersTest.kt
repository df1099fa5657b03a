/*
 * Robolectric tests for the Android helpers in UtilityHelpers and PermissionHelper. They cover
 * font-family XML parsing, document provider queries, permission and app-op checks, saved-state
 * handle registration, an updates config override read from shared preferences, touch-event
 * pooling and border prop registration. DocProvider and StateOwner are small fakes. The first
 * answers queries for a single document. The second supplies a lifecycle, a saved-state registry
 * preloaded with a state bundle, and a model store.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.brandedapp.app.R
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlatformHelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    class DocProvider : ContentProvider() {
        override fun onCreate() = true
        // Only the doc path gets a row, with values picked by the requested column name and null
        // for any other column. Any other URI returns an empty cursor, which documentExists reads
        // as missing.
        override fun query(uri: Uri, cols: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(cols).apply {
            if (uri.lastPathSegment == "doc") addRow(cols!!.map { mapOf("document_id" to "doc", "mime_type" to "text/plain", "flags" to 2L)[it] })
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    class StateOwner : SavedStateOwner, StoreOwner {
        /**
         * The owner given to the registry returns the registry itself, so the lifecycle works
         * without an activity.
         */
        val registry: LifecycleRegistry = LifecycleRegistry(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = registry
        })
        /**
         * The bundle saved under the handles provider's key lets the test check that state is
         * restored once the provider attaches.
         */
        val state = StateRegistry(Bundle().apply {
            putBundle("androidx.lifecycle.internal.SavedStateHandlesProvider", Bundle().apply { putString("k", "v") })
        })
        val store = ModelStore()
        override fun getLifecycle() = registry
        override fun getSavedStateRegistry() = state
        override fun getModelStore() = store
    }

    @Test
    fun fontFamilyXmlGivesProviderQueriesFromFallbacks() {
        val family = UtilityHelpers.parseFontFamily(app.resources.getXml(R.font.provider_font), app.resources) as ProviderFontFamily
        // Each fallback in the font XML becomes one provider request, and the first keeps its
        // variation settings. The family's timeout comes out as -1.
        assertEquals(listOf("name=Roboto&weight=700", "Noto Sans"), family.requests.map { it.query })
        assertEquals(listOf("'wght' 700", -1), listOf(family.requests[0].variationSettings, family.timeoutMs))
    }

    @Test
    fun documentQueriesReadTheProviderAndReportMissingColumns() {
        Robolectric.setupContentProvider(DocProvider::class.java, "docs")
        val ctx = ReactApplicationContext(app)
        val doc = Uri.parse("content://docs/doc")
        assertTrue(UtilityHelpers.documentExists(ctx, doc))
        assertFalse(UtilityHelpers.documentExists(ctx, Uri.parse("content://docs/gone")))
        assertEquals("text/plain", UtilityHelpers.queryString(ctx, doc, "mime_type"))
        // A column named with backticks matches the plain name b. A name that is missing fails
        // with a message listing the available columns as written.
        val cursor = MatrixCursor(arrayOf("a", "`b`"))
        assertEquals(1, UtilityHelpers.getColumnIndexOrThrow(cursor, "b"))
        val e = assertThrows(IllegalArgumentException::class.java) { UtilityHelpers.getColumnIndexOrThrow(cursor, "c") }
        assertEquals("column 'c' does not exist. Available columns: a, `b`", e.message)
    }

    @Test
    fun permissionCheckAnswersGrantDenialAndAppOp() {
        // The check gives -1 while the permission is denied and 0 once it is granted. It gives -2
        // when the camera app op is set to ignored, even though the permission stays granted.
        assertEquals(-1, PermissionHelper.checkPermission(app, Manifest.permission.CAMERA))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(0, PermissionHelper.checkPermission(app, Manifest.permission.CAMERA))
        app.getSystemService(AppOpsManager::class.java)!!
            .setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, PermissionHelper.checkPermission(app, Manifest.permission.CAMERA))
    }

    @Test
    fun savedStateHandlesRegisterOnceAndAttachOnCreate() {
        val owner = StateOwner()
        // Enabling twice still leaves a single registered component, as the single() call below
        // requires. Moving to ON_CREATE attaches it and restores the saved bundle.
        UtilityHelpers.enableSavedStateHandles(owner)
        UtilityHelpers.enableSavedStateHandles(owner)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val provider = owner.state.components.single().value as HandlesProvider
        assertEquals("v", provider.restoredState!!.getString("k"))
        assertSame(owner.store["androidx.lifecycle.internal.SavedStateHandlesVM"], UtilityHelpers.getSavedStateHandlesViewModel(owner))
        // Once the lifecycle has reached started, enabling again is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { UtilityHelpers.enableSavedStateHandles(owner) }
    }

    @Test
    fun updatesConfigOverrideIsReadFromPrefs() {
        // With nothing stored the result is null. Stored JSON is parsed into a URL and headers,
        // and the numeric header value 1 becomes the string "1".
        assertNull(UtilityHelpers.readUpdatesConfigOverride(app))
        app.getSharedPreferences("dev.expo.updates.prefs", 0).edit()
            .putString("updatesConfigOverride", """{"updateUrl":"http://127.0.0.1/m","requestHeaders":{"n":1}}""").commit()
        val o = UtilityHelpers.readUpdatesConfigOverride(app)!!
        assertEquals("127.0.0.1", o.updateUrl!!.host)
        assertEquals(mapOf("n" to "1"), o.requestHeaders)
    }

    @Test
    fun touchEventReusesPooledInstance() {
        // A pooled event with a stale buttonState of 9 is released first. Obtaining an event must
        // return that same object with its fields overwritten, so buttonState becomes 1.
        val pooled = PointerEvent().apply { buttonState = 9 }
        PointerEvent.POOL.release(pooled)
        val e = UtilityHelpers.obtainTouchEvent(1, 2, PointerEventType.MOVE, 3f, 4f, 5f, 6f, 0, 0, 0, 1)
        assertSame(pooled, e)
        assertEquals(1, e.buttonState)
    }

    @Test
    fun borderPropsAreRegisteredWithSlots() {
        val registry = PropRegistry()
        UtilityHelpers.registerBorderProps(registry)
        // 33 border props are registered, each with its own setter type, which the casts check:
        // borderColor uses a color setter on slot 8 and borderEndWidth an indexed setter on slot
        // 6.
        assertEquals(33, registry.props.size)
        assertEquals(8, (registry.props["borderColor"]!!.setter as ColorPropSetter).slot)
        assertEquals(6, (registry.props["borderEndWidth"]!!.setter as IndexedPropSetter).slot)
    }
}
