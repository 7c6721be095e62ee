/*
 * MySQL select builder whose only override appends a LIMIT clause.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.AbstractSelectBuilder;
import br.com.solmerix.db.SelectBuilder;
import br.com.solmerix.db.SqlBuilder;

class MysqlSelectBuilder extends AbstractSelectBuilder {

  public MysqlSelectBuilder(SqlBuilder sql) {
    super(sql);
  }

  @Override
  public SelectBuilder limit(int rows) {
    // For rows = 10 this writes "limit 10"; the returned builder replaces sql.
    sql = sql.keyword("limit")
        .add(Integer.toString(rows));
    return this;
  }

}
