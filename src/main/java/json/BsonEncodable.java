/*
 * Contract for writing source as a BSON value to the given JsonOutput.
 */
package json;

public interface BsonEncodable {

    void writeBsonValue(Object source, JsonOutput bsonWriter);
}
