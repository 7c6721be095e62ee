package br.com.solmerix.db;

/**
 * Represents a condition.
 *
 */
public interface Condition extends Parameter, SqlElement {
  
}
