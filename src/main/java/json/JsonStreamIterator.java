/*
 * Iterates over a character stream holding one or more JSON values and returns each as a Gson
 * JsonElement tree. hasNext peeks under the lock, and next parses one complete value with
 * Streams.parse. All errors surface as unchecked exceptions.
 */
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

public final class JsonStreamIterator implements Iterator<JsonElement> {

  public final JsonReader reader;

  public final Object lock;

  public JsonStreamIterator(String content) {
    this(new StringReader(content));
  }

  public JsonStreamIterator(Reader reader) {
    lock = new Object();
    this.reader = new JsonReader(reader);
    // Lenient mode accepts more than one top-level value, so input such as 1 {} [2] yields three
    // elements instead of failing after the first.
    this.reader.setLenient(true);
  }

  @Override public boolean hasNext() {
    synchronized (lock) {
      try {
        return reader.peek() != JsonToken.END_DOCUMENT;
      } catch (MalformedJsonException e) {
        throw new JsonSyntaxException(e, 0);
      } catch (IOException e) {
        throw new JsonIOException(e);
      }
    }
  }

  /**
   * Returns the next {@link JsonElement} in the stream.
   *
   * @throws NoSuchElementException if {@link #hasNext()} is false.
   */
  @Override public JsonElement next() throws JsonParseException {
    if (!hasNext()) {
      throw new java.util.NoSuchElementException();
    }
    try {
      return Streams.parse(reader);
    } catch (StackOverflowError e) {
      throw new JsonParseException("Failed parsing JSON source to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source to Json", e);
    }
  }

  @Override public void remove() {
    throw new java.lang.UnsupportedOperationException();
  }
}
