package br.com.solmerix.db.mysql;

import br.com.solmerix.db.AbstractInsertBuilder;
import br.com.solmerix.db.InsertBuilder;
import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.SqlElement;

class MysqlInsertBuilder extends AbstractInsertBuilder {

  public MysqlInsertBuilder(SqlBuilder sql) {
    super(sql);
  }

  public InsertBuilder onDuplicateKey() {
    // Must follow the values clause; chain update(column) afterwards for each column.
    sql = sql.keyword("on duplicate key");
    return this;
  }

  public InsertBuilder update(SqlElement column) {
    // Column names go out unqualified, since MySQL rejects table prefixes here; qualification is
    // restored before the value.
    sql = sql.keyword("update")
        .qualifiedNamesOff()
        .accept(column)
        .qualifiedNamesOn()
        .add('=');
    return this;
  }

}
