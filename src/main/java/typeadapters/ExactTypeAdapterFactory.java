/*
 * Gson factory that hands out one fixed adapter only when the requested raw type is identical to
 * the configured class. Subclasses and all other types get null, so Gson moves on to its other
 * factories.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ExactTypeAdapterFactory implements TypeAdapterFactory{

    public final Class type;
    public final TypeAdapter adapter;

    public ExactTypeAdapterFactory(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == this.type ? adapter : null;
    }

    @Override public String toString() {
        // Reports the matched class name and the adapter's own string form.
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
