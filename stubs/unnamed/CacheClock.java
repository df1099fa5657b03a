// Stand-in for Fresco's Clock handed to the disk storage; the storage only null-checks it.
package unnamed;

public class CacheClock {
}
