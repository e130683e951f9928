// Stand-in for the Gson class: builds a real com.google.gson.Gson from the holders it is given.
package j7;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.List;
import java.util.Map;

public final class n_2 {
    public static int h = DateFormat.DEFAULT;

    public final Gson gson;
    /** html-safe, copied onto the writer by the caller */
    public boolean g;

    /** Gson's own excluder stands in for e_2; its filter lists are handed on. */
    public n_2(l7.e_2 excluder, a_2 naming, Map adapters, boolean htmlSafe, boolean jdkUnsafe, t_2 longPolicy,
            List factories, w_2 objectNumbers, x_2 numbers) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(naming.strategy)
                .setLongSerializationPolicy(longPolicy.policy)
                .setObjectToNumberStrategy(objectNumbers.strategy)
                .setNumberToNumberStrategy(numbers.strategy)
                // JDK 17 keeps java.* internals closed: reach them only if a value actually needs it
                .addReflectionAccessFilter(ReflectionAccessFilter.BLOCK_INACCESSIBLE_JAVA);
        for (Object strategy : excluder.j) {
            builder.addSerializationExclusionStrategy((ExclusionStrategy) strategy);
        }
        for (Object strategy : excluder.k) {
            builder.addDeserializationExclusionStrategy((ExclusionStrategy) strategy);
        }
        for (Object entry : adapters.entrySet()) {
            builder.registerTypeAdapter((Type) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        for (Object factory : factories) {
            builder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (!jdkUnsafe) {
            builder.disableJdkUnsafe();
        }
        this.g = htmlSafe;
        this.gson = builder.create();
    }

    public void c(Object src, Type type, p7.a_2 writer) {
        writer.setHtmlSafe(writer.o);
        writer.setLenient(writer.n);
        writer.setSerializeNulls(writer.q);
        gson.toJson(src, type, writer);
    }
}
