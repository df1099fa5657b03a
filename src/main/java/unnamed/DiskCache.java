/*
 * Combines several roles behind five untyped fields whose meaning depends on the calling method.
 * It is a sharded on-disk store that keeps each key at root/<shard>/<key>.cnt, written through a
 * key.<random>.tmp file made by edit. It also dispatches nested scrolls to a view's ancestors,
 * with cacheDir and root holding the type-0 and type-1 parents. It is a push-binding client that
 * persists bindings in a ProtectedBindingStore held in cacheDir and calls an API whose base path
 * is the String in lock, and it renders frames through host. Each method casts the fields to what
 * it needs, so an instance works only for the methods whose casts match what was stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiskCache implements CacheStorage {

    /**
     * A File for the cache methods, the type-0 nested-scroll parent for the scroll methods, a
     * ProtectedBindingStore for the push methods, or a SharedReference released by close.
     */
    public Object cacheDir;
    /**
     * The directory walked by entries and used as the base of every shard path, and the type-1
     * nested-scroll parent for the scroll methods.
     */
    public Object root;
    /**
     * Enables nested-scroll dispatch when true; close sets it on its first call and then returns
     * early on every later call.
     */
    public boolean external;
    /**
     * Read as a CacheClock in get, a FrameLock monitor in close and the API base path String for
     * push requests; when scroll callers pass no consumed array it is lazily replaced by an int[2]
     * scratch array.
     */
    public Object lock;
    /**
     * The view whose scrolls are dispatched, a CacheErrorLogger in edit, a FrameRenderer for
     * rendering and close, and a String handed to toResult in updateToken.
     */
    public Object host;

    /** The push session client (a PushRegistrationManager). */
    public Object sessionClient;
    /** The push settings. */
    public Object settings;

    public DiskCache(ViewGroup view) {
        // Only host is set; the other fields stay null until callers or startNestedScroll assign
        // them.
        host = view;
    }

    // Parses a ".cnt" or ".tmp" file name; returns null when the file does not sit in its key's shard directory.
    public static final FileEntryInfo entryFromFile(final DiskCache cache, final File file) {
        String name = file.getName();
        FileEntryInfo entryInfo = null;
        String selected;
        int lastIndex;
        // Example: "ab.12345.tmp" has extension ".tmp" and leaves "ab.12345", whose last dot is
        // stripped to give key "ab"; "ab.cnt" gives "ab" directly. Any other extension, or a name
        // whose only dot is at index 0, yields null.
        if ((lastIndex = name.lastIndexOf('.')) > 0) {
            name = name.substring(lastIndex);
            if (!".cnt".equals(name)) {
                if (".tmp".equals(name)) {
                    selected = ".tmp";
                } else {
                    selected = null;
                }
            } else {
                selected = ".cnt";
            }
            if (selected != null) {
                String key = file.getName().substring(0, lastIndex);
                if (selected.equals(".tmp")) {
                    // Temp names carry the random part that File.createTempFile inserts after the
                    // key and dot in edit, so this second dot must be removed; a temp name without
                    // one is rejected.
                    lastIndex = key.lastIndexOf('.');
                    key = lastIndex > 0 ? key.substring(0, lastIndex) : null;
                }
                if (key != null) {
                    entryInfo = new FileEntryInfo(selected, key, 21, false);
                }
            }
        }
        // Rebuilding the expected shard from the parsed key keeps files that sit in a shard the
        // key does not hash to out of the listing.
        if (entryInfo != null && new File(cache.directoryFor((String) entryInfo.resourceId)).equals(file.getParentFile())) {
            return entryInfo;
        }
        return null;
    }

    @Override
    public Collection entries() {
        // The visitor collects entries while walking root; the caller gets a read-only view of the
        // visitor's ArrayList.
        FileEntryInfo fileVisitor = new FileEntryInfo(this);
        CommonUtils.walkFileTree((File) this.root, fileVisitor);
        List unmodifiableList = Collections.unmodifiableList((ArrayList) fileVisitor.collected);
        unmodifiableList.getClass();
        return unmodifiableList;
    }

    @Override
    public FileResource get(String key, final DebugInfo debugInfo) {
        File fileFor = fileFor(key);
        if (fileFor.exists()) {
            ((CacheClock) this.lock).getClass();
            // A file that is present has its modification time reset to now on every read, so that
            // time tracks the last access. A missing key returns null without touching the disk.
            fileFor.setLastModified(System.currentTimeMillis());
            return new FileResource(fileFor);
        }
        return null;
    }

    @Override
    public boolean contains(String key, final DebugInfo debugInfo) {
        // key.getClass() throws NullPointerException on a null key before any file lookup;
        // debugInfo is not used.
        key.getClass();
        return this.fileFor(key).exists();
    }

    @Override
    public void clear() {
        // Walks cacheDir, not root, and leaves the choice of what to delete to PurgingVisitor.
        CommonUtils.walkFileTree((File) this.cacheDir, new PurgingVisitor(this));
    }

    @Override
    public void removeAll() {
        File[] listFiles = ((File) this.cacheDir).listFiles();
        // listFiles returns null when cacheDir is not a directory or cannot be read, and then
        // nothing is removed.
        if (listFiles == null) {
            return;
        }
        for (File child : listFiles) {
            // Only the children are deleted, so cacheDir itself remains for later writes.
            CommonUtils.deleteRecursively(child);
        }
    }

    @Override
    public TempFileInserter edit(String key, Object debugInfo) throws IOException {
        CacheErrorLogger logger = (CacheErrorLogger) this.host;
        debugInfo.getClass();
        // The shard directory is created on demand, because createTempFile needs an existing
        // directory.
        File file = new File(directoryFor(key));
        if (!file.exists()) {
            try {
                ObjectsUtil.mkdirs(file);
            } catch (DirectoryCreationException cause) {
                logger.getClass();
                // The cast host is only null-checked here; the failure propagates unchanged.
                throw cause;
            }
        }
        try {
            // The name key + "." + random + ".tmp" is the form entryFromFile parses back to the
            // key. File.createTempFile rejects prefixes under three characters, so a one-character
            // key throws IllegalArgumentException.
            File tempFile = File.createTempFile(key.concat("."), ".tmp", file);
            tempFile.getClass();
            return new TempFileInserter(this, key, tempFile, 7);
        } catch (IOException cause) {
            logger.getClass();
            throw cause;
        }
    }

    @Override
    public long removeEntry(CacheEntry entry) {
        entry.getClass();
        File file = entry.resource.file;
        if (!file.exists()) {
            return 0L;
        }
        // Returns the byte count read before deleting, 0 when the file is already gone, and -1
        // when delete fails; remove(key) follows the same contract.
        final long length = file.length();
        if (file.delete()) {
            return length;
        }
        return -1L;
    }

    public void close() {
        // The flag is tested and set under the FrameLock monitor so only the first caller goes on;
        // cacheDir and host are released after the lock is dropped.
        synchronized ((FrameLock) this.lock) {
            if (this.external) {
                return;
            }
            this.external = true;
            ((FrameLock) this.lock).getClass();
        }
        ReferenceUtils.closeSafely((SharedReference) this.cacheDir);
        // An IOException from closing the renderer is swallowed, so close never throws it.
        try {
            ((FrameRenderer) this.host).close();
        } catch (IOException ex) {
        }
    }

    @Override
    public boolean isExternal() {
        return this.external;
    }

    public boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        // Forwards only when nested scrolling is enabled and startNestedScroll recorded a type-0
        // parent; flings never go to the type-1 parent.
        if (!this.external) {
            return false;
        }
        final ViewParent parentForType;
        if ((parentForType = this.parentForType(0)) != null) {
            final ViewGroup view = (ViewGroup) this.host;
            try {
                return parentForType.onNestedFling(view, velocityX, velocityY, consumed);
            } catch (AbstractMethodError abstractMethodError) {
                // A parent that lacks the method raises AbstractMethodError, which is logged, and
                // the fling is reported as not consumed.
                Log.e("ViewParentCompat", "ViewParent " + parentForType
                        + " does not implement interface method onNestedFling", abstractMethodError);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        // Same gating and error handling as dispatchNestedFling, asking the parent whether it
        // takes the fling before the view does.
        if (!this.external) {
            return false;
        }
        final ViewParent parentForType;
        if ((parentForType = this.parentForType(0)) != null) {
            final ViewGroup view = (ViewGroup) this.host;
            try {
                return parentForType.onNestedPreFling(view, velocityX, velocityY);
            } catch (AbstractMethodError abstractMethodError) {
                Log.e("ViewParentCompat", "ViewParent " + parentForType
                        + " does not implement interface method onNestedPreFling", abstractMethodError);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(final int dx, final int dy, final int type, final int[] consumed, final int[] offsetInWindow) {
        final ViewGroup view = (ViewGroup) this.host;
        final boolean external = this.external;
        boolean consumedAny = false;
        if (!external) {
            return false;
        }
        final ViewParent parentForType;
        if ((parentForType = this.parentForType(type)) == null) {
            return false;
        }
        // A zero delta skips the parent entirely and reports a zero window offset.
        if (dx != 0 || dy != 0) {
            int startX;
            int startY;
            // The view's window location is captured before the parent scrolls, so the movement
            // can be measured afterwards.
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            } else {
                startX = 0;
                startY = 0;
            }
            int[] consumedArray;
            // Without a caller array the shared int[2] in lock is reused, so its contents hold
            // only until the next dispatch.
            if ((consumedArray = consumed) == null) {
                if (this.lock == null) {
                    this.lock = new int[2];
                }
                consumedArray = (int[])this.lock;
            }
            // Zeroed before the call so the result reflects only this parent's consumption.
            consumedArray[1] = (consumedArray[0] = 0);
            // Typed parents get the scroll type; plain ViewParents receive only type-0 scrolls,
            // and other types reach no parent.
            if (parentForType instanceof NestedScrollHost) {
                ((NestedScrollHost)parentForType).onNestedPreScroll(view, dx, dy, consumedArray, type);
            }
            else if (type == 0) {
                try {
                    parentForType.onNestedPreScroll(view, dx, dy, consumedArray);
                }
                catch (AbstractMethodError abstractMethodError) {
                    Log.e("ViewParentCompat", "ViewParent " + parentForType
                            + " does not implement interface method onNestedPreScroll", abstractMethodError);
                }
            }
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                // Example: a view at (0, 100) before and (0, 70) after leaves offsetInWindow at
                // (0, -30).
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            // Returns true if the parent consumed any distance on either axis.
            if (consumedArray[0] != 0 || consumedArray[1] != 0) {
                consumedAny = true;
            }
            return consumedAny;
        }
        if (offsetInWindow != null) {
            offsetInWindow[1] = (offsetInWindow[0] = 0);
            return false;
        }
        return false;
    }

    public boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow, final int type, final int[] consumed) {
        final ViewGroup view = (ViewGroup) this.host;
        if (this.external) {
            final ViewParent parentForType;
            if ((parentForType = this.parentForType(type)) == null) {
                return false;
            }
            // Returns true whenever any delta is nonzero, whether or not the parent consumed
            // anything.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX;
                int startY;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                else {
                    startX = 0;
                    startY = 0;
                }
                int[] consumedArray;
                // A caller's array is added to without being cleared, while the scratch array is
                // zeroed first.
                if (consumed != null) {
                    consumedArray = consumed;
                }
                else {
                    if (this.lock == null) {
                        this.lock = new int[2];
                    }
                    consumedArray = (int[])this.lock;
                    consumedArray[1] = (consumedArray[0] = 0);
                }
                if (parentForType instanceof ConsumingNestedScrollHost) {
                    ((ConsumingNestedScrollHost)parentForType).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedArray);
                }
                else {
                    // Parents that cannot report consumption are treated as taking all of the
                    // unconsumed distance. Example: unconsumed (5, -3) adds 5 and -3 to consumed.
                    consumedArray[0] += dxUnconsumed;
                    consumedArray[1] += dyUnconsumed;
                    if (parentForType instanceof NestedScrollHost) {
                        ((NestedScrollHost)parentForType).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    }
                    else if (type == 0) {
                        try {
                            parentForType.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        }
                        catch (AbstractMethodError abstractMethodError) {
                            Log.e("ViewParentCompat", "ViewParent " + parentForType
                                    + " does not implement interface method onNestedScroll", abstractMethodError);
                        }
                    }
                }
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
                return false;
            }
        }
        return false;
    }

    public File fileFor(String key) {
        key.getClass();
        // Builds <shard directory>/<key>.cnt; a null key fails at getClass with
        // NullPointerException.
        return new File(this.directoryFor(key) + File.separator + key + ".cnt");
    }

    public ViewParent parentForType(final int type) {
        // Type 0 maps to cacheDir and type 1 to root; any other type has no parent, so the
        // dispatch methods return false for it.
        if (type != 0) {
            if (type == 1) {
                return (ViewParent)this.root;
            }
            return null;
        }
        else {
            return (ViewParent) this.cacheDir;
        }
    }

    // Shard directory derived from the key's hash code.
    public String directoryFor(String key) {
        // The remainder keeps the sign of the hash, so Math.abs folds it into 0..99, and the
        // double conversion gives names like "34.0". Example: hash -1234 gives -34, then "34.0";
        // Integer.MIN_VALUE gives -48 and still stays in range.
        return ((File) this.root) + File.separator + String.valueOf(Math.abs((double) (key.hashCode() % 100)));
    }

    public boolean hasNestedParent(final int type) {
        return this.parentForType(type) != null;
    }

    public KeyBinding generateBinding() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // The 32 bytes from SecureRandom are each formatted by FormatFunction and joined with no
        // separator to form the binding key. The new PROBING binding is saved before it is
        // returned, so a store failure throws and no binding is returned.
        byte[] randomBytes = new byte[32];
        new SecureRandom().nextBytes(randomBytes);
        final String bindingKey = ArraysKt.joinToString(randomBytes, "", "", "", -1, "...", new FormatFunction(1));
        final KeyBinding binding = new KeyBinding(bindingKey, BindingPhase.PROBING, null);
        ((ProtectedBindingStore)this.cacheDir).saveKeyBinding(binding);
        return binding;
    }

    @Override
    public long remove(String key) {
        key.getClass();
        File fileFor = this.fileFor(key);
        if (!fileFor.exists()) {
            return 0L;
        }
        final long length = fileFor.length();
        if (fileFor.delete()) {
            return length;
        }
        return -1L;
    }

    public HttpResponse sendRegistration(final String bearerToken, final String deviceToken, final KeyBinding binding, final boolean activate) throws IOException, JSONException {
        // Sends a PUT to the activate endpoint when activate is true and to the register endpoint
        // otherwise. It authenticates with the caller's bearer token, not the binding key, and its
        // JSON body carries the binding key, platform, environment, device token and activate
        // flag.
        return PushHttp.request("PUT", activate ? "push_base44_activate" : "push_base44_register", (String) this.lock, "Bearer " + bearerToken, new JSONObject().put("binding_key", binding.key).put("platform", "android").put("environment", "production").put("device_token", deviceToken).put("activate", activate));
    }

    public boolean renderFrame(int frameNumber, final Bitmap bitmap) {
        // Only IllegalStateException is caught and logged with the frame number; any other
        // exception from the renderer propagates.
        try {
            ((FrameRenderer)host).renderFrame(frameNumber, bitmap);
            return true;
        }
        catch (IllegalStateException ex) {
            final Object[] objects = { frameNumber };
            LogUtil.error(DiskCache.class, ex, "Rendering of frame unsuccessful. Frame number: %d", objects);
            return false;
        }
    }

    public boolean unregister(final KeyBinding binding) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        final ProtectedBindingStore protectedBindingStore = (ProtectedBindingStore) this.cacheDir;
        // The binding is persisted as REVOKING before the network call, so a failed or throwing
        // request leaves that state stored.
        protectedBindingStore.saveKeyBinding(new KeyBinding(binding.key, BindingPhase.REVOKING, binding.tokenHash));
        final HttpResponse result = PushHttp.request("DELETE", "push_base44_unregister", (String) this.lock, "Bearer ".concat(binding.key), null);
        // Any 2xx status clears the stored binding; other statuses return false.
        if (200 <= result.code && result.code < 300) {
            protectedBindingStore.saveKeyBinding(null);
            return true;
        }
        return false;
    }

    public MemberIdentity updateToken(final String token) {
        try {
            // A null token throws NullPointerException here, inside the try, and sneakyThrow
            // rethrows it.
            token.getClass();
            final ProtectedBindingStore protectedBindingStore = (ProtectedBindingStore) this.cacheDir;
            KeyBinding storedBinding = protectedBindingStore.readKeyBinding();
            if (storedBinding == null) {
                return null;
            }
            // Only an ACTIVE binding is updated; a missing binding or any other state returns null
            // without a request.
            if (storedBinding.phase != BindingPhase.ACTIVE) {
                storedBinding = null;
            }
            if (storedBinding == null) {
                return null;
            }
            final String tokenHash = HashUtil.hash(token);
            // The server is contacted only when the token's hash differs from the stored one; an
            // unchanged token goes straight to the result.
            if (!Intrinsics.areEqual(storedBinding.tokenHash, tokenHash)) {
                final HttpResponse result = PushHttp.request("PUT", "push_base44_token_update", (String) this.lock + "/token", "Bearer ".concat(storedBinding.key), new JSONObject().put("device_token", token));
                final int status = result.code;
                // 408, 429 and 5xx statuses are logged as temporary, while other non-2xx statuses
                // return null silently. Both cases leave the stored hash unchanged, so the next
                // call sends the request again.
                if (status == 408 || status == 429 || 500 <= status && status < 600) {
                    PushLog.warn("Token update temporarily unavailable");
                    return null;
                }
                if (200 > status || status >= 300) {
                    return null;
                }
                // The new hash is saved only after a 2xx status.
                protectedBindingStore.saveKeyBinding(new KeyBinding(storedBinding.key, storedBinding.phase, tokenHash));
            }
            return storedBinding.toResult((String) this.host);
        } catch (Throwable thrown) {
            // Checked IOException and JSONException leave through sneakyThrow without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    public boolean startNestedScroll(final int axes, final int type) {
        final View view = (ViewGroup) this.host;
        // A parent already recorded for this type returns true at once, without walking the
        // ancestors again.
        if (this.hasNestedParent(type)) {
            return true;
        }
        if (this.external) {
            View child = view;
            // Walks up from the direct parent. child is the ancestor's direct child on the path to
            // the view, and it is updated only when the ancestor is itself a View.
            for (ViewParent viewParent = view.getParent(); viewParent != null; viewParent = viewParent.getParent()) {
                boolean accepted;
                if (viewParent instanceof NestedScrollHost) {
                    accepted = ((NestedScrollHost)viewParent).onStartNestedScroll(child, view, axes, type);
                }
                else if (type == 0) {
                    try {
                        accepted = viewParent.onStartNestedScroll(child, view, axes);
                    }
                    catch (AbstractMethodError abstractMethodError) {
                        Log.e("ViewParentCompat", "ViewParent " + viewParent
                                + " does not implement interface method onStartNestedScroll", abstractMethodError);
                        accepted = false;
                    }
                }
                else {
                    accepted = false;
                }
                if (accepted) {
                    // Only types 0 and 1 are recorded, so a parent that accepts another type
                    // returns true but leaves hasNestedParent false.
                    if (type != 0) {
                        if (type == 1) {
                            this.root = viewParent;
                        }
                    }
                    else {
                        this.cacheDir = viewParent;
                    }
                    if (viewParent instanceof NestedScrollHost) {
                        ((NestedScrollHost)viewParent).onNestedScrollAccepted(child, view, axes, type);
                        return true;
                    }
                    if (type == 0) {
                        try {
                            viewParent.onNestedScrollAccepted(child, view, axes);
                            return true;
                        }
                        catch (AbstractMethodError abstractMethodError) {
                            Log.e("ViewParentCompat", "ViewParent " + viewParent
                                    + " does not implement interface method onNestedScrollAccepted", abstractMethodError);
                        }
                    }
                    // Acceptance still counts when onNestedScrollAccepted is missing or the type
                    // is not 0.
                    return true;
                }
                if (viewParent instanceof View) {
                    child = (View)viewParent;
                }
            }
            // No ancestor accepted, so nothing is recorded.
            return false;
        }
        return false;
    }

    public void stopNestedScroll(final int type) {
        final ViewParent parentForType;
        if ((parentForType = this.parentForType(type)) == null) {
            return;
        }
        final ViewGroup view = (ViewGroup) this.host;
        if (parentForType instanceof NestedScrollHost) {
            ((NestedScrollHost)parentForType).onStopNestedScroll(view, type);
        }
        else if (type == 0) {
            try {
                parentForType.onStopNestedScroll(view);
            }
            catch (AbstractMethodError abstractMethodError) {
                Log.e("ViewParentCompat", "ViewParent " + parentForType
                        + " does not implement interface method onStopNestedScroll", abstractMethodError);
            }
        }
        // The slot is cleared only after the parent is notified, so the parent is still recorded
        // while it handles the stop; with no recorded parent the method does nothing.
        if (type != 0) {
            if (type == 1) {
                this.root = null;
            }
        }
        else {
            this.cacheDir = null;
        }
    }

    /**
     * Leaves host and every other field null and external false, so any method that casts host
     * needs it assigned first.
     */
    public DiskCache() {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so no throws clause is needed for checked types.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) to end the
        // path.
        throw (T) thrown;
    }
}
