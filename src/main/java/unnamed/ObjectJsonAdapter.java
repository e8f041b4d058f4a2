/*
 * Moshi adapter for values of unknown type. Reading looks at the next JSON token and hands off to
 * a list, map, string, double or boolean adapter, skipping nulls. Writing chooses an adapter from
 * the value's runtime class, treating every Map and every Collection subtype as its base
 * interface.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Converts arbitrary input to simple Java objects. */
public final class ObjectJsonAdapter extends JsonAdapter {
  public final Moshi moshi;
  /**
   * Resolved once here and reused on every read.
   */
  public final JsonAdapter listAdapter;
  public final JsonAdapter mapAdapter;
  public final JsonAdapter stringAdapter;
  public final JsonAdapter doubleAdapter;
  public final JsonAdapter booleanAdapter;

  public ObjectJsonAdapter(Moshi moshi) {
    this.moshi = moshi;
    this.listAdapter = moshi.adapter(List.class);
    this.mapAdapter = moshi.adapter(Map.class);
    this.stringAdapter = moshi.adapter(String.class);
    this.doubleAdapter = moshi.adapter(Double.class);
    this.booleanAdapter = moshi.adapter(Boolean.class);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    // Any index without a case below throws, naming the token and the path.
    switch (KeyBuilder.toIndex(reader.peek())) {
      case 0:
        return listAdapter.fromJson(reader);

      case 2:
        return mapAdapter.fromJson(reader);

      case 5:
        return stringAdapter.fromJson(reader);

      case 6:
        return doubleAdapter.fromJson(reader);

      case 7:
        return booleanAdapter.fromJson(reader);

      case 8:
        // skipValue consumes the null so the reader moves past it.
        reader.skipValue();
        return null;

      default:
        throw new IllegalStateException("Expected a value but was " +
            reader.peek() + " at path " + reader.getPath());
    }
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    Class<?> valueClass = value.getClass();
    // A bare new Object() has no adapter of its own, so it is written as {}.
    if( valueClass == Object.class ){
      writer.beginObject();
      // closes the object just opened as an empty one
      writer.endObject();
      return;
    }

    // A HashMap is written with the Map adapter and an ArrayList with the Collection adapter. Any
    // other class uses the adapter for its exact class.
    if( !Map.class.isAssignableFrom(valueClass) ){
      if( Collection.class.isAssignableFrom(valueClass) ){
        valueClass = Collection.class;
      }
    }else{
      valueClass = Map.class;
    }
    moshi.adapter(valueClass, Util.NO_ANNOTATIONS, null).toJson(writer, value);
  }

  @Override public String toString() {
    return "JsonAdapter(Object)";
  }
}
