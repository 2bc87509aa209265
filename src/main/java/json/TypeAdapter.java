package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter<T> {
    public TypeAdapter() {
    }

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     *
     * @param value the Java object to write. May be null.
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Converts {@code value} to a JSON document and writes it to {@code out}.
     *
     * @param value the Java object to convert. May be null.
     */
    public final void toJson(Writer out, T value) throws IOException {
        // out is neither flushed nor closed here.
        JsonWriter writer = new JsonWriter(out);
        // The caller keeps ownership of out.
        write(writer, value);
    }

    /**
     * Converts {@code value} to a JSON document.
     *
     * @param value the Java object to convert. May be null.
     */
    public final String toJson(T value) {
        // A StringWriter only collects text in memory.
        StringWriter stringWriter = new StringWriter();
        try {
            toJson(stringWriter, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return stringWriter.toString();
    }

    /**
     * Converts {@code value} to a tree of {@link JsonElement}s.
     *
     * @param value the Java object to convert. May be null.
     */
    public final JsonElement toJsonTree(T value) {
        // Builds an in-memory JsonElement instead of text.
        try {
            // The value is written through the tree writer.
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            // get returns the finished tree.
            return jsonWriter.get();
        } catch (IOException e) {
            // The IOException is rethrown unchecked, as in toJson.
            throw new JsonIOException(e);
        }
    }

    /**
     * This wrapper method is used to make a type adapter null tolerant. In general, a
     * type adapter is required to handle nulls in write and read methods; the returned
     * adapter handles JSON nulls and {@code null} values itself and passes everything
     * else on to this adapter.
     */
    public final TypeAdapter<T> nullSafe() {
        // Each call returns a new wrapper around this adapter.
        return new NullSafeTypeAdapter<T>(this);
    }

    /**
     * Converts {@code json} to a Java object and returns it.
     *
     * @return the converted Java object. May be null.
     */
    public final T fromJson(String json) throws IOException {
        // A null json string is not handled here.
        StringReader reader = new StringReader(json);
        return fromReader(reader);
    }

    /**
     * Converts {@code json} to a Java object and return it.
     *
     * @return the converted Java object. May be null.
     */
    public final T fromReader(Reader in) throws IOException {
        // The reader is not closed here.
        JsonReader reader = new JsonReader(in);
        // Reads exactly one value; anything after it in the input is left unread.
        return read(reader);
    }

    /**
     * Converts {@code jsonTree} to a Java object and returns it.
     *
     * @return the converted Java object. May be null.
     */
    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            // Reads from the element tree through the JsonReader interface, so the same read
            // method serves both text and trees.
            JsonReader jsonReader = new JsonTreeReader(jsonTree);
            return read(jsonReader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     *
     * @return the converted Java object. May be null.
     */
    public abstract T read(JsonReader in) throws IOException;

    public TypeAdapter(int i) {
    }
}
