/*
 * SQL element that can also read a value back from a Result column.
 */
package br.com.solmerix.db;

public interface Selectable extends SqlElement {

  Selectable read(Result result, int index);

}
