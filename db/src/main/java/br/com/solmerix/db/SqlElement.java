/*
 * Visitor-style contract: an element appends itself to the given SqlBuilder and returns the
 * builder.
 */
package br.com.solmerix.db;

public interface SqlElement {

  SqlBuilder accept(SqlBuilder sql);

}
