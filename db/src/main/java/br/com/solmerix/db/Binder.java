/*
 * Fluent sink for typed parameter values, one method per Java type, with nullValue taking the
 * ColumnType needed for SQL NULL.
 */
package br.com.solmerix.db;

import java.time.LocalDate;
import java.time.LocalDateTime;

interface Binder {

  Binder booleanValue(boolean value);

  Binder doubleValue(double value);

  Binder floatValue(float value);

  Binder intValue(int value);

  Binder localDate(LocalDate value);

  Binder localDateTime(LocalDateTime value);

  Binder longValue(long value);

  Binder nullValue(ColumnType type);

  Binder string(String value);

}
