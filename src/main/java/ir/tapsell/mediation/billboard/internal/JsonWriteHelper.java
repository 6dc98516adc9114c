package ir.tapsell.mediation.billboard.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonWriteHelper {
    /**
     * Serializes the boolean through the adapter first and only then writes the key name, in that
     * order.
     */
    public static void writeBoolean(boolean value, JsonAdapter<Boolean> adapter, JsonWriter writer, String key) throws IOException {
        Boolean valueOf = Boolean.valueOf(value);
        adapter.toJson(writer, valueOf);
        writer.name(key);
    }
}
