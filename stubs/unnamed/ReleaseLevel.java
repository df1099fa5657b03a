// Stand-in for RN ReleaseLevel: the feature-flag release levels, in RN's order.
package unnamed;

public enum ReleaseLevel {
  EXPERIMENTAL,
  CANARY,
  STABLE
}
