/*
 * Singleton dialect that plugs MySQL's SQL builder and vendor into the generic Dialect and adapts
 * table metadata lookup to MySQL, which reports databases as catalogs.
 */
package br.com.solmerix.db.mysql;

import br.com.solmerix.db.Dialect;
import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.Vendor;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

final class MysqlDialect extends Dialect {

  private static final MysqlDialect INSTANCE = new MysqlDialect();
  
  private MysqlDialect() {}
  
  public static MysqlDialect get() {
    return INSTANCE;
  }
  
  @Override
  public SqlBuilder sqlBuilder() {
    return MysqlSqlBuilder.get();
  }

  @Override
  protected String prefix() {
    return "o7.db.mysql";
  }

  @Override
  protected String schemaName(String tableCat, String tableSchem) {
    return tableCat;
  }

  @Override
  protected ResultSet tables(DatabaseMetaData db, String schemaName) throws SQLException {
    return db.getTables(schemaName, null, null, null);
  }

  @Override
  protected Vendor vendor() {
    return MysqlVendor.get();
  }

}
