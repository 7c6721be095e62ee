/*
 * Element written into a SchemaBuilder; by default it opts in via shouldAcceptSchemaElement.
 */
package br.com.solmerix.db;

public interface SchemaElement {

  SchemaBuilder acceptSchemaElement(SchemaBuilder sql);

  default boolean shouldAcceptSchemaElement() {
    return true;
  }

}
