/*
 * Gson factory that returns one shared adapter when the requested raw type is identical to either
 * of two configured classes and null otherwise. Because identity is compared, subclasses of either
 * class do not match, and the order of the two classes does not affect matching.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class OneOfTypesAdapterFactory implements TypeAdapterFactory {
    public final Class first;
    public final Class second;
    public final TypeAdapter adapter;

    public OneOfTypesAdapterFactory(Class first, Class second, TypeAdapter adapter) {
        this.first = first;
        this.second = second;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        return rawType == first || rawType == second ? adapter : null;
    }

    @Override
    public String toString() {
        // The second class is printed before the first; only this text depends on the order.
        return "Factory[type="
                + second.getName() + "+" + first.getName()
                + ",adapter=" + adapter + "]";
    }
}
