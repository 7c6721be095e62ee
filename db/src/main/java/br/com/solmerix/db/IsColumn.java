/*
 * Lets one column object serve as condition operand, insertable value and updatable value.
 */
package br.com.solmerix.db;

public interface IsColumn extends
    ConditionOperand, InsertableValue, UpdatableValue {}
