/*
 * Serializes an object to a Gson JsonElement, with or without an explicit declared Type.
 */
package json;

import com.google.gson.JsonElement;
import java.lang.reflect.Type;

public interface SerializationContext {
  JsonElement serialize(Object src, Type typeOfSrc);

  JsonElement serialize(Object src);
}
