// Stand-in for RN's default feature-flag provider.
package unnamed;

public final class FeatureFlagDefaults {
  public final int variant;

  public FeatureFlagDefaults(int variant) {
    this.variant = variant;
  }
}
