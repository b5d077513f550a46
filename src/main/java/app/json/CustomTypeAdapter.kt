package app.json

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads any JSON value into a CustomType as its raw text and writes that text back unchanged.
 */
class CustomTypeAdapter : TypeAdapter<CustomType>() {

    override fun write(out: JsonWriter, value: CustomType?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.jsonValue(value.json)
        }
    }

    override fun read(reader: JsonReader): CustomType = CustomType(JsonParser.parseReader(reader).toString())
}
