/*
 * Turns a T into a Gson JsonElement, given its declared type and a SerializationContext.
 */
package json;

import com.google.gson.JsonElement;
import java.lang.reflect.Type;

public interface JsonSerializer<T> {
  JsonElement serialize(T src, Type typeOfSrc, SerializationContext context);
}
