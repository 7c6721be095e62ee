package br.com.solmerix.db;

/**
 * A value that can both render itself into an update and bind itself as a statement parameter.
 */
public interface UpdatableValue extends Parameter, SqlElement {}
