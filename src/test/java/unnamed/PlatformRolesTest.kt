/*
 * Robolectric tests that build real Android, React Native, Expo or coroutine objects, pass them to
 * classes of this package, and assert the result or what Android shows afterwards. Tests share no
 * state: app is read per test instance, and activity builds a fresh activity on every read. Some
 * checks use side channels: Robolectric shadows for started intents, reflection into shader
 * fields, counters kept by lambdas, and raw Unsafe offsets.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.*
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.dialog.DialogModule
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import expo.modules.kotlin.exception.UnexpectedException
import expo.modules.webview.DomWebViewSource
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PlatformRolesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each read builds, creates, starts and resumes a new Activity, so code that needs one
     * activity twice must keep the first read.
     */
    private val activity get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Accepts only a purely vertical nested scroll, since axes must equal the vertical flag
     * exactly. Before the child scrolls, it takes half of dy, rounded toward zero: dy 10 gives 5,
     * dy 3 gives 1.
     */
    class Parent(ctx: android.content.Context) : FrameLayout(ctx), NestedScrollHost {
        override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) = axes == View.SCROLL_AXIS_VERTICAL
        override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}
        override fun onStopNestedScroll(target: View, type: Int) {}
        override fun onNestedScroll(target: View, dxC: Int, dyC: Int, dxU: Int, dyU: Int, type: Int) {}
        override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) { consumed[1] = dy / 2 }
    }

    @Test
    fun nestedScrollGoesToTheAcceptingParent() {
        val parent = Parent(app)
        val child = FrameLayout(app).also { parent.addView(it) }
        val helper = DiskCache(child).apply { external = true }
        assertTrue(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL, 0))
        val consumed = IntArray(2)
        assertTrue(helper.dispatchNestedPreScroll(0, 10, 0, consumed, null))
        assertEquals(5, consumed[1])
        helper.stopNestedScroll(0)
        assertFalse(helper.dispatchNestedPreScroll(0, 10, 0, consumed, null))
    }

    @Test
    fun frameRendererHandleRendersAndClosesOnce() {
        var closes = 0
        var released = 0
        val renderer = object : FrameRenderer {
            // check throws for frame 2 or higher, so the false from renderFrame(2) shows that the
            // handle turns that failure into a false result.
            override fun renderFrame(frameNumber: Int, bitmap: Bitmap) = check(frameNumber < 2)
            override fun close() { closes++ }
        }
        val handle = DiskCache().apply { host = renderer; lock = FrameLock(); cacheDir = SharedReference("frames") { released++ } }
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        assertTrue(handle.renderFrame(1, bitmap))
        assertFalse(handle.renderFrame(2, bitmap))
        handle.close()
        handle.close()
        assertEquals(listOf(1, 1), listOf(closes, released))
    }

    @Test
    fun screenLifecycleDispatchReachesTheParentManager() {
        val host = ScreenHost(HostActivity())
        val root = ScreenManager(host, null)
        val child = ScreenManager(host, HostedScreen(root))
        val screen = HostedScreen(child)
        child.lifecycleDispatcher.dispatchStateChangeG(screen, false)
        @Suppress("UNCHECKED_CAST")
        (root.lifecycleDispatcher.secondary as MutableList<Any>).add(Any())
        assertThrows(UnsupportedOperationException::class.java) { child.lifecycleDispatcher.dispatchStateChangeF(screen, false) }
    }

    @Test
    fun gradientShaderRunsAlongTheAngle() {
        val stops = arrayListOf(ColorStop(Color.RED, null, false), ColorStop(Color.BLUE, null, false))
        val shader = ProtectedBindingStore(0, AngleGradient(90.0), stops).createShader(100f, 10f)
        // End points and colours are read from the shader by reflection: 90 degrees over a 100 by
        // 10 box must run from (0, 0) to (100, 0), and toArgb turns the stored long colours back
        // into ints.
        val line = listOf("mX0", "mY0", "mX1", "mY1").map { ReflectionHelpers.getField<Float>(shader, it) }
        assertEquals(listOf(0f, 0f, 100f, 0f), line)
        assertEquals(listOf(Color.RED, Color.BLUE), ReflectionHelpers.getField<LongArray>(shader, "mColorLongs").map { Color.toArgb(it) })
    }

    @Test
    fun hostLifecycleMovesFromResumedToBeforeCreate() {
        val ctx = ReactApplicationContext(app).apply { onHostResume(null) }
        val logger = MarkerLogger()
        val state = ProtectedBindingStore(logger).apply { secondary = LifecycleState.RESUMED }
        state.onHostLifecycleChange(ctx)
        assertEquals(LifecycleState.BEFORE_CREATE, ctx.lifecycleState)
        assertEquals(listOf("ReactContext.onHostPause()", "ReactContext.onHostDestroy()"), logger.markers)
    }

    @Test
    fun drawerEventCarriesItsState() {
        val event = DrawerStateChangedEvent(1, 7, 2)
        assertEquals("topDrawerStateChanged", event.eventName)
        assertEquals(mapOf("drawerState" to 2), event.eventData.toHashMap())
    }

    @Test
    fun dialogIsDismissedOnlyWhenForegroundAndResumed() {
        val dialog = Dialog(activity).apply { show() }
        val controller = DialogController(dialog, 7)
        val module = DialogModule(ReactApplicationContext(app))
        // The lookup gives the controller only for that exact DialogModule name and null
        // otherwise; the first refresh runs before onHostResume and must leave the dialog shown.
        val helper = DialogForegroundHelper(module) { controller.takeIf { _ -> it == "com.facebook.catalyst.react.dialog.DialogModule" } }
        helper.refreshDialogIfForeground()
        assertTrue(dialog.isShowing)
        module.onHostResume()
        helper.refreshDialogIfForeground()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun filePermissionAnswersOrReopensTheChooser() {
        // Kept once because each read of the property builds a new activity, and the started
        // intent is looked up on this same instance.
        val activity = activity
        val host = FileChooserHost(activity)
        var answer: Any? = "pending"
        host.filePathCallback = ValueCallback<Any?> { answer = it }
        val retry = ValueCallback<Any?> {}
        val listener = FilePermissionListener(host, arrayOf("image/*"), true, retry)
        // -1 is PERMISSION_DENIED: the listener claims request code 2 and answers the callback
        // with null; answer started non-null, so the null proves the callback ran.
        assertTrue(listener.onRequestPermissionsResult(2, arrayOf(), intArrayOf(-1)))
        assertNull(answer)
        listener.onRequestPermissionsResult(2, arrayOf(), intArrayOf(0))
        val pick = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("image/*"), pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        assertSame(retry, host.filePathCallback)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun windowDensityIsRead() {
        // xhdpi is 320 dpi, and 320 / 160 gives density 2.
        assertEquals(2f, WindowDensityProvider.INSTANCE.getDensity(activity), 0f)
    }

    @Test
    fun backendFactoryIsFoundFromServiceMetaData() {
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = TransportBackendDiscovery::class.java.name
            applicationInfo = app.applicationInfo
            metaData = Bundle().apply { putString("backend:" + CctBackendFactory::class.java.name, "cct, legacy") }
        })
        // The value lists cct and legacy separated by a comma and a space; asking for legacy must
        // still give a CctBackendFactory, so names are matched within the list, not against the
        // whole value.
        assertTrue(ProtectedBindingStore(0, app).loadBackendFactory("legacy") is CctBackendFactory)
    }

    @Test
    fun installationEntryIsWrittenAndReadBack() {
        val store = ProtectedBindingStore(AppHandle(app, "app1"))
        assertEquals(1, store.readInstallationFile().status)
        store.saveInstallation(InstallationEntry("fid-1", 3, "auth", "refresh", 3600, 1700000000, null))
        // A second store on the same handle reads the entry back, so the save outlives the first
        // store object; auth and refresh are not compared.
        val read = ProtectedBindingStore(AppHandle(app, "app1")).readInstallationFile()
        assertEquals(listOf("fid-1", 3, 3600L, 1700000000L), listOf(read.fid, read.status, read.expiresInSecs, read.tokenCreationEpochInSecs))
    }

    @Test
    fun continuationsAreResumedOnceAndUnwrapped() {
        val value = runBlocking {
            // The second onResult must be dropped, because resuming the continuation twice would
            // throw IllegalStateException, and the value stays done.
            suspendCancellableCoroutine<Any?> { ContinuationCallback(it).apply { onResult("done"); onResult("again") } }
        }
        assertEquals("done", value)
        val error = runCatching { runBlocking { suspendCancellableCoroutine<Any?> { ContinuationCallback(it).onError(IOException()) } } }
        assertTrue(error.exceptionOrNull() is UnexpectedException)
        var out: Result<Any?>? = null
        val unwrap: Continuation<Any?> = UnwrapResultContinuation(Continuation<Any?>(EmptyCoroutineContext) { out = it })
        // A failure passes through unwrapped as the IOException itself; the plain Continuation
        // runs at once, so out is set before the check.
        unwrap.resumeWith(Result.failure(IOException()))
        assertTrue(out!!.exceptionOrNull() is IOException)
    }

    @Test
    fun expoRecordFieldIsSetAndRead() {
        val uri = DomWebViewSourceInfo.DESCRIPTOR.properties.single { it.name == "uri" }
        val source = DomWebViewSource()
        uri.accessor.setProperty(uri.index, source, "http://127.0.0.1/")
        assertEquals("http://127.0.0.1/", uri.accessor.getProperty(uri.index, source))
        assertNull(uri.accessor.getProperty(1, source))
    }

    @Test
    fun memoryIsWrittenAndReadThroughUnsafe() {
        val accessor = UnsafeMemoryAccessorImpl(MemoryUtil.UNSAFE, 0)
        val longs = LongArray(1)
        val bytes = ByteArray(2)
        val at = MemoryUtil.UNSAFE.arrayBaseOffset(LongArray::class.java).toLong()
        accessor.putDouble(longs, at, 1.5)
        accessor.putBoolean(bytes, MemoryUtil.UNSAFE.arrayBaseOffset(ByteArray::class.java) + 1L, true)
        // getDouble takes the offset before the array, the reverse of putDouble; the boolean at
        // the byte base plus 1 landed in bytes[1].
        assertEquals(1.5, accessor.getDouble(at, longs), 0.0)
        assertArrayEquals(byteArrayOf(0, 1), bytes)
    }

    @Test
    fun arrayIteratorRemovesTheElementJustReturned() {
        val holder = ArrayHolder("a", "b", "c")
        val iterator = SourceIterator(holder)
        val seen = mutableListOf<Any?>()
        for (v in iterator) {
            seen += v
            if (v == "b") {
                // Removing right after b drops b; a second remove without another next must throw,
                // as java.util.Iterator requires, and iteration still goes on to c.
                iterator.remove()
                assertThrows(IllegalStateException::class.java) { iterator.remove() }
            }
        }
        assertEquals(listOf("a", "b", "c"), seen)
        assertEquals(listOf("a", "c"), holder.elements.take(holder.size))
        // With 1 as the second argument, the iterator walks the values array, giving 1 and 2
        // rather than the keys.
        assertEquals(listOf(1, 2), SourceIterator(ContainerList(arrayOf("k1", "k2"), arrayOf(1, 2)), 1).asSequence().toList())
    }
}
