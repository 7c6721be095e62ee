package br.com.solmerix.db;

/**
 * Represents a value that can be an operand of a {@code Condition}.
 *
 */
public interface ConditionOperand extends Parameter, SqlElement {
  
}
