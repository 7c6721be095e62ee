/*
 * Stand-in for the maker's SQL script reader, a separate library that no package registry serves.
 * Only the members that br.com.solmerix.db.bootstrap.Vendor calls are here.
 */
package br.com.solmerix.sqlreader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Reads a SQL script and gives its statements one at a time, trimmed, without comments, split on
 * the delimiter only outside strings and comments. Empty statements are skipped.
 */
public class SqlReader implements AutoCloseable {

  private final SqlReaderConfiguration configuration;
  private final InputStream in;

  SqlReader(SqlReaderConfiguration configuration, InputStream in) {
    this.configuration = configuration;
    this.in = in;
  }

  public static SqlReaderConfiguration.Builder configure() {
    return new SqlReaderConfiguration.Builder();
  }

  @Override
  public void close() throws IOException {
    in.close();
  }

  public Stream<String> stream() throws IOException {
    String text = read();
    List<String> statements = new ArrayList<>();
    StringBuilder statement = new StringBuilder();
    String delimiter = configuration.delimiter;
    int i = 0;

    while (i < text.length()) {
      if (i == 0 || text.charAt(i - 1) == '\n') {
        int end = text.indexOf('\n', i);
        end = end < 0 ? text.length() : end;
        String newDelimiter = newDelimiter(text.substring(i, end).trim());
        if (newDelimiter != null) {
          delimiter = newDelimiter;
          i = end;
          continue;
        }
      }

      String[] comment = comment(text, i);
      List<String> escapes = configuration.strings.get(text.charAt(i));

      if (comment != null) {
        int close = text.indexOf(comment[1], i + comment[0].length());
        // A space stands for the comment, so tokens stay apart; a line comment keeps its newline.
        boolean keepClose = comment[1].equals("\n");
        i = close < 0 ? text.length() : keepClose ? close : close + comment[1].length();
        statement.append(' ');
      } else if (escapes != null) {
        int start = i++;
        while (i < text.length()) {
          String escape = escape(text, i, escapes);
          if (escape != null) {
            i += escape.length();
          } else if (text.charAt(i++) == text.charAt(start)) {
            break;
          }
        }
        statement.append(text, start, i);
      } else if (text.startsWith(delimiter, i)) {
        add(statements, statement);
        i += delimiter.length();
      } else {
        statement.append(text.charAt(i++));
      }
    }
    add(statements, statement);

    return statements.stream();
  }

  private static void add(List<String> statements, StringBuilder statement) {
    String sql = statement.toString().trim();
    if (!sql.isEmpty()) {
      statements.add(sql);
    }
    statement.setLength(0);
  }

  /**
   * The delimiter that a line such as "delimiter $$" sets, or null for any other line.
   */
  private String newDelimiter(String line) {
    String keyword = configuration.delimiterKeyword;
    if (keyword != null && line.length() > keyword.length()
        && line.regionMatches(true, 0, keyword, 0, keyword.length())
        && Character.isWhitespace(line.charAt(keyword.length()))) {
      return line.substring(keyword.length()).trim();
    }
    return null;
  }

  private String read() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
      bytes.write(buffer, 0, n);
    }
    return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
  }

  /**
   * The opening and closing marks of the comment that starts at i, or null.
   */
  private String[] comment(String text, int i) {
    for (String[] comment : configuration.comments) {
      if (text.startsWith(comment[0], i)) {
        return comment;
      }
    }
    return null;
  }

  private static String escape(String text, int i, List<String> sequences) {
    for (String sequence : sequences) {
      if (text.startsWith(sequence, i)) {
        return sequence;
      }
    }
    return null;
  }

}
