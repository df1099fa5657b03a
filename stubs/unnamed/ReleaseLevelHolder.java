// Stand-in for RN DefaultNewArchitectureEntryPoint's release level.
package unnamed;

public final class ReleaseLevelHolder {
  public static ReleaseLevel current = ReleaseLevel.STABLE;

  private ReleaseLevelHolder() {
  }
}
