package br.com.solmerix.db;

/**
 * Represents an element that make part of a index definition.
 *
 */
public interface IndexElement {
  
  /**
   * Passes the element to the specified {@code SchemaBuilder}.
   *
   * @param builder the schema builder that receives this element.
   * @return a {@code SchemaBuilder}.
   */
  SchemaBuilder acceptIndexElement(SchemaBuilder builder);

}
