/*
 * Marker subtype of SqlElement accepted by SelectBuilder.from; adds no members.
 */
package br.com.solmerix.db;

public interface SelectableFrom extends SqlElement {}
