/*
 * Common parent of the statement builders, exposing the underlying SqlBuilder via unwrap.
 */
package br.com.solmerix.db;

public interface QueryBuilder {

  SqlBuilder unwrap();

}
