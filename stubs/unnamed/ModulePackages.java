// Stand-in for Expo's generated ExpoModulesPackageList: this app links no Expo module packages.
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class ModulePackages {
  public interface ModulePackage {
    List<LifecycleListener> createLifecycleListeners(Context context);
  }

  private ModulePackages() {
  }

  public static List<ModulePackage> packageList() {
    return Collections.emptyList();
  }
}
