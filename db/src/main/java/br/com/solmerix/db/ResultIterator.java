/*
 * Adapts a Result to Iterator, caching the outcome of next() so repeated hasNext calls do not skip
 * rows.
 */
package br.com.solmerix.db;

import java.util.Iterator;

class ResultIterator implements Iterator<Result> {

  private final Result rs;

  private boolean cached = false;

  private boolean hasNext = false;

  public ResultIterator(Result rs) {
    this.rs = rs;
  }

  @Override
  public boolean hasNext() {
    if (!cached) {
      hasNext = rs.next();
      cached = true;
    }

    return hasNext;
  }

  @Override
  public Result next() {
    cached = false;
    // Returns the same Result each time; its contents change when hasNext advances it.
    return rs;
  }

}
