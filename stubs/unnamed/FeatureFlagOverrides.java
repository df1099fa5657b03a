// Stand-in for RN's canary (0) and stable (1) feature-flag override providers.
package unnamed;

public final class FeatureFlagOverrides {
  public final int variant;

  public FeatureFlagOverrides(int variant) {
    this.variant = variant;
  }
}
