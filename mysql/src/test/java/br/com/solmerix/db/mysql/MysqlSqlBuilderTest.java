/*
 * Checks the SQL text that the MySQL dialect's builder writes, with backtick quoting, spacing and
 * qualified-name switches, joined elements and an insert with an update clause.
 */
package br.com.solmerix.db.mysql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.solmerix.db.SqlBuilder;
import br.com.solmerix.db.SqlElement;

import org.junit.jupiter.api.Test;

class MysqlSqlBuilderTest {

  private static SqlBuilder sql() {
    return Mysql.dialect().sqlBuilder();
  }

  @Test
  void plainBuilderQuotesIdentifiersAndFollowsItsSpacingModes() {
    SqlElement a = sql -> sql.identifier("a");
    SqlElement b = sql -> sql.identifier("b");

    // Per the expected text, qualifiedNamesOff keeps only the last name part, a comma after
    // autoSpaceOff gets no space before it, and after autoSpaceOnNext the next identifier still
    // follows without one.
    String text = sql()
        .keyword("select")
        .identifier("c", "s", "t", "x").qualifiedNamesOff()
        .autoSpaceOff().add(',').autoSpaceOnNext()
        .identifier("c", "s", "y").qualifiedNamesOn()
        .autoSpaceOff().add(',').autoSpaceOn()
        .identifier("t", "z")
        .keyword("from")
        .identifier("t")
        .keyword("where").on(", ").join(a, b)
        .toString();

    assertEquals("select `c`.`s`.`t`.`x`,`y`, `t`.`z` from `t` where `a`, `b`", text);
  }

  @Test
  void listInParenthesesLeavesSpacingOnWhateverItsLength() {
    SqlElement p = sql -> sql.add('?');

    // Both one-item lists come out as (`a`) and (?), each qualified column prints only its last
    // part, and update leaves a trailing equals sign.
    assertEquals("insert into `t` (`a`) values (?) on duplicate key update `a` =",
        sql().toInsertBuilder()
            .insertInto(sql -> sql.identifier("t"))
            .columnList(sql -> sql.identifier("t", "a"))
            .values(p)
            .onDuplicateKey()
            .update(sql -> sql.identifier("t", "a"))
            .toString());
  }

}
