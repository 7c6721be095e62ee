/*
 * Extends Binder with a variable hook that implementations may reject with
 * UnsupportedOperationException.
 */
package br.com.solmerix.db;

public interface ParameterBinder extends Binder {

  void variable(Variable<?> variable) throws UnsupportedOperationException;

}
