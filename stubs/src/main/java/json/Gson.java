// Stand-in for Gson's package-private constructor as the countdown calls it: builds a real com.google.gson.Gson
// from the parts it is given.
package json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonWriter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class Gson {
    public final com.google.gson.Gson gson;
    public final boolean htmlSafe;

    /** The excluder's filter lists are handed on to Gson's own excluder. */
    public Gson(Excluder excluder, FieldNamingStrategy naming, Map adapters, boolean htmlSafe, boolean jdkUnsafe,
            LongSerializationPolicy longPolicy, List factories, ToNumberStrategy objectNumbers,
            ToNumberStrategy numbers) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(naming)
                .setLongSerializationPolicy(longPolicy)
                .setObjectToNumberStrategy(objectNumbers)
                .setNumberToNumberStrategy(numbers)
                // JDK 17 keeps java.* internals closed: reach them only if a value actually needs it
                .addReflectionAccessFilter(ReflectionAccessFilter.BLOCK_INACCESSIBLE_JAVA);
        for (Object strategy : excluder.serializationStrategies) {
            builder.addSerializationExclusionStrategy((ExclusionStrategy) strategy);
        }
        for (Object strategy : excluder.deserializationStrategies) {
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
        this.htmlSafe = htmlSafe;
        this.gson = builder.create();
    }

    public void toJson(Object src, Type type, JsonWriter writer) {
        gson.toJson(src, type, writer);
    }
}
