/*
 * Marker subtype of SqlElement accepted by InsertBuilder.insertInto; adds no members.
 */
package br.com.solmerix.db;

public interface InsertableInto extends SqlElement {}
