/*
 * Wraps another adapter so that Java null and JSON null are handled here and never reach the
 * delegate; TypeAdapter.nullSafe returns one of these.
 */
package json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class NullSafeTypeAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;

    public NullSafeTypeAdapter(TypeAdapter<T> delegate) {
        super(0);
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader moves past it; without skipValue, the
            // next read would see the same null again.
            in.skipValue();
            return null;
        }
        return delegate.read(in);
    }
}
