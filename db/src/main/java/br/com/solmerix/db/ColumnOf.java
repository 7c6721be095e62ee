package br.com.solmerix.db;

/**
 * Represents a column of {@code T} values.
 *
 * @param <T> the type of the values presented by this column.
 */
public interface ColumnOf<T> extends IsColumn {
  
}
