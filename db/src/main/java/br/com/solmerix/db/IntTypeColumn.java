/*
 * Column type whose withValue(int) yields an IntTypeColumn carrying an integer.
 */
package br.com.solmerix.db;

public interface IntTypeColumn extends IsColumn {

  IntTypeColumn withValue(int value);

}
