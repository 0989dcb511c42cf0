/*
 * Converts JSON to nested Lists, Maps and plain values and back, choosing the number type from the
 * literal text. read peeks one token and recurses into arrays and objects. write mirrors it by
 * testing the value's runtime type in a fixed order.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a paper into plain maps and lists without turning every number into a double: whole
 * numbers come back as Integer (or Long when they do not fit), so that "paperID":12 is written
 * back as 12 and not as 12.0 when the paper is cached.
 */
public class ObjectTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        // peek does not consume the token; each branch below consumes exactly one whole value, so
        // the recursive calls stay in step with the stream.
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // One recursive call per element, so nesting depth is bounded by the thread's
                    // stack.
                    list.add(read(in));
                }
                in.endArray();
                return list;

            case BEGIN_OBJECT:
                // LinkedTreeMap keeps insertion order, so keys are written back in the order they
                // were read. A repeated key overwrites the earlier value, so the last one wins.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;

            case STRING:
                return in.nextString();

            case NUMBER:
                // For a NUMBER token nextString returns the literal as written, so the type choice
                // below is based on the text rather than on a parsed double.
                String number = in.nextString();
                // For example, "12" gives Integer 12, "3000000000" is beyond int and gives Long,
                // while "12.0" and "1e3" skip this block and become the Doubles 12.0 and 1000.0.
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    try {
                        long value = Long.parseLong(number);
                        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                            return (int) value;
                        }
                        return value;
                    } catch (NumberFormatException ignored) {
                        // falls through to a double
                    }
                }
                // A whole number too big for long fails parseLong and lands here as a double,
                // which keeps only about 15 to 17 significant digits.
                return Double.parseDouble(number);

            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                return null;

            default:
                // Only end markers, names or the document end reach this case; the loops above
                // consume those, so seeing one here means the reader is out of step.
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            // The cast is unchecked: a map with non-String keys throws ClassCastException when a
            // key is passed to name.
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                out.name(entry.getKey());
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof List) {
            out.beginArray();
            for (Object item : (List<Object>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else if (value instanceof Number) {
            // Written through the Number overload, so an Integer 12 goes out as 12, not 12.0.
            out.value((Number) value);
        } else {
            // Any other type is written as its String.valueOf text, so an unknown object becomes a
            // JSON string, not an object.
            out.value(String.valueOf(value));
        }
    }
}
