/*
 * Gson factory that serves every requested type assignable to the hierarchy class, using one
 * shared delegate adapter. Reads are checked so that the delegate's result must be an instance of
 * the exact type requested. On a mismatch a JsonSyntaxException is thrown with the reader's path.
 * Writes pass straight to the delegate.
 */
package typeadapters;

import java.io.IOException;

import com.google.gson.Gson;
import json.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class SubtypeAdapterFactory implements TypeAdapterFactory {
    public final Class hierarchy;
    public final TypeAdapter delegate;

    public SubtypeAdapterFactory(Class hierarchy, TypeAdapter delegate) {
        this.hierarchy = hierarchy;
        this.delegate = delegate;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
        Class<? super T2> rawType = type.getRawType();
        // Types outside the hierarchy return null, so Gson falls through to other factories.
        if (!hierarchy.isAssignableFrom(rawType)) {
            return null;
        }
        // A new wrapper is built for each request so it can capture that request's raw type for
        // the check in read.
        return new TypeAdapter() {
            @Override
            public Object read(JsonReader in)
                    throws IOException {
                Object value = delegate.read(in);
                // A null result passes through. If Dog is requested and the delegate returns a Cat
                // from the same hierarchy, this throws instead of returning it.
                if (value != null && !rawType.isInstance(value)) {
                    throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + value.getClass().getName()
                            + "; at path " + in.getPath());
                }
                return value;
            }

            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                delegate.write(out, value);
            }
        };
    }

    public String toString() {
        return "Factory[typeHierarchy="
                + hierarchy.getName()
                + ",adapter=" + delegate
                + "]";
    }
}
