/*
 * Joins Parameter and SqlElement so one object both renders SQL and binds values.
 */
package br.com.solmerix.db;

public interface InsertableValue extends Parameter, SqlElement {}
