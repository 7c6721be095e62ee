/*
 * Turns a Result into an ordered Stream of unknown size via ResultIterator, each element being the
 * same Result positioned at a successive row.
 */
package br.com.solmerix.db;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class Results {

  private Results() {}

  public static Stream<Result> stream(Result result) {
    Iterator<Result> iterator = new ResultIterator(result);

    Spliterator<Result> spliterator = Spliterators.spliteratorUnknownSize(
        iterator, Spliterator.ORDERED);

    // false makes the stream sequential, which matters because all elements share one cursor.
    return StreamSupport.stream(spliterator, false);
  }

}
