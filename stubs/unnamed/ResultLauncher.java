// Stand-in for the launcher androidx ActivityResultRegistry.register returns: launches its contract under its key.
package unnamed;

import android.content.Intent;

public final class ResultLauncher extends ActivityResultLauncher<Intent> {
  private final ResultRegistry registry;
  private final String key;
  private final LaunchContract contract;

  public ResultLauncher(ResultRegistry registry, String key, LaunchContract contract, int variant) {
    this.registry = registry;
    this.key = key;
    this.contract = contract;
  }

  @Override
  public void launch(Intent input) {
    registry.launch(key, contract, input);
  }

  public void unregister() {
    registry.unregister(key);
  }
}
