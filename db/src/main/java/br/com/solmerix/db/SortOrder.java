/*
 * Sort direction rendered as a lowercase keyword, e.g. ASC writes asc.
 */
package br.com.solmerix.db;

public enum SortOrder implements SqlElement {

  ASC,

  DESC;

  @Override
  public SqlBuilder accept(SqlBuilder sql) {
    return sql.keyword(lowerCase());
  }

  public String lowerCase() {
    return name().toLowerCase();
  }

}
