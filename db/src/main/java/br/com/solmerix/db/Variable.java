package br.com.solmerix.db;

/**
 * A statement parameter placeholder that knows its position.
 */
public interface Variable<T> extends SqlElement {

  Variable<T> at(int index);

  int index();

}
