package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.BaseBundle;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared holder whose behaviour depends on {@link #variant}; the two object slots hold
 * whatever state the selected variant needs.
 */
public final class ProtectedBindingStore
        implements ValueCache, ClassDataLookup, TypeSystemOps, NameLookup, ValueReleaser, ValueProvider,
        InstanceFactory, ShaderFactory {

    public final int variant;
    public Object secondary;
    public Object primary;

    public ProtectedBindingStore(String input, int variant) {
        this.variant = variant;
        switch (variant) {
            case 26: {
                Objects.requireNonNull(input, "input must not be null");
                List<String> inputFieldLines = Collections.singletonList(input);
                List<Integer> indexes = Collections.EMPTY_LIST;
                Objects.requireNonNull(inputFieldLines, "fieldLines must not be null");
                CharSequence firstLine = null;
                StringBuilder inputBuilder = null;
                for (String fieldLine : inputFieldLines) {
                    if (firstLine == null) {
                        checkAsciiFieldLine(fieldLine);
                        firstLine = fieldLine;
                        continue;
                    }
                    if (inputBuilder == null) {
                        inputBuilder = new StringBuilder();
                        inputBuilder.append(firstLine);
                    }
                    if (indexes.size() == 0) {
                        indexes = new ArrayList<Integer>();
                    }
                    indexes.add(Integer.valueOf(inputBuilder.length()));
                    inputBuilder.append(",");
                    checkAsciiFieldLine(fieldLine);
                    inputBuilder.append(fieldLine);
                }
                if (firstLine == null && inputBuilder == null) {
                    throw new FieldParseException("Empty input", null);
                }
                this.primary = CharBuffer.wrap(inputBuilder != null ? inputBuilder : firstLine);
                this.secondary = indexes;
                return;
            }
            default:
                this.primary = Objects.requireNonNull(input);
                this.secondary = new ArrayList(0);
                ExtensionProvider.INSTANCE.getClass();
                Iterable<ExtensionProvider> providers =
                        ServiceLoader.load(ExtensionProvider.class, ExtensionProvider.class.getClassLoader());
                new ArrayList();
                for (ExtensionProvider provider : providers) {
                    provider.getClass();
                }
                return;
        }
    }

    public static void checkAsciiFieldLine(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '\u0000' || c > '\u007f') {
                throw new FieldParseException(String.format(
                        "Invalid character in field line at position %d: '%c' (0x%04x) (input: %s)",
                        i, c, (int) c, s), null);
            }
        }
    }

    public static String describeChar(char c) {
        return String.format("%s (\\u%04x)",
                c == '\t' ? "HTAB" : "'" + c + "'", (int) c);
    }

    public static ProtectedBindingStore readAbiManifest(InputStream inputStream) throws IOException {
        String arch;
        DataInputStream di = new DataInputStream(inputStream);
        byte archId = di.readByte();
        switch (archId) {
            case 1:
                arch = "arm64-v8a";
                break;
            case 2:
                arch = "armeabi-v7a";
                break;
            case 3:
                arch = "x86_64";
                break;
            case 4:
                arch = "x86";
                break;
            default:
                Errors.illegalArgument("Unrecognized arch id: " + archId);
                return null;
        }
        int blobCount = di.readShort() & 65535;
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < blobCount; i++) {
            int nameLen = di.readShort() & 65535;
            byte[] name = new byte[nameLen];
            di.readFully(name);
            names.add(new String(name, StandardCharsets.UTF_8));
        }
        return new ProtectedBindingStore(arch, names);
    }

    public ProtectedBindingStore(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ProtectedBindingStore(int variant, Object primary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = null;
    }

    public ProtectedBindingStore(Object secondary, Object primary, int variant, boolean ignoreBlankLines) {
        this.variant = variant;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public ArgumentMarker argumentOfCaptured(CapturedMarker captured) {
        return TypeOps.argumentOfCaptured(captured);
    }

    @Override
    public boolean isClassCtor(CtorMarker ctor) {
        return TypeOps.isClassCtor(ctor);
    }

    public void clearBindingPref() {
        if (!((SharedPreferences) this.primary).edit()
                .remove("binding").commit()) {
            Errors.illegalState("Check failed.");
        }
    }

    @Override
    public boolean ctorsMatch(CtorMarker first, CtorMarker second) {
        first.getClass();
        second.getClass();
        if (!(first instanceof TypeCtor)) {
            ErrorLogger.failRequirement("Failed requirement.");
            return false;
        }
        if (!(second instanceof TypeCtor)) {
            ErrorLogger.failRequirement("Failed requirement.");
            return false;
        }
        if (TypeOps.sameCtor(first, second)) {
            return true;
        }
        TypeCtor a = (TypeCtor) first;
        TypeCtor b = (TypeCtor) second;
        Map map = (Map) this.primary;
        CtorEquality equality = (CtorEquality) this.secondary;
        if (equality.areEqual(a, b)) {
            return true;
        }
        if (map != null) {
            TypeCtor mappedSubtype = (TypeCtor) map.get(a);
            TypeCtor mappedSupertype = (TypeCtor) map.get(b);
            if ((mappedSubtype != null && mappedSubtype.equals(b))
                    || (mappedSupertype != null && mappedSupertype.equals(a))) {
                return true;
            }
        }
        return false;
    }

    public FieldParseException newParseError(String message) {
        CharBuffer buf = (CharBuffer) this.primary;
        FieldParseException.inputOf(buf);
        int offset = buf.position();
        return new FieldParseException(message, null);
    }

    @Override
    public boolean isDenotableSimple(SimpleMarker simple) {
        simple.getClass();
        TypeCtor ctor = ctorOfType(simple);
        return TypeOps.isDenotable(ctor) && !TypeOps.isSpecialSimple(simple);
    }

    public String decodeUtf8Chunk(int byteCount, byte[] chunk) {
        byte[] pendingPart = (byte[]) this.secondary;
        if (pendingPart != null) {
            byte[] mergedChunk = new byte[pendingPart.length + byteCount];
            System.arraycopy(pendingPart, 0, mergedChunk, 0, pendingPart.length);
            System.arraycopy(chunk, 0, mergedChunk, pendingPart.length, byteCount);
            chunk = mergedChunk;
            byteCount += pendingPart.length;
        }

        CharBuffer out = null;
        ByteBuffer tryDecode = ByteBuffer.wrap(chunk, 0, byteCount);
        boolean succeed = false;
        int subtractTail = 0;
        byte[] undecodedPart = null;

        // Retry with up to three trailing bytes held back for the next chunk.
        while (!succeed && subtractTail < 4) {
            try {
                CharsetDecoder decoder = (CharsetDecoder) this.primary;
                out = decoder.decode(tryDecode);
                succeed = true;
            } catch (CharacterCodingException cce) {
                subtractTail += 1;
                tryDecode = ByteBuffer.wrap(chunk, 0, byteCount - subtractTail);
            }
        }

        if (succeed && subtractTail > 0) {
            undecodedPart = new byte[subtractTail];
            System.arraycopy(chunk, byteCount - subtractTail, undecodedPart, 0, subtractTail);
        }

        this.secondary = undecodedPart;

        if (!succeed) {
            Log.w("ReactNative", "failed to decode string from byte array");
            return "";
        } else {
            String resultStr = "";
            if (out != null) {
                char[] array = out.array();
                array.getClass();
                int len = out.length();
                resultStr = new String(array, 0, len);
            }
            return resultStr;
        }
    }

    @Override
    public boolean hasDerivedForm(SimpleMarker simple) {
        simple.getClass();
        SimpleKType declared = TypeOps.asSimple(simple);
        DerivedMarker derived = declared != null ? TypeOps.derivedOf(this, lowerIfCaptured(declared)) : null;
        return derived != null;
    }

    public KeyBinding readKeyBinding() {
        try {
            JSONObject obj = readEncryptedJson("base44-binding");
            if (obj == null) {
                return null;
            }
            String keyStr = obj.getString("key");
            keyStr.getClass();
            String phaseStr = obj.getString("phase");
            phaseStr.getClass();
            BindingPhase phaseEnum = BindingPhase.valueOf(phaseStr);
            Object optTokenHash = obj.opt("tokenHash");
            String tokenHashStr = optTokenHash instanceof String ? (String) optTokenHash : null;
            return new KeyBinding(keyStr, phaseEnum, tokenHashStr);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public boolean isClassType(SimpleMarker simple) {
        simple.getClass();
        TypeCtor ctor = TypeOps.ctorOf(simple);
        return TypeOps.isClassCtor(ctor);
    }

    public void dispatchStateChangeF(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeF(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public boolean hasMixedNullability(UnwrappedType type) {
        type.getClass();
        return TypeOps.isNullable(upperBoundOf(type)) != TypeOps.isNullable(lowerBoundOf(type));
    }

    public void dispatchStateChangeG(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        HostActivity activity = manager.host.activity;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeG(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public ArgumentMarker argumentOrNull(SimpleMarker simple, int index) {
        simple.getClass();
        return index >= 0 && index < TypeOps.argumentCount(simple)
                ? TypeOps.argumentAt(simple, index) : null;
    }

    public void dispatchStateChangeH(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeH(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public boolean isStubType(TypeMarker type) {
        type.getClass();
        return type instanceof StubType;
    }

    public void dispatchStateChangeI(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeI(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public SimpleKType upperBound(FlexibleMarker flexible) {
        return TypeOps.upperBound(flexible);
    }

    public void dispatchStateChangeJ(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeJ(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public void validateSimple(SimpleMarker simple) {
        TypeOps.validateSimple(simple);
    }

    public void dispatchStateChangeK(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeK(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public boolean isStarArgument(ArgumentMarker argument) {
        return TypeOps.isStar(argument);
    }

    public void dispatchStateChangeL(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        HostActivity activity = manager.host.activity;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeL(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public SimpleKType lowerBound(FlexibleMarker flexible) {
        return TypeOps.lowerBound(flexible);
    }

    public void dispatchStateChangeM(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeM(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public FlexibleMarker asFlexible(TypeMarker type) {
        return TypeOps.asFlexible(type);
    }

    public void dispatchStateChangeN(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeN(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public SimpleKType upperBoundOf(TypeMarker type) {
        type.getClass();
        FlexibleMarker classifier = TypeOps.asFlexible(type);
        if (classifier != null) {
            SimpleKType declaredName = TypeOps.upperBound(classifier);
            if (declaredName != null) return declaredName;
        }
        SimpleKType alias = TypeOps.asSimple(type);
        alias.getClass();
        return alias;
    }

    public void dispatchStateChangeWithBundle(HostedScreen state, Bundle args, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeWithBundle(state, args, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public UnwrappedType unwrapDerived(DerivedMarker derived) {
        return TypeOps.unwrapDerived(derived);
    }

    public void dispatchStateChangeP(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeP(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public TypeCtor ctorOfType(TypeMarker type) {
        type.getClass();
        SimpleKType alias = TypeOps.asSimple(type);
        if (alias == null) {
            alias = upperBoundOf(type);
        }
        return TypeOps.ctorOf(alias);
    }

    public void dispatchStateChangeQ(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeQ(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public Collection supertypesOf(CtorMarker ctor) {
        return TypeOps.supertypesOf(ctor);
    }

    public void dispatchStateChangeR(HostedScreen state, boolean fromRemote) {
        state.getClass();
        ScreenManager manager = (ScreenManager) this.primary;
        CopyOnWriteArrayList remoteChangeListeners =
                (CopyOnWriteArrayList) this.secondary;
        HostedScreen parent = manager.parent;
        if (parent != null) {
            parent.childManager().lifecycleDispatcher.dispatchStateChangeR(state, true);
        }

        Iterator iterator = remoteChangeListeners.iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (fromRemote) {
                    throw null;
                }
                throw null;
            }
            Fail.unsupported();
        }
    }

    @Override
    public boolean isTopCtor(CtorMarker ctor) {
        return TypeOps.isTopCtor(ctor);
    }

    @Override
    public SimpleKType flexibleUpper(FlexibleMarker flexible) {
        return TypeOps.upperBound(flexible);
    }

    public CctBackendFactory loadBackendFactory(String backendName) {
        if ((Map) this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle metadata = null;
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ComponentName cn = new ComponentName(
                            context, TransportBackendDiscovery.class);
                    ServiceInfo info = pm.getServiceInfo(
                            cn, PackageManager.GET_META_DATA);
                    if (info == null) {
                        Log.w("BackendRegistry",
                                "TransportBackendDiscovery has no service info.");
                    } else {
                        metadata = info.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException nnfe) {
                Log.w("BackendRegistry", "Application info not found.");
            }

            Map<String, String> map;
            if (metadata == null) {
                Log.w("BackendRegistry",
                        "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.EMPTY_MAP;
            } else {
                HashMap<String, String> result = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object val = metadata.get(key);
                    if (val instanceof String && key.startsWith("backend:")) {
                        for (String entry : ((String) val).split(",", -1)) {
                            entry = entry.trim();
                            if (!entry.isEmpty()) {
                                result.put(entry, key.substring("backend:".length()));
                            }
                        }
                    }
                }
                map = result;
            }
            this.secondary = map;
        }

        String className = ((Map<String, String>) this.secondary).get(backendName);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className)
                    .asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor(new Class[0])
                    .newInstance(new Object[0]);
        } catch (ClassNotFoundException cnfe) {
            Log.w("BackendRegistry", "Class " + className + " is not found.",
                    cnfe);
        } catch (IllegalAccessException iae) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".",
                    iae);
        } catch (InstantiationException ie) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".",
                    ie);
        } catch (NoSuchMethodException nsme) {
            Log.w("BackendRegistry", "Could not instantiate " + className,
                    nsme);
        } catch (InvocationTargetException ite) {
            Log.w("BackendRegistry", "Could not instantiate " + className,
                    ite);
        }
        return null;
    }

    @Override
    public TypeCtor ctorOfSimple(SimpleMarker simple) {
        return TypeOps.ctorOf(simple);
    }

    public File getInstallationFile() {
        if ((File) this.primary == null) {
            synchronized (this) {
                if ((File) this.primary == null) {
                    AppHandle opts = (AppHandle) this.secondary;
                    opts.checkNotDeleted();
                    File dir = opts.context.getFilesDir();
                    String name = "PersistedInstallation." +
                            opts.persistenceKey() + ".json";
                    this.primary = new File(dir, name);
                }
            }
        }
        return (File) this.primary;
    }

    @Override
    public OriginMarker originOf(DerivedMarker derived) {
        return TypeOps.originOf(derived);
    }

    public List getTypeArgumentList() {
        if ((ArgumentListView) this.secondary == null) {
            this.secondary = new ArgumentListView(this);
        }
        ArgumentListView list = (ArgumentListView) this.secondary;
        list.getClass();
        return list;
    }

    @Override
    public boolean hasCapturedForm(TypeMarker type) {
        type.getClass();
        SimpleKType declaredName = TypeOps.asSimple(type);
        CapturedSimple captured = declaredName != null ? TypeOps.asCaptured(declaredName) : null;
        return captured != null;
    }

    public char readCharOrEnd() {
        CharBuffer buf = (CharBuffer) this.primary;
        return !buf.hasRemaining() ? (char) 65535 : buf.get();
    }

    @Override
    public boolean isCompoundCtor(CtorMarker ctor) {
        return TypeOps.isCompoundCtor(ctor);
    }

    public void saveInstallation(InstallationEntry entry) {
        try {
            JSONObject o = new JSONObject();
            o.put("Fid", entry.fid);
            o.put("Status", Compat.statusIndex(entry.status));
            o.put("AuthToken", entry.authToken);
            o.put("RefreshToken", entry.refreshToken);
            o.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            o.put("ExpiresInSecs", entry.expiresInSecs);
            o.put("FisError", entry.fisError);
            AppHandle opts = (AppHandle) this.secondary;
            opts.checkNotDeleted();
            File tmp = File.createTempFile("PersistedInstallation", "tmp",
                    opts.context.getFilesDir());
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(o.toString().getBytes("UTF-8"));
            }
            if (!tmp.renameTo(getInstallationFile())) {
                throw new IOException(
                        "unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    @Override
    public SimpleKType normalize(SimpleMarker simple) {
        return TypeOps.normalize(simple);
    }

    public BareItem parseBareItem() {
        CharBuffer buf = (CharBuffer) this.primary;
        if (!buf.hasRemaining()) {
            throw newParseError("Empty string found when parsing Bare Item");
        }

        char firstChar = peekChar();
        if (CommonUtil.isDigit(firstChar) || firstChar == '-') {
            StringBuilder sb = new StringBuilder(20);
            int sign = 1;
            if (buf.hasRemaining() && buf.charAt(0) == '-') {
                advanceChar();
                sign = -1;
            }
            if (!buf.hasRemaining() ||
                    "0123456789".indexOf(buf.charAt(0)) < 0) {
                throw newParseError(
                        "Illegal start for Integer or Decimal: '" + buf + "'");
            }
            boolean end = false;
            boolean isDecimal = false;

            while (buf.hasRemaining() && !end) {
                char c = peekChar();
                if (CommonUtil.isDigit(c)) {
                    sb.append(c);
                    advanceChar();
                } else if (!isDecimal && c == '.') {
                    if (sb.length() > 12) {
                        throw newParseError(
                                "Illegal position for decimal point " +
                                        "in Decimal after '" + sb + "'");
                    }
                    sb.append(c);
                    advanceChar();
                    isDecimal = true;
                } else {
                    end = true;
                }
                int maxLen = isDecimal ? 16 : 15;
                if (sb.length() > maxLen) {
                    rewindChar();
                    throw newParseError((isDecimal ? "Decimal" : "Integer") +
                            " too long: " + sb.length() + " characters");
                }
            }

            if (!isDecimal) {
                long n = (long) sign * Long.parseLong(sb.toString());
                return new IntegerItem(n, Parameters.EMPTY);
            }

            int dotPos = sb.indexOf(".");
            int fracLen = sb.length() - dotPos - 1;
            if (fracLen < 1) {
                rewindChar();
                throw newParseError("Decimal must not end in '.'");
            }
            // Decimals are stored as thousandths.
            if (fracLen == 1) {
                sb.append("00");
            } else if (fracLen == 2) {
                sb.append("0");
            } else if (fracLen > 3) {
                rewindChar();
                throw newParseError(
                        "Maximum number of fractional digits is 3, " +
                                "found: " + fracLen + ", in: " + sb);
            }
            sb.deleteCharAt(dotPos);

            long scaled = (long) sign * Long.parseLong(sb.toString());
            return new DecimalItem(scaled, Parameters.EMPTY);
        } else if (firstChar == '"') {
            if (readCharOrEnd() != '"') {
                throw newParseError(
                        "String must start with double quote: '" + buf + "'");
            }
            int initialCapacity = buf.length();
            StringBuilder sb = new StringBuilder(initialCapacity);
            while (buf.hasRemaining()) {
                if (((List) this.secondary).contains(buf.position())) {
                    throw newParseError(
                            "String crosses field line boundary at position " +
                                    buf.position());
                }
                char c = buf.get();
                if (c == '\\') {
                    char escaped = readCharOrEnd();
                    if (escaped == 65535) {
                        throw newParseError(
                                "Incomplete escape sequence at position " +
                                        buf.position());
                    }
                    if (escaped != '"' && escaped != '\\') {
                        rewindChar();
                        throw newParseError(
                                "Invalid escape sequence character '" + escaped +
                                        "' at position " + buf.position());
                    }
                    sb.append(escaped);
                } else if (c == '"') {
                    return StringItem.of(sb.toString());
                } else if (c < 32 || c >= 127) {
                    throw newParseError(
                            "Invalid character in String at position " +
                                    buf.position());
                } else {
                    sb.append(c);
                }
            }
            throw newParseError("Closing DQUOTE missing");
        } else if (firstChar == '?') {
            char boolChar = readCharOrEnd();
            if (boolChar == 65535) {
                throw newParseError("Missing data in Boolean");
            }
            if (boolChar != '?') {
                rewindChar();
                throw newParseError(String.format(
                        "Boolean must start with question mark, got '%c'", boolChar));
            }
            char digitChar = readCharOrEnd();
            if (digitChar == 65535) {
                throw newParseError("Missing data in Boolean");
            }
            if (digitChar != '0' && digitChar != '1') {
                rewindChar();
                throw newParseError(String.format(
                        "Expected '0' or '1' in Boolean, found '%c'", digitChar));
            }
            return digitChar == '1' ? BooleanItem.TRUE : BooleanItem.FALSE;
        } else if (firstChar != '*' && !CommonUtil.isAlpha(firstChar)) {
            if (firstChar == ':') {
                if (readCharOrEnd() != ':') {
                    throw newParseError(
                            "Byte Sequence must start with colon: " + buf);
                }
                int undersized = buf.length();
                StringBuilder sb = new StringBuilder(undersized);
                boolean end = false;
                while (buf.hasRemaining() && !end) {
                    char bin = buf.get();
                    if (bin == ':') {
                        end = true;
                    } else if (CommonUtil.isAlpha(bin) || CommonUtil.isDigit(bin) ||
                            bin == '+' || bin == '/' || bin == '=') {
                        sb.append(bin);
                    } else {
                        throw newParseError("Invalid Byte Sequence Character '" +
                                bin + "' at position " + buf.position());
                    }
                }
                if (!end) {
                    throw newParseError(
                            "Byte Sequence must end with COLON: '" + sb + "'");
                }
                try {
                    byte[] bytes = Base64.decode(
                            sb.toString(), Base64.DEFAULT);
                    return new ValueItem(bytes, Parameters.EMPTY);
                } catch (IllegalArgumentException iae) {
                    String msg = iae.getMessage();
                    FieldParseException.inputOf(buf);
                    int position = buf.position();
                    throw new FieldParseException(msg, iae);
                }
            } else {
                throw newParseError("Unexpected start character in Bare Item: " +
                        describeChar(firstChar));
            }
        } else {
            char tokenStart = readCharOrEnd();
            if (tokenStart != '*' && !CommonUtil.isAlpha(tokenStart)) {
                throw newParseError(
                        "Token must start with ALPHA or *: '" + buf + "'");
            }
            StringBuilder sb = new StringBuilder(buf.length());
            sb.append(tokenStart);
            boolean end = false;
            while (buf.hasRemaining() && !end) {
                char tokenChar = peekChar();
                if (tokenChar > ' ' && tokenChar < 127 &&
                        "\"(),;<=>?@[\\]{}".indexOf(tokenChar) < 0) {
                    advanceChar();
                    sb.append(tokenChar);
                } else {
                    end = true;
                }
            }
            return new ValueItem(sb.toString(), Parameters.EMPTY);
        }
    }

    @Override
    public SimpleKType asSimple(TypeMarker type) {
        return TypeOps.asSimple(type);
    }

    public String parseKey() {
        char start = readCharOrEnd();
        if (start == 65535) {
            throw newParseError("Missing data in Key");
        }
        if (start != '*' && !CommonUtil.isLowerAlpha(start)) {
            rewindChar();
            throw newParseError(
                    "Key must start with LCALPHA or '*': " + describeChar(start));
        }

        StringBuilder sb = new StringBuilder();
        sb.append(start);

        boolean end = false;
        while (((CharBuffer) this.primary).hasRemaining() && !end) {
            char next = peekChar();
            if (CommonUtil.isLowerAlpha(next) || CommonUtil.isDigit(next) ||
                    next == '_' || next == '-' || next == '.' || next == '*') {
                sb.append(next);
                advanceChar();
            } else {
                end = true;
            }
        }

        return sb.toString();
    }

    @Override
    public void release(Object reference) {
        CountingPool pool = (CountingPool) this.secondary;
        PoolEntry entry = (PoolEntry) this.primary;
        boolean shouldCloseValue = false;
        CloseableRef removedEntryToClose;

        synchronized (pool) {
            synchronized (pool) {
                CommonUtil.checkState(entry.clientCount > 0);
                entry.clientCount--;
            }

            synchronized (pool) {
                if (!entry.orphan && entry.clientCount == 0) {
                    pool.exclusiveEntries.put(entry.key, entry);
                    shouldCloseValue = true;
                }
            }

            removedEntryToClose = pool.detach(entry);
        }

        CloseableRef.closeSafely(removedEntryToClose);
        if (!shouldCloseValue) {
            entry = null;
        }

        if (entry != null && entry.observer != null) {
            KeyTracker tracker = (KeyTracker) entry.observer.value;
            synchronized (tracker) {
                tracker.keys.add((CacheKey) entry.key);
            }
        }

        pool.updateLimits();
        pool.evict();
    }

    @Override
    public DerivedMarker derivedFor(SimpleMarker simple) {
        simple.getClass();
        return TypeOps.derivedOf(this, lowerIfCaptured(simple));
    }

    public Parameters parseParameters() {
        CharBuffer buf = (CharBuffer) this.primary;
        LinkedHashMap<String, BareItem> map = new LinkedHashMap<>();

        boolean end = false;
        while (buf.hasRemaining() && !end) {
            if (peekChar() != ';') {
                end = true;
                continue;
            }

            advanceChar();
            while (buf.hasRemaining() && buf.charAt(0) == ' ') {
                advanceChar();
            }

            String key = parseKey();
            BareItem value = BooleanItem.TRUE;

            if (peekChar() == '=') {
                advanceChar();
                value = parseBareItem();
            }

            map.put(key, value);
        }

        return new Parameters(map);
    }

    @Override
    public UnwrappedType unwrap(TypeMarker type) {
        return TypeOps.unwrap(type);
    }

    @Override
    public CloseableRef cache(Object key, CloseableRef newValue) {
        ((CacheTracker) this.secondary).onPut(key);
        return ((ValueCache) this.primary).cache(key, newValue);
    }

    public SecretKey getOrCreateSecretKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
        KeyStore keyStore = (KeyStore) this.secondary;
        SecretKey existing = null;
        Key stored = keyStore.getKey("branded-wix-push", null);
        if (stored instanceof SecretKey) {
            existing = (SecretKey) stored;
        }
        if (existing != null) {
            return existing;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("branded-wix-push", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
        SecretKey generated = keyGenerator.generateKey();
        generated.getClass();
        return generated;
    }

    @Override
    public UnwrappedType typeOfArgument(ArgumentMarker argument) {
        return TypeOps.typeOfArgument(this, argument);
    }

    @Override
    public boolean isFinalCtor(CtorMarker ctor) {
        return TypeOps.isFinalCtor(ctor);
    }

    public PushBinding readBindingFromPrefs() throws JSONException {
        JSONObject obj = readEncryptedJson("binding");
        if (obj == null) {
            return null;
        }
        String authorization = obj.getString("authorization");
        authorization.getClass();
        Object optRefreshToken = obj.opt("refreshToken");
        String refreshToken = optRefreshToken instanceof String ? (String) optRefreshToken : null;
        Object optClientId = obj.opt("clientId");
        String clientIdStr = optClientId instanceof String ? (String) optClientId : null;
        String clientId = (clientIdStr == null || StringsKt.isBlank(clientIdStr)) ? null : clientIdStr;
        MemberIdentity memberIdentity = new MemberIdentity(Objects.requireNonNull(obj.getString("memberId")), Objects.requireNonNull(obj.getString("siteId")));
        String pushToken = obj.getString("pushToken");
        pushToken.getClass();
        Object optExpiresAt = obj.opt("expiresAt");
        Number expiresAtNum = optExpiresAt instanceof Number ? (Number) optExpiresAt : null;
        Long expiresAt = expiresAtNum != null ? Long.valueOf(expiresAtNum.longValue()) : null;
        String app = obj.getString("app");
        app.getClass();
        String state = obj.getString("state");
        state.getClass();
        return new PushBinding(authorization, refreshToken, clientId, memberIdentity, pushToken, expiresAt, app, BindingState.valueOf(state));
    }

    @Override
    public void validateArguments(SimpleMarker simple) {
        TypeOps.validateArguments(simple);
    }

    @Override
    public SimpleKType viewAsSimple(TypeView view) {
        return TypeOps.asSimple(view);
    }

    public void onHostLifecycleChange(ReactContext reactContext) {
        MarkerLogger delegate = (MarkerLogger) this.primary;
        if (reactContext != null) {
            LifecycleState state = (LifecycleState) this.secondary;
            if (state != LifecycleState.BEFORE_RESUME) {
                if (state == LifecycleState.RESUMED) {
                    delegate.log("ReactContext.onHostPause()", null);
                    reactContext.onHostPause();
                    delegate.log("ReactContext.onHostDestroy()", null);
                    reactContext.onHostDestroy();
                }
            } else {
                delegate.log("ReactContext.onHostDestroy()", null);
                reactContext.onHostDestroy();
            }
        }
        this.secondary = LifecycleState.BEFORE_CREATE;
    }

    @Override
    public int parameterCount(CtorMarker ctor) {
        return TypeOps.parameterCount(ctor);
    }

    @Override
    public boolean isDerivedStable(DerivedMarker derived) {
        return TypeOps.isDerivedStable(derived);
    }

    public CheckerState createDefaultHolder() {
        return new CheckerState(true, true, this, TypePreparer.DEFAULT, TypeRefiner.DEFAULT);
    }

    @Override
    public boolean dependsOn(ParamMarker param, CtorMarker ctor) {
        return TypeOps.dependsOn(param, ctor);
    }

    @Override
    public boolean isDenotable(CtorMarker ctor) {
        return TypeOps.isDenotable(ctor);
    }

    public void reportNetworkFetchCancellation() {
        ProducerContext producerContext = ((FetchState) this.primary).context;
        producerContext.listener.onCancelled(producerContext, "NetworkFetchProducer");
        ((FetchState) this.primary).consumer.onCancellation();
    }

    @Override
    public int argumentCountOf(TypeMarker type) {
        return TypeOps.argumentCount(type);
    }

    @Override
    public boolean isCaptured(SimpleMarker simple) {
        simple.getClass();
        return TypeOps.asCaptured(simple) != null;
    }

    public void reportNetworkFetchError(Exception e) {
        FetchState fetchState = (FetchState) this.primary;
        ProducerContext producerContext = fetchState.context;
        producerContext.listener.onFailed(producerContext, "NetworkFetchProducer", e, null);
        ProducerContext producerContext2 = fetchState.context;
        producerContext2.listener.onUltimateProducer(producerContext2, "NetworkFetchProducer", false);
        producerContext2.putOrigin("network", "default");
        fetchState.consumer.onFailure(e);
    }

    @Override
    public Object get() {
        return new ContextService(((ContextHolder) this.primary).context,
                (ServiceConfig) ((ObjectRef) this.secondary).get());
    }

    @Override
    public String getString(int index) {
        Object result = ((StringTable) this.primary).strings.get(index);
        result.getClass();
        return (String) result;
    }

    @Override
    public boolean isDerivedType(DerivedMarker derived) {
        return derived instanceof DerivedType;
    }

    @Override
    public String buildQualifiedName(int index) {
        NameParts parts = collectTypeNames(index);
        List packageParts = parts.packageParts;
        String className = String.join(".", parts.classParts);
        if (packageParts.isEmpty()) {
            return className;
        }
        String packageName = String.join("/", packageParts);
        return packageName + "/" + className;
    }

    public void streamToFile(InputStream inputStream, int expectedLength) throws IOException {
        SharedUtils.traceSection();
        FetchPipeline pipeline = (FetchPipeline) this.secondary;
        FetchState fetchState = (FetchState) this.primary;
        ByteArrayPool byteArrays = (PooledByteArrays) pipeline.byteArrayPool;
        ProtectedBindingStore bufferFactory = pipeline.bufferFactory;
        PooledOutputStream pooledByteBuffer;
        if (expectedLength > 0) {
            bufferFactory.getClass();
            pooledByteBuffer = new PooledOutputStream((ChunkPool) bufferFactory.primary, expectedLength);
        } else {
            bufferFactory.getClass();
            ChunkPool chunkPool = (ChunkPool) bufferFactory.primary;
            pooledByteBuffer = new PooledOutputStream(chunkPool, chunkPool.bucketSizes[0]);
        }
        byte[] buf = (byte[]) byteArrays.get(16384);
        try {
            while (true) {
                int read = inputStream.read(buf);
                if (read < 0) {
                    break;
                } else if (read > 0) {
                    pooledByteBuffer.write(buf, 0, read);
                    pipeline.reportIntermediate(pooledByteBuffer, fetchState);
                    int length = pooledByteBuffer.count;
                    // Without a known length, progress approaches 1 asymptotically.
                    fetchState.consumer.onProgress(expectedLength > 0
                            ? (float) length / expectedLength
                            : 1.0f - (float) Math.exp((double) (-length) / 50000.0d));
                }
            }
            ((CommonUtil) pipeline.callbacks).onComplete(fetchState);
            pipeline.reportFinal(pooledByteBuffer, fetchState);
        } finally {
            byteArrays.release(buf);
            pooledByteBuffer.close();
        }
        SharedUtils.traceSection();
    }

    @Override
    public SimpleKType lowerBoundOf(TypeMarker type) {
        type.getClass();
        FlexibleMarker flexible = TypeOps.asFlexible(type);
        if (flexible != null) {
            SimpleKType lower = TypeOps.lowerBound(flexible);
            if (lower != null) return lower;
        }
        SimpleKType simple = TypeOps.asSimple(type);
        simple.getClass();
        return simple;
    }

    @Override
    public Shader createShader(float width, float height) {
        double angle;
        GradientSpec gradient = (GradientSpec) this.primary;
        ArrayList<ColorStop> colors = (ArrayList<ColorStop>) this.secondary;
        if (gradient instanceof AngleGradient) {
            angle = ((AngleGradient) gradient).degrees;
        } else {
            if (!(gradient instanceof CornerGradient)) {
                Fail.noBranch();
                return null;
            }
            Corner direction = ((CornerGradient) gradient).corner;
            double offsetAngle = 0.0d;
            double imgRatio = (double) width;
            double imgOrientation = (double) height;
            if (direction != Corner.TO_TOP_RIGHT) {
                if (direction != Corner.TO_BOTTOM_RIGHT) {
                    if (direction != Corner.TO_TOP_LEFT) {
                        if (direction != Corner.TO_BOTTOM_LEFT) {
                            Fail.noBranch();
                            return null;
                        }
                        offsetAngle = 180.0d;
                        angle = Math.toDegrees(
                                Math.atan(imgOrientation / imgRatio)) + offsetAngle;
                    } else {
                        offsetAngle = 270.0d;
                        angle = Math.toDegrees(
                                Math.atan(imgRatio / imgOrientation)) + offsetAngle;
                    }
                } else {
                    offsetAngle = 90.0d;
                    angle = Math.toDegrees(
                            Math.atan(imgRatio / imgOrientation)) + offsetAngle;
                }
            } else {
                angle = 90.0d - Math.toDegrees(
                        Math.atan(imgRatio / imgOrientation));
            }
        }

        double specifiedAngle = angle % 360.0d;
        if (specifiedAngle < 0.0d) {
            specifiedAngle += 360.0d;
        }

        Pair positions;
        if (specifiedAngle == 0.0d) {
            positions = new Pair<float[], float[]>(
                    new float[]{0.0f, height}, new float[]{0.0f, 0.0f});
        } else if (specifiedAngle == 90.0d) {
            positions = new Pair<float[], float[]>(
                    new float[]{0.0f, 0.0f}, new float[]{width, 0.0f});
        } else if (specifiedAngle == 180.0d) {
            positions = new Pair<float[], float[]>(
                    new float[]{0.0f, 0.0f}, new float[]{0.0f, height});
        } else if (specifiedAngle == 270.0d) {
            positions = new Pair<float[], float[]>(
                    new float[]{width, 0.0f}, new float[]{0.0f, 0.0f});
        } else {
            float centerX = width / 2.0f;
            float centerY = height / 2.0f;

            float beta = (float) Math.tan(
                    Math.toRadians(90.0d - specifiedAngle));
            float iota = -1.0f / beta;

            float cornerX;
            float cornerY;
            if (specifiedAngle < 90.0d) {
                cornerX = centerX;
                cornerY = centerY;
            } else if (specifiedAngle < 180.0d) {
                cornerX = centerX;
                cornerY = -centerY;
            } else if (specifiedAngle < 270.0d) {
                cornerX = -centerX;
                cornerY = -centerY;
            } else {
                cornerX = -centerX;
                cornerY = centerY;
            }

            // Project the corner onto the gradient line through the center.
            float alpha = cornerY - iota * cornerX;
            float gamma = alpha / (beta - iota);
            float delta = iota * gamma + alpha;

            float startX = centerX + gamma;
            float endY = centerY + delta;
            float startY = centerY - delta;
            float endX = centerX - gamma;

            positions = new Pair<float[], float[]>(
                    new float[]{endX, endY}, new float[]{startX, startY});
        }

        float[] start = (float[]) positions.getFirst();
        float[] end = (float[]) positions.getSecond();
        float dx = end[0] - start[0];
        float dy = end[1] - start[1];
        float length = (float) Math.sqrt(dy * dy + dx * dx);

        ArrayList<ColorStop> linearGradientArray =
                SharedUtils.resolveStops(colors, length);
        int[] linearGradientColors = new int[linearGradientArray.size()];
        float[] stops = new float[linearGradientArray.size()];

        int index = 0;
        for (ColorStop item : linearGradientArray) {
            int current = index++;
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Integer color = item.color;
            Float fraction = item.position;
            if (color != null && fraction != null) {
                linearGradientColors[current] = color.intValue();
                stops[current] = fraction.floatValue();
            }
        }

        return new LinearGradient(
                start[0], start[1], end[0], end[1], linearGradientColors,
                stops, Shader.TileMode.CLAMP);
    }

    public SimpleNode lowerIfCaptured(SimpleMarker simple) {
        simple.getClass();
        CapturedSimple capture = TypeOps.asCaptured(simple);
        if (capture != null) {
            SimpleKType lower = capture.lower;
            if (lower != null) return lower;
        }
        return (SimpleNode) simple;
    }

    @Override
    public boolean isSingleClassifier(SimpleMarker simple) {
        return TypeOps.isSingleClassifier(simple);
    }

    @Override
    public ArgumentMarker argumentIn(ArgListMarker arguments, int index) {
        arguments.getClass();
        if (arguments instanceof SimpleNode) {
            return TypeOps.argumentAt((TypeMarker) arguments, index);
        } else if (arguments instanceof ArgList) {
            Object projection = ((ArgList) arguments).get(index);
            projection.getClass();
            return (ArgumentMarker) projection;
        } else {
            StringBuilder sb = new StringBuilder("unknown type argument list type: ").append(arguments);
            Class clazz = arguments.getClass();
            Failures.fail(sb, Reflection.getOrCreateKotlinClass(clazz));
            return null;
        }
    }

    public EntryMap parseDictionary() {
        CharBuffer buf = (CharBuffer) this.primary;
        while (buf.hasRemaining() && buf.charAt(0) == ' ') {
            advanceChar();
        }

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        boolean end = false;
        while (buf.hasRemaining() && !end) {
            String key = parseKey();
            Object value;

            if (peekChar() == '=') {
                advanceChar();
                if (peekChar() == '(') {
                    if (readCharOrEnd() != '(') {
                        throw newParseError(
                                "Inner List must start with '(': " + buf);
                    }
                    ArrayList<Object> items = new ArrayList<>();
                    boolean closed = false;
                    while (buf.hasRemaining() && !closed) {
                        while (buf.hasRemaining() && buf.charAt(0) == ' ') {
                            advanceChar();
                        }
                        if (peekChar() == ')') {
                            advanceChar();
                            closed = true;
                        } else {
                            BareItem item = parseBareItem();
                            Parameters bareParams = parseParameters();
                            items.add(item.withParams(bareParams));
                            char terminator = peekChar();
                            if (terminator == 65535) {
                                throw newParseError("Missing data in Inner List");
                            } else if (terminator != ' ' && terminator != ')') {
                                throw newParseError(
                                        "Expected SP or ')' in Inner List, got: " +
                                                describeChar(terminator));
                            }
                        }
                    }
                    if (!closed) {
                        throw newParseError("Inner List must end with ')': " + buf);
                    }
                    Parameters listParams = parseParameters();
                    InnerList list = new InnerList(items, Parameters.EMPTY);
                    if (!listParams.map.isEmpty()) {
                        list = new InnerList(list.items,
                                listParams);
                    }
                    value = list;
                } else {
                    BareItem bareValue = parseBareItem();
                    Parameters valueParams = parseParameters();
                    value = bareValue.withParams(valueParams);
                }
            } else {
                BooleanItem boolTrue = BooleanItem.TRUE;
                Parameters defaultParams = parseParameters();
                value = boolTrue;
                if (!defaultParams.map.isEmpty()) {
                    value = new BooleanItem(boolTrue.value, defaultParams);
                }
            }

            map.put(key, value);

            while (buf.hasRemaining() &&
                    " \t".indexOf(buf.charAt(0)) >= 0) {
                advanceChar();
            }

            if (buf.hasRemaining()) {
                char sep = buf.get();
                if (sep == ',') {
                    while (buf.hasRemaining() &&
                            " \t".indexOf(buf.charAt(0)) >= 0) {
                        advanceChar();
                    }
                    if (!buf.hasRemaining()) {
                        throw newParseError("Found trailing COMMA in Dictionary");
                    }
                } else {
                    rewindChar();
                    throw newParseError(
                            "Expected COMMA in Dictionary, found: " +
                                    describeChar(sep));
                }
            } else {
                end = true;
            }
        }

        EntryMap dict = new EntryMap(map);

        while (buf.hasRemaining() && buf.charAt(0) == ' ') {
            advanceChar();
        }

        if (buf.hasRemaining()) {
            int pos = buf.position();
            throw newParseError(
                    "Extra characters in string parsed as Dictionary");
        } else {
            return dict;
        }
    }

    @Override
    public boolean isLocalClassName(int index) {
        NameParts names = collectTypeNames(index);
        return names.local;
    }

    @Override
    public boolean isLocalCtor(CtorMarker ctor) {
        return TypeOps.isLocalCtor(ctor);
    }

    public char peekChar() {
        CharBuffer buf = (CharBuffer) this.primary;
        return !buf.hasRemaining() ? (char) 65535 : buf.charAt(0);
    }

    @Override
    public int removeMatching(KeyPredicate predicate) {
        return ((ValueCache) this.primary).removeMatching(predicate);
    }

    @Override
    public VarianceMarker varianceOf(ArgumentMarker argument) {
        return TypeOps.varianceOf(argument);
    }

    @Override
    public int sizeOf(ArgListMarker arguments) {
        arguments.getClass();
        if (arguments instanceof SimpleMarker) {
            return TypeOps.argumentCount((TypeMarker) arguments);
        } else {
            if (!(arguments instanceof ArgList)) {
                StringBuilder sb = new StringBuilder("unknown type argument list type: ").append(arguments);
                Class clazz = arguments.getClass();
                Failures.fail(sb, Reflection.getOrCreateKotlinClass(clazz));
                return 0;
            }
            return ((ArgList) arguments).size();
        }
    }

    public void addHeaderEntry(String key, Object value) {
        String str = key + "=" + value;
        ((ArrayList<String>) this.primary).add(str);
    }

    public JSONObject readEncryptedJson(String key) throws JSONException {
        SharedPreferences prefs = (SharedPreferences) this.primary;
        String encrypted = prefs.getString(key, null);
        if (encrypted == null) {
            return null;
        }

        // Stored as "<base64 iv>.<base64 ciphertext>".
        List<String> chunks = StringsKt.split(encrypted,
                new char[]{'.'}, false, 2);
        String ivB64 = chunks.get(0);
        String cipherB64 = chunks.get(1);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey secretKey = getOrCreateSecretKey();
            byte[] iv = Base64.decode(ivB64, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, secretKey,
                    new GCMParameterSpec(128, iv));
            byte[] plain = cipher.doFinal(Base64.decode(cipherB64, Base64.NO_WRAP));
            plain.getClass();
            Charset charset = Charsets.UTF_8;
            String json = new String(plain, charset);
            return new JSONObject(json);
        } catch (GeneralSecurityException gse) {
            if (!prefs.edit().remove(key).commit()) {
                Errors.illegalState("Check failed.");
                return null;
            }
            return null;
        }
    }

    @Override
    public SimpleKType asNonNullable(SimpleMarker simple) {
        return TypeOps.withNullability(simple, false);
    }

    @Override
    public ArgumentMarker argumentAt(TypeMarker type, int index) {
        return TypeOps.argumentAt(type, index);
    }

    public InstallationEntry readInstallationFile() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject obj;
        try {
            FileInputStream fis = new FileInputStream(getInstallationFile());
            try {
                int read = 0;
                while (true) {
                    read = fis.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
                obj = new JSONObject(out.toString());
            } catch (Throwable error) {
                try {
                    fis.close();
                } catch (Throwable closeError) {
                }
                throw error;
            }
            fis.close();
        } catch (IOException | JSONException e) {
            obj = new JSONObject();
        }
        String fid = obj.optString("Fid", null);
        int registrationStatusIndex = obj.optInt("Status", 0);
        String authToken = obj.optString("AuthToken", null);
        String refreshToken = obj.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = obj.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = obj.optLong("ExpiresInSecs", 0L);
        String fisError = obj.optString("FisError", null);
        int registrationStatus = Compat.statusValues(5)[registrationStatusIndex];

        if (registrationStatus == 0) {
            Fail.nullValue("Null registrationStatus");
            return null;
        }

        String missingFields =
                registrationStatus == 0 ? " registrationStatus" : "";

        if (missingFields.isEmpty()) {
            return new InstallationEntry(fid, registrationStatus, authToken, refreshToken,
                    expiresInSecs, tokenCreationEpochInSecs, fisError);
        }

        Errors.illegalState("Missing required properties:" + missingFields);
        return null;
    }

    @Override
    public SimpleKType asNullable(SimpleMarker simple) {
        return TypeOps.withNullability(simple, true);
    }

    public void advanceChar() {
        CharBuffer buf = (CharBuffer) this.primary;
        ((Buffer) buf).position(buf.position() + 1);
    }

    public void saveBinding(PushBinding binding) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject payload = new JSONObject().put("authorization", binding.accessToken).put("refreshToken", binding.refreshToken).put("clientId", binding.clientId);
        MemberIdentity memberIdentity = binding.identity;
        payload.put("memberId", memberIdentity.memberId).put("siteId", memberIdentity.siteId).put("pushToken", binding.fcmToken).put("expiresAt", binding.expiresAt).put("app", binding.app).put("state", binding.state.name());
        payload.getClass();
        writeEncryptedJson("binding", payload);
    }

    @Override
    public void touchFlexible(TypeMarker type) {
        type.getClass();
        TypeOps.asFlexible(type);
    }

    @Override
    public boolean isCompoundType(SimpleMarker simple) {
        TypeCtor ctor = TypeOps.ctorOf(simple);
        return TypeOps.isCompoundCtor(ctor);
    }

    public void saveKeyBinding(KeyBinding binding) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        if (binding == null) {
            if (!((SharedPreferences) this.primary).edit().remove("base44-binding").commit()) {
                Errors.illegalState("Check failed.");
                return;
            }
            return;
        }
        JSONObject json = new JSONObject().put("key", binding.key).put("phase", binding.phase.name()).put("tokenHash", binding.tokenHash);
        json.getClass();
        writeEncryptedJson("base44-binding", json);
    }

    @Override
    public boolean isParameterCtor(CtorMarker ctor) {
        return TypeOps.isParameterCtor(ctor);
    }

    @Override
    public boolean hasDistinctBounds(TypeMarker type) {
        type.getClass();
        return !Intrinsics.areEqual(TypeOps.ctorOf(upperBoundOf(type)), TypeOps.ctorOf(lowerBoundOf(type)));
    }

    public NameParts collectTypeNames(int index) {
        List packages = new LinkedList();
        List<String> names = new LinkedList<String>();
        boolean isNested = false;

        while (index != -1) {
            QualifiedNameEntry type = (QualifiedNameEntry) ((QualifiedNameTable) this.secondary).entries.get(index);
            String name = (String) ((StringTable) this.primary).strings
                    .get(type.nameIndex);
            NameKind kind = type.kind;
            kind.getClass();
            switch (kind) {
                case CLASS:
                    names.add(0, name);
                    break;
                case PACKAGE:
                    packages.add(0, name);
                    break;
                case LOCAL:
                    names.add(0, name);
                    isNested = true;
                    break;
                default:
                    Fail.noBranch();
                    return null;
            }
            index = type.parentIndex;
        }

        return new NameParts(packages, names, isNested);
    }

    @Override
    public boolean containsMatching(KeyMatcher matcher) {
        return ((ValueCache) this.primary).containsMatching(matcher);
    }

    @Override
    public DerivedMarker derivedOfSimple(SimpleKType simple) {
        return TypeOps.derivedOf(this, simple);
    }

    public void writeEncryptedJson(String key, JSONObject payload) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKey secretKey = getOrCreateSecretKey();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        String encodedIv = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
        String plainStr = payload.toString();
        plainStr.getClass();
        Charset charset = Charsets.UTF_8;
        byte[] ciphertext = cipher.doFinal(plainStr.getBytes(charset));
        String encodedCipher = Base64.encodeToString(ciphertext, Base64.NO_WRAP);
        String stored = encodedIv + "." + encodedCipher;
        if (!((SharedPreferences) this.primary).edit().putString(key, stored).commit()) {
            Errors.illegalState("Check failed.");
        }
    }

    @Override
    public StatusMarker statusOf(DerivedMarker derived) {
        return TypeOps.statusOf(derived);
    }

    public void rewindChar() {
        CharBuffer buf = (CharBuffer) this.primary;
        ((Buffer) buf).position(buf.position() - 1);
    }

    /** Writes the pending extension fields whose number is below {@code fieldNumber}. */
    public void writeExtensionsUntil(int fieldNumber, CodedStream output) {
        Iterator iterator = (Iterator) this.primary;
        while (true) {
            Map.Entry current = (Map.Entry) this.secondary;
            if (current == null || ((ExtensionDescriptor) current.getKey()).number >= fieldNumber) {
                return;
            }
            ExtensionDescriptor descriptor = (ExtensionDescriptor) ((Map.Entry) this.secondary).getKey();
            Object value = ((Map.Entry) this.secondary).getValue();
            FieldSet emptySet = FieldSet.EMPTY;
            FieldKind fieldKind = descriptor.fieldType;
            int number = descriptor.number;
            if (descriptor.repeated) {
                for (Object element : (List) value) {
                    if (fieldKind == FieldKind.GROUP) {
                        ProtoMessage message = (ProtoMessage) element;
                        output.writeTag(number, 3);
                        message.writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, fieldKind.wireType);
                    FieldSet.writeElement(output, fieldKind, element);
                }
            } else if (fieldKind == FieldKind.GROUP) {
                ProtoMessage message = (ProtoMessage) value;
                output.writeTag(number, 3);
                message.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, fieldKind.wireType);
                FieldSet.writeElement(output, fieldKind, value);
            }
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    @Override
    public UnwrappedType intersectTypes(ArrayList types) {
        switch (types.size()) {
            case 0:
                Errors.illegalState("Expected some types");
                return null;
            case 1:
                return (UnwrappedType) CollectionsKt.single(types);
            default:
                ArrayList lowerTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
                Iterator it = types.iterator();
                boolean hasError = false;
                boolean hasFlexible = false;
                while (it.hasNext()) {
                    UnwrappedType type = (UnwrappedType) it.next();
                    hasError = hasError || TypeChecks.isError(type);
                    if (type instanceof SimpleKType) {
                        lowerTypes.add((SimpleKType) type);
                    } else {
                        if (!(type instanceof FlexibleMarker)) {
                            Fail.noBranch();
                            return null;
                        }
                        lowerTypes.add(((FlexibleMarker) type).lowerBound);
                        hasFlexible = true;
                    }
                }
                if (hasError) {
                    return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, new String[]{types.toString()});
                }
                Intersector intersector = Intersector.INSTANCE;
                if (!hasFlexible) {
                    return intersector.intersect(lowerTypes);
                }
                ArrayList upperTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
                Iterator it2 = types.iterator();
                while (it2.hasNext()) {
                    upperTypes.add(BoundOps.upperOf((UnwrappedType) it2.next()));
                }
                return FlexibleFactory.create(intersector.intersect(lowerTypes), intersector.intersect(upperTypes));
        }
    }

    @Override
    public boolean isNullable(TypeMarker type) {
        return TypeOps.isNullable(type);
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 10:
                return (String) this.primary;
            case 24: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                ArrayList list = (ArrayList) this.primary;
                int fieldCount = list.size();
                for (int i = 0; i < fieldCount; i++) {
                    sb.append((String) list.get(i));
                    if (i < fieldCount - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public AttributeSet attributesOf(TypeMarker type) {
        return TypeOps.attributesOf(type);
    }

    @Override
    public void recordCheck(SimpleMarker simple, CtorMarker ctor) {
    }

    @Override
    public SimpleKType flexibleLower(FlexibleMarker flexible) {
        return TypeOps.lowerBound(flexible);
    }

    @Override
    public ArgListMarker argumentsOf(SimpleMarker simple) {
        return TypeOps.argumentsOf(simple);
    }

    @Override
    public VarianceMarker varianceOfParam(ParamMarker param) {
        param.getClass();
        Variance variance = param.variance();
        variance.getClass();
        return SharedUtils.toVarianceMarker(variance);
    }

    @Override
    public SupertypePolicy policyFor(SimpleMarker simple) {
        return TypeOps.policyFor(this, simple);
    }

    @Override
    public boolean sameSimple(SimpleMarker first, SimpleMarker second) {
        return TypeOps.sameSimple(first, second);
    }

    @Override
    public UnwrappedType combine(SimpleNode coneKotlinType, SimpleNode supertype) {
        return TypeOps.combine(this, coneKotlinType, supertype);
    }

    @Override
    public ClassRecord findClassData(ClassKey classKey) {
        classKey.getClass();
        EntryMap entries = (EntryMap) this.primary;
        RecordFactory factory = (RecordFactory) this.secondary;
        factory.components().configuration.getClass();
        ProtoEntry entry = ObjectsUtil.findEntry(entries, classKey, Lookups.DEFAULT);
        if (entry == null) {
            return null;
        }
        ClassKeys.of(entry.key).equals(classKey);
        return factory.create(entry);
    }

    @Override
    public TypeMarker refine(TypeMarker type) {
        return TypeOps.refine(this, type);
    }

    @Override
    public ParamMarker parameterAt(CtorMarker ctor, int index) {
        return TypeOps.parameterAt(ctor, index);
    }

    @Override
    public Set supertypeSet(SimpleMarker simple) {
        return TypeOps.supertypeSet(this, simple);
    }

    @Override
    public CloseableRef get(Object key) {
        CloseableRef cacheValue = ((ValueCache) this.primary).get(key);
        if (cacheValue == null) {
            ((CacheTracker) this.secondary).onMiss(key);
        } else {
            ((CacheTracker) this.secondary).onHit(key);
        }
        return cacheValue;
    }

    public ProtectedBindingStore(Object owner) {
        this.variant = 24;
        this.secondary = owner;
        this.primary = new ArrayList<>();
    }

    public ProtectedBindingStore(StringTable strings, QualifiedNameTable qualifiedNames) {
        this.variant = 21;
        strings.getClass();
        qualifiedNames.getClass();
        this.primary = strings;
        this.secondary = qualifiedNames;
    }

    public ProtectedBindingStore(HashMap ctorMapping, CtorEquality equality) {
        this.variant = 25;
        equality.getClass();
        this.primary = ctorMapping;
        this.secondary = equality;
    }

    public ProtectedBindingStore(MarkerLogger logger) {
        this.variant = 29;
        this.primary = logger;
        this.secondary = LifecycleState.BEFORE_CREATE;
    }

    public ProtectedBindingStore(Animator animator) {
        this.variant = 0;
        this.primary = null;
        AnimatorSet set = new AnimatorSet();
        this.secondary = set;
        set.play(animator);
    }

    public ProtectedBindingStore(ExtendableMessage mutator) {
        this.variant = 3;
        FieldSet extensions = mutator.extensions;
        extensions.getClass();
        Iterator iterator = extensions.fields.entrySet().iterator();
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
    }

    public ProtectedBindingStore(Matcher matchedPattern, CharSequence inputString) {
        this.variant = 16;
        inputString.getClass();
        this.primary = matchedPattern;
    }

    public ProtectedBindingStore(int variant) {
        this.variant = variant;
    }

    public ProtectedBindingStore() {
        this.variant = 13;
        this.secondary = new HashMap<>();
    }

    public ProtectedBindingStore(ChunkPool bitmapPool, PoolCounter bitmapCounter) {
        this.variant = 17;
        bitmapCounter.getClass();
        this.primary = bitmapPool;
        this.secondary = bitmapCounter;
    }

    public ProtectedBindingStore(ScreenManager lifecycleOwner) {
        this.variant = 1;
        this.primary = lifecycleOwner;
        this.secondary = new CopyOnWriteArrayList<>();
    }

    public ProtectedBindingStore(Charset charset) {
        this.variant = 28;
        CharsetDecoder decoder = charset.newDecoder();
        decoder.getClass();
        this.primary = decoder;
    }

    public ProtectedBindingStore(Map locationsMap) {
        this.variant = 23;
        this.primary = locationsMap;
        this.secondary = new StorageManager("Java nullability annotation states")
                .memoize(new IndexedFunction(23, this));
    }

    public ProtectedBindingStore(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.variant = 9;
        this.primary = context.getSharedPreferences("wix-push-protected", Context.MODE_PRIVATE);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        this.secondary = keyStore;
    }

    public ProtectedBindingStore(AppHandle appInstance) {
        this.variant = 27;
        this.secondary = appInstance;
    }

    public ProtectedBindingStore(String extensionType, ArrayList lowerRules) {
        this.variant = 15;
        this.primary = extensionType;
        this.secondary = Collections.unmodifiableList(lowerRules);
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
