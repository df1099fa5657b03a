// Stand-ins for androidx savedstate/lifecycle-viewmodel pieces behind UtilityHelpers' saved-state handles.
package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle

interface SavedStateOwner {
    fun getLifecycle(): Lifecycle
    fun getSavedStateRegistry(): StateRegistry
}

interface StateProvider

class StateRegistry(private val restoredState: Bundle?) {
    val components = ProviderMap()

    fun registerProvider(key: String, provider: StateProvider) {
        require(components.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }

    /**
     * No restored-state check here; androidx throws IllegalStateException when this is called
     * before the owner restores.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? =
        restoredState?.getBundle(key)?.also { restoredState.remove(key) }
}

class ProviderMap : Iterable<Map.Entry<String, StateProvider>> {
    private val map = LinkedHashMap<String, StateProvider>()

    fun putIfAbsent(key: String, provider: StateProvider): StateProvider? = map.putIfAbsent(key, provider)

    override fun iterator() = ProviderIterator(map.entries.iterator())
}

class ProviderIterator(entries: Iterator<Map.Entry<String, StateProvider>>) : Iterator<Map.Entry<String, StateProvider>> by entries

// SavedStateHandlesProvider: on restore, takes its saved bundle and attaches the handles model.
class HandlesProvider(private val registry: StateRegistry, private val owner: StoreOwner) : StateProvider {
    var restoredState: Bundle? = null
        private set
    private var restored = false

    fun performRestore() {
        if (!restored) {
            // May leave restoredState null; androidx always builds a new Bundle merging earlier
            // and consumed state.
            restoredState = registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            restored = true
            UtilityHelpers.getSavedStateHandlesViewModel(owner)
        }
    }
}

class HandlesModel {
    val handles = LinkedHashMap<String, Any>()
}

interface StoreOwner {
    fun getModelStore(): ModelStore
}

interface HasDefaultExtras {
    fun getDefaultExtras(): CreationExtras
}

open class CreationExtras

class EmptyExtras private constructor() : CreationExtras() {
    companion object {
        @JvmField
        val INSTANCE = EmptyExtras()
    }
}

class ModelStore {
    private val models = HashMap<String, Any>()

    operator fun get(key: String): Any? = models[key]

    fun put(key: String, model: Any) {
        // Replaces an earlier model silently; androidx ViewModelStore.put clears the replaced one.
        models[key] = model
    }
}

// ViewModelInitializer: makes its class through the no-argument constructor.
class ModelInitializer(val modelClass: Class<*>) {
    fun create(): Any = modelClass.getDeclaredConstructor().newInstance()
}

class InitializerFactory(private vararg val initializers: ModelInitializer) {
    /**
     * extras is ignored; androidx's InitializerViewModelFactory passes them to the initializer.
     */
    fun create(modelClass: Class<*>, extras: CreationExtras): Any =
        initializers.firstOrNull { it.modelClass == modelClass }?.create()
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
}

class ModelProvider(private val store: ModelStore, private val factory: InitializerFactory, private val extras: CreationExtras) {
    fun get(key: String, modelClass: Class<*>): Any {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing!!
        return factory.create(modelClass, extras).also { store.put(key, it) }
    }
}
