/*
 * Holds an immutable start index, end index and integer state.
 */
package unnamed;

public final class IndexRange {

  public final int start;

  public final int end;

  public final int state;

  public IndexRange(int start, int end, int state) {
    this.state = state;
    this.start = start;
    this.end = end;
  }
}
