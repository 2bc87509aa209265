/*
 * Signals malformed JSON as a subtype of Gson's unchecked JsonParseException, so handlers for that
 * type catch it too; each constructor hands its message and cause straight to the superclass.
 */
package json;

import com.google.gson.JsonParseException;

public final class JsonSyntaxException extends JsonParseException {
  public static final long serialVersionUID = 1L;

  public JsonSyntaxException(String msg) {
    super(msg);
  }

  public JsonSyntaxException(String message, Throwable cause) {
    super(message, cause);
  }

  public JsonSyntaxException(Throwable cause) {
    super(cause);
  }

  public JsonSyntaxException(String msg, int i) {
    super(msg);
  }

  public JsonSyntaxException(String message, Throwable cause, int i) {
    super(message, cause);
  }

  public JsonSyntaxException(Throwable cause, int i) {
    super(cause);
  }
}
