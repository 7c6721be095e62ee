/*
 * MySQL update builder that adds nothing to the generic base behavior.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.AbstractUpdateBuilder;
import br.com.solmerix.db.SqlBuilder;

class MysqlUpdateBuilder extends AbstractUpdateBuilder {

  public MysqlUpdateBuilder(SqlBuilder sql) {
    super(sql);
  }

}
