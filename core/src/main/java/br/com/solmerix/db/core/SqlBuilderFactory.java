/*
 * Functional contract that builds a factory from a name, a space and a shared SQL text buffer.
 */
package br.com.solmerix.db.core;

import br.com.solmerix.db.Name;
import br.com.solmerix.db.Space;

@FunctionalInterface
interface SqlBuilderFactory {

  SqlBuilderFactory get(Name name, Space space, StringBuilder sql);

}
