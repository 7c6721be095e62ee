package br.com.solmerix.db;

/**
 * Base implementation class for {@link InsertBuilder}.
 *
 */
public abstract class AbstractInsertBuilder extends AbstractQueryBuilder
                                            implements InsertBuilder {

  /**
   * Constructs an {@code InsertBuilder} using the provided {@code SqlBuilder} as value
   * of the {@code sql} protected field.
   *
   * @param sql the value of the {@code sql} protected field.
   */
  protected AbstractInsertBuilder(SqlBuilder sql) {
    super(sql);
  }

  /**
   * Column names are written unqualified inside the parentheses, as in "(a,b)", and qualified
   * naming is switched back on for whatever follows.
   */
  @Override
  public InsertBuilder columnList(SqlElement... columns) {
    sql = sql
      .qualifiedNamesOff()
      .on(',')
      .join('(', ')', columns)
      .qualifiedNamesOn()
      ;

    return this;
  }

  @Override
  public InsertBuilder insertInto(InsertableInto table) {
    sql = sql.keyword("insert into").accept(table);
    return this;
  }

  /**
   * Appends another row after values(); spacing is off, so the comma and the next "(" follow the
   * previous ")" directly, as in "),(".
   */
  @Override
  public InsertBuilder moreValues(SqlElement... values) {
    sql = sql
      .autoSpaceOff()
      .add(',')
      .on(',')
      .join('(', ')', values)
      .autoSpaceOn()
      ;

    return this;
  }

  @Override
  public InsertBuilder values(SqlElement... values) {
    sql = sql
      .keyword("values")
      .qualifiedNamesOff()
      .on(',')
      .join('(', ')', values)
      .qualifiedNamesOn()
      ;

    return this;
  }

}
