/*
 * Six comparison kinds as plain constants with no attached behaviour.
 */
package br.com.solmerix.db;

public enum NumericComparison {

  EQ,

  NE,

  GE,

  GT,

  LE,

  LT

}
