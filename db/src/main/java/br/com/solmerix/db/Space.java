/*
 * Controls whether a separating space is written: ON appends one, OFF writes nothing.
 */
package br.com.solmerix.db;

public enum Space {

  ON() {
    @Override
    final void write(StringBuilder sql) {
      sql.append(' ');
    }
  },

  OFF() {
    @Override
    final void write(StringBuilder sql) {}
  };

  abstract void write(StringBuilder sql);

}
