/*
 * Renders a sequence of identifiers through a quoting function, either as the whole dot-joined
 * path or as just its last part.
 */
package br.com.solmerix.db;

import java.util.function.Function;

public enum Name {

  QUALIFIED() {
    @Override
    final String write(Function<String, String> quote, String... identifiers) {
      StringBuilder qname = new StringBuilder();

      // Requires at least one identifier; e.g. with a quote function wrapping in double quotes,
      // ("s", "t") becomes "s"."t".
      qname.append(quote.apply(identifiers[0]));

      for (int i = 1; i < identifiers.length; i++) {
        qname.append('.');
        qname.append(quote.apply(identifiers[i]));
      }

      return qname.toString();

    }
  },

  SIMPLE() {
    @Override
    final String write(Function<String, String> quote, String... identifiers) {
      int length = identifiers.length;

      switch (length) {
      // Unlike QUALIFIED, SIMPLE accepts no identifiers and returns an empty string; otherwise
      // only the last one is quoted.
      case 0:
        return "";

      default:
        return quote.apply(identifiers[length - 1]);
      }
    }
  };

  abstract String write(Function<String, String> quote, String... identifiers);

}
