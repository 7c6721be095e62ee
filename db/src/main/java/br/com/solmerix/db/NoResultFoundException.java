/*
 * Unchecked exception built through the protected no-cause constructor of SqlRuntimeException.
 */
package br.com.solmerix.db;

public class NoResultFoundException extends SqlRuntimeException {

  private static final long serialVersionUID = 1L;

}
