/*
 * MySQL schema builder relying wholly on the generic base behavior.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.AbstractSchemaBuilder;
import br.com.solmerix.db.SqlBuilder;

class MysqlSchemaBuilder extends AbstractSchemaBuilder {

  public MysqlSchemaBuilder(SqlBuilder sql) {
    super(sql);
  }

}
