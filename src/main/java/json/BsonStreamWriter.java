package json;

/**
 * Writes Extended JSON one token at a time; the field methods write a name and its value.
 */
public interface BsonStreamWriter extends JsonOutput {

    void writeStartObject();

    void writeName(String name);

    void writeString(String value);

    void writeStringField(String name, String value);

    void writeNumberField(String name, String value);

    void writeEndObject();
}
