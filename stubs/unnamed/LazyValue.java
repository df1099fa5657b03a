// Stand-in for kotlin's synchronized Lazy: computes its value once, on first read.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Lazy<Object> {
  private final Lazy<Object> lazy;

  @SuppressWarnings("unchecked")
  public LazyValue(Function0<?> initializer) {
    this.lazy = LazyKt.lazy((Function0<Object>) initializer);
  }

  /**
   * The storage manager is ignored; Kotlin's storage-managed lazy values compute under that
   * manager's lock.
   */
  public LazyValue(StorageManager storageManager, ValueComputation computation) {
    this(computation);
  }

  @Override
  public Object getValue() {
    return lazy.getValue();
  }

  @Override
  public boolean isInitialized() {
    return lazy.isInitialized();
  }
}
