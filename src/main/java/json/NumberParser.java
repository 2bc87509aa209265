/*
 * Reads a Number from a Gson JsonReader; reader failures propagate as IOException.
 */
package json;

import java.io.IOException;

public interface NumberParser {
  Number parse(com.google.gson.stream.JsonReader reader) throws IOException;
}
