package ir.tapsell.mediation.billboard.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonWriteHelper {
    /**
     * Writes the key name, then the boolean through the adapter.
     */
    public static void writeBoolean(boolean value, JsonAdapter<Boolean> adapter, JsonWriter writer, String key) throws IOException {
        Boolean valueOf = Boolean.valueOf(value);
        writer.name(key);
        adapter.toJson(writer, valueOf);
    }
}
