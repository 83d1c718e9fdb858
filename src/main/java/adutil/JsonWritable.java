/*
 * Implemented by objects that write themselves to a streaming JsonWriter; a write may throw
 * IOException.
 */
package adutil;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {

    void writeTo(JsonWriter writer) throws IOException;
}
