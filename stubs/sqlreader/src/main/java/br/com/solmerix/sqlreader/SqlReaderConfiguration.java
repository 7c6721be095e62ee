/*
 * Stand-in for the maker's SQL script reader, a separate library that no package registry serves.
 * Only the members that br.com.solmerix.db.bootstrap.Vendor calls are here.
 */
package br.com.solmerix.sqlreader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How a script is split: the statement delimiter, the keyword of the lines that change it, the
 * quotes of strings with the sequences that do not end them, and the comments to drop.
 */
public final class SqlReaderConfiguration {

  final String delimiter;
  final String delimiterKeyword;
  final Map<Character, List<String>> strings;
  final List<String[]> comments;

  private SqlReaderConfiguration(Builder builder) {
    delimiter = builder.delimiter;
    delimiterKeyword = builder.delimiterKeyword;
    strings = builder.strings;
    comments = builder.comments;
  }

  public SqlReader read(InputStream in) {
    return new SqlReader(this, in);
  }

  public static final class Builder {

    private String delimiter = ";";
    private String delimiterKeyword;
    private final Map<Character, List<String>> strings = new HashMap<>();
    private final List<String[]> comments = new ArrayList<>();

    Builder() {}

    public SqlReaderConfiguration build() {
      return new SqlReaderConfiguration(this);
    }

    /**
     * A comment that runs to the end of the line.
     */
    public Builder comments(String start) {
      return comments(start, "\n");
    }

    public Builder comments(String open, String close) {
      comments.add(new String[] {open, close});
      return this;
    }

    public Builder delimiter(char delimiter) {
      this.delimiter = String.valueOf(delimiter);
      return this;
    }

    /**
     * A line that starts with this keyword, in any case, sets the delimiter to the rest of it.
     */
    public Builder delimiterKeyword(String keyword) {
      delimiterKeyword = keyword;
      return this;
    }

    public Strings strings(char quote) {
      return escapes -> {
        strings.put(quote, Arrays.asList(escapes));
        return this;
      };
    }

  }

  public interface Strings {

    /**
     * Sequences that stand inside a string without ending it.
     */
    Builder escaping(String... escapes);

  }

}
