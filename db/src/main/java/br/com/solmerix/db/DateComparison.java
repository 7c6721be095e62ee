package br.com.solmerix.db;

/**
 * Comparison operators applicable to date values.
 *
 */
public enum DateComparison {

  /**
   * Equal to (=).
   */
  EQ,

  /**
   * Not equal to (!=).
   */
  NE,

  /**
   * Greater than or equal to (&gt;=).
   */
  GE,

  /**
   * Greater than (&gt;).
   */
  GT,

  /**
   * Lesser than or equal to (&lt;=).
   */
  LE,

  /**
   * Lesser than (&lt;).
   */
  LT;

}
