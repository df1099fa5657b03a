// Stand-in for the disk cache's debug-info argument (a cache key description); only passed along.
package unnamed;

public class DebugInfo {
}
