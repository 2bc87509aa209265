package json;

/**
 * A JsonParseException for input that is not well-formed JSON.
 */
public final class JsonSyntaxException extends JsonParseException {
  public static final long serialVersionUID = 1L;

  /**
   * Every constructor passes 0 to the parent for its trailing int argument.
   */
  public JsonSyntaxException(String msg) {
    super(msg, 0);
  }

  public JsonSyntaxException(String message, Throwable cause) {
    super(message, cause, 0);
  }

  public JsonSyntaxException(Throwable cause) {
    super(cause, 0);
  }

  public JsonSyntaxException(String msg, int i) {
    super(msg, 0);
  }

  public JsonSyntaxException(String message, Throwable cause, int i) {
    super(message, cause, 0);
  }

  public JsonSyntaxException(Throwable cause, int i) {
    super(cause, 0);
  }
}
