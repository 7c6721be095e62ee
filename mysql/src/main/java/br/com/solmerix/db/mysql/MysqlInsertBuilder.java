package br.com.solmerix.db.mysql;

import br.com.solmerix.db.AbstractInsertBuilder;
import br.com.solmerix.db.InsertBuilder;
import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.SqlElement;

class MysqlInsertBuilder extends AbstractInsertBuilder {

  private boolean updating;

  public MysqlInsertBuilder(SqlBuilder sql) {
    super(sql);
  }

  public InsertBuilder onDuplicateKey() {
    // Must follow the values clause; chain update(column) afterwards for each column.
    sql = sql.keyword("on duplicate key");
    return this;
  }

  public InsertBuilder update(SqlElement column) {
    // The first call writes the keyword, later ones a comma, as in "update `a` = ?, `b` = ?".
    // Column names go out unqualified, since MySQL rejects table prefixes here; qualification is
    // restored before the value.
    sql = (updating ? sql.autoSpaceOff().add(',').autoSpaceOn() : sql.keyword("update"))
        .qualifiedNamesOff()
        .accept(column)
        .qualifiedNamesOn()
        .add('=');
    updating = true;
    return this;
  }

}
