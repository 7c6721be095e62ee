/*
 * Anything that can push its own values into a ParameterBinder.
 */
package br.com.solmerix.db;

public interface Parameter {

  void bind(ParameterBinder b);

}
