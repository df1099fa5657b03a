/*
 * Iterates over a ContainerList's keys (kind 0) or values (kind 1), or over an ArrayHolder's
 * elements (kind 2). A cursor is checked against a size taken at construction. remove() deletes
 * the element just returned, steps the cursor back and shrinks size so iteration continues from
 * there.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceIterator implements Iterator, kotlin.jvm.internal.markers.KMutableIterator {
  public int cursor;
  public boolean canRemove;
  public int size;
  public int kind;
  public Object source;

  public SourceIterator(ContainerList list, int kind) {
    this(list.size);
    this.kind = kind;
    switch (kind) {
      // Both branches store the list. Only kind decides, in next(), whether keys or values are
      // read.
      case 1:
        this.source = list;
        break;
      default:
        this.source = list;
        break;
    }
  }

  @Override
  public final boolean hasNext() {
    return this.cursor < this.size;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    int i = this.cursor;
    Object obj = this.source;

    Object result;
    switch (this.kind) {
      case 0:
        result = ((ContainerList)obj).keyAt(i);
        break;
      case 1:
        result = ((ContainerList)obj).valueAt(i);
        break;
      default:
        // Any kind other than 0 or 1 assumes source is an ArrayHolder, as set by the ArrayHolder
        // constructor.
        result = ((ArrayHolder)obj).elements[i];
        break;
    }

    this.cursor++;
    this.canRemove = true;
    return result;
  }

  @Override
  public final void remove() {
    if (this.canRemove) {
      // Example: after next() returned index 2, the cursor is 3. Stepping back to 2 removes that
      // index, and the next call reads index 2 again with size lowered by one.
      this.cursor--;
      Object obj = this.source;
      switch (this.kind) {
        case 0:
          ((ContainerList)obj).removeAt(this.cursor);
          break;
        case 1:
          ((ContainerList)obj).removeAt(this.cursor);
          break;
        default:
          ((ArrayHolder)obj).removeAt(this.cursor);
          break;
      }
      this.size--;
      this.canRemove = false;
      return;
    }
    // A second remove without an intervening next() also ends up here, because canRemove was
    // cleared.
    throw new IllegalStateException("Call next() before removing an element.");
  }

  public SourceIterator(ArrayHolder list) {
    this(list.size);
    this.kind = 2;
    this.source = list;
  }

  public SourceIterator(int size) {
    this.size = size;
  }
}
