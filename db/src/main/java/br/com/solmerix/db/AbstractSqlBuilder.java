package br.com.solmerix.db;

import java.util.Objects;

/**
 * Base implementation class for {@link SqlBuilder}.
 *
 */
public abstract class AbstractSqlBuilder implements SqlBuilder {

  /**
   * name and space are fixed per instance; the StringBuilder is shared by every builder derived
   * through factory, so text written by any of them lands in one buffer.
   */
  protected final Name name;
  protected final Space space;
  protected final StringBuilder sql;

  /**
   * Constructs a SQL builder with the provided arguments.
   *
   * @param name the value of the {@code name} protected field.
   * @param space the value of the {@code space} protected field.
   * @param sql the value of the {@code sql} protected field.
   */
  protected AbstractSqlBuilder(Name name, Space space, StringBuilder sql) {
    this.name = name;
    this.space = space;
    this.sql = sql;
  }

  /**
   * The element may return a different builder than this one; callers continue with the returned
   * builder.
   */
  @Override
  public final SqlBuilder accept(SqlElement element) {
    return element.accept(this);
  }

  @Override
  public final SqlBuilder add(char character) {
    write(character);
    return self();
  }

  @Override
  public final SqlBuilder add(String string) {
    Objects.requireNonNull(string);
    write(string);
    return self();
  }

  /**
   * Returns a new builder over the same buffer rather than changing this one, so later writes must
   * go through the result.
   */
  @Override
  public final SqlBuilder autoSpaceOff() {
    return factory(name, Space.OFF, sql);
  }

  @Override
  public final SqlBuilder autoSpaceOn() {
    return factory(name, Space.ON, sql);
  }

  @Override
  public SqlBuilder autoSpaceOnNext() {
    return factoryDelayed(name, sql);
  }

  @Override
  public final SqlBuilder identifier(String identifier) {
    Objects.requireNonNull(identifier);
    identifier0(identifier);
    return self();
  }

  /**
   * Each part goes through quote, and the current Name mode decides how the parts are combined.
   */
  @Override
  public final SqlBuilder identifier(String id0, String id1) {
    Objects.requireNonNull(id0);
    Objects.requireNonNull(id1);
    qualifiedName(id0, id1);
    return self();
  }

  @Override
  public final SqlBuilder identifier(String id0, String id1, String id2) {
    Objects.requireNonNull(id0);
    Objects.requireNonNull(id1);
    Objects.requireNonNull(id2);
    qualifiedName(id0, id1, id2);
    return self();
  }

  @Override
  public final SqlBuilder identifier(String id0, String id1, String id2, String id3) {
    Objects.requireNonNull(id0);
    Objects.requireNonNull(id1);
    Objects.requireNonNull(id2);
    Objects.requireNonNull(id3);
    qualifiedName(id0, id1, id2, id3);
    return self();
  }

  @Override
  public final SqlBuilder keyword(String keyword) {
    write(keyword);
    return self();
  }

  @Override
  public final SqlBuilderOn on(char separator) {
    return on(String.valueOf(separator));
  }

  @Override
  public final SqlBuilderOn on(String separator) {
    // A null separator is rejected here, before any element is written.
    Objects.requireNonNull(separator);
    return new SqlBuilderOn() {
      @Override
      public SqlBuilder join(SqlElement... elements) {
        return join0(AbstractSqlBuilder.this.self(), elements);
      }

      // The prefix is written in the current space mode, the elements with spacing off, and the
      // suffix appended raw so no space can precede it. The returned builder has spacing on,
      // whatever the number of elements.
      @Override
      public SqlBuilder join(char prefix, char suffix, SqlElement... elements) {
        write(prefix);
        SqlBuilder s = join0(AbstractSqlBuilder.this.autoSpaceOff(), elements);
        sql.append(suffix);
        return s.autoSpaceOn();
      }

      // The first element is written with s, so it may get a leading space; later ones follow
      // their separator with spacing off, giving "a,b,c". Results of accept are ignored because
      // all builders share the buffer. An empty array writes nothing.
      private SqlBuilder join0(SqlBuilder s, SqlElement... elements) {
        if (elements.length == 0) {
          return s;
        }
        elements[0].accept(s);
        if (elements.length == 1) {
          return s;
        }
        s = autoSpaceOff();
        for (int i = 1; i < elements.length; i++) {
          s.add(separator);
          elements[i].accept(s);
        }
        return s.autoSpaceOn();
      }
    };
  }

  @Override
  public final SqlBuilder qualifiedNamesOff() {
    return factory(Name.SIMPLE, space, sql);
  }

  @Override
  public final SqlBuilder qualifiedNamesOn() {
    return factory(Name.QUALIFIED, space, sql);
  }

  @Override
  public final String toString() {
    return sql.toString();
  }

  /**
   * Creates a new {@code SqlBuilder} with same type and at the same position in the
   * hierarchy tree as {@code self()}. The new {@code SqlBuilder} should have the
   * provided fields as values of the {@code name}, {@code space} and {@code sql} protected
   * fields.
   *
   * @param name the value to be used as the {@code name} protected field of the new
   * builder.
   * @param space the value to be used as the {@code space} protected field of the new
   * builder.
   * @param sql the value to be used as the {@code sql} protected field of the new
   * builder.
   * @return the newly created {@code SqlBuilder}.
   */
  protected abstract SqlBuilder factory(Name name, Space space, StringBuilder sql);

  /**
   * Creates a new {@code SqlBuilder} the same type as {@code this}. The new builder should
   * be able to properly handle {@link #autoSpaceOff()} and {@link #autoSpaceOn()}
   * methods and produce the same results as the value returned by {@link #factory(Name,
   * Space, StringBuilder)}.
   *
   * <p>
   * This method allows the implementation of {@link #autoSpaceOnNext()}.
   * 
   * @param name the value to be used as the {@code name} protected field of the new
   * builder.
   * @param sql the value to be used as the {@code sql} protected field of the new
   * builder.
   * @return the newly created {@code SqlBuilder}.
   */
  protected abstract SqlBuilder factoryDelayed(Name name, StringBuilder sql);

  /**
   * Returns this object.
   *
   * @return this object.
   */
  protected SqlBuilder self() {
    // Overridable so chained calls can return a subclass-specific builder.
    return this;
  }

  /**
   * Quotes a given identifier.
   *
   * <p>
   * The default implementation of this method returns the identifier unquoted. This
   * method must be overridden by all concrete subclasses.
   *
   * @param identifier the identifier to be quoted.
   * @return the quoted identifier.
   */
  protected String quote(String identifier) {
    return identifier;
  }

  private void identifier0(String identifier) {
    write(quote(identifier));
  }
  
  private void qualifiedName(String... identifiers) {
    write(name.write(this::quote, identifiers));
  }

  /**
   * The current Space mode decides whether a separating space precedes each written character or
   * string.
   */
  private void write(char c) {
    space.write(sql);
    sql.append(c);
  }

  private void write(String text) {
    space.write(sql);
    sql.append(text);
  }

}
