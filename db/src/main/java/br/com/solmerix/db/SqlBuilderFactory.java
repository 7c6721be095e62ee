/*
 * Functional type taking a naming mode, spacing mode and StringBuilder, returning another factory.
 */
package br.com.solmerix.db;

@FunctionalInterface
interface SqlBuilderFactory {

  SqlBuilderFactory get(Name name, Space space, StringBuilder sql);

}
