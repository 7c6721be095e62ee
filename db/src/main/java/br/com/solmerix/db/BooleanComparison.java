package br.com.solmerix.db;

/**
 * Comparison operators applicable to boolean values.
 *
 */
public enum BooleanComparison {

  /**
   * Equal to (=).
   */
  EQ,

  /**
   * Not equal to (<>).
   */
  NE;

}
