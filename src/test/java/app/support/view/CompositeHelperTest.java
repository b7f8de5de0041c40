/*
 * Tests CompositeHelper's null checks, its extended JSON writer, its file encoders and its GIF
 * transcoder, each selected by the type code given to the constructor. The checks must throw the
 * named exception type with the given message, and with a stack trace whose top frame is the
 * caller. roundTrip feeds the helper's writes into bson's own JSON writer and parses them back, so
 * each type code is checked against bson's reading. The buffer tests move position and limit away
 * from their defaults to show which bytes the helper really uses.
 */
package app.support.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import documents.BinaryValue;
import documents.RegularExpressionValue;
import exceptions.MissingBranchException;
import exceptions.UninitializedException;
import gif.GifImage;
import json.BsonStreamWriter;
import resource.ResourceHolder;

import java.io.File;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.bson.BsonBinary;
import org.bson.BsonDateTime;
import org.bson.BsonDecimal128;
import org.bson.BsonDocument;
import org.bson.BsonDouble;
import org.bson.BsonInt32;
import org.bson.BsonInt64;
import org.bson.BsonMaxKey;
import org.bson.BsonMinKey;
import org.bson.BsonObjectId;
import org.bson.BsonRegularExpression;
import org.bson.BsonValue;
import org.bson.json.StrictCharacterStreamJsonWriter;
import org.bson.json.StrictCharacterStreamJsonWriterSettings;
import org.bson.types.Decimal128;
import org.bson.types.ObjectId;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric for android.util.Log and Base64, which the encoders and the $binary writer call.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompositeHelperTest {
    /**
     * Gives each test a fresh temporary folder, deleted afterwards, so the encoders write to real
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checksThrowTheirExceptionsWithTrimmedTraces() {
        // Non-null arguments pass through every check without throwing.
        CompositeHelper.checkNotNull("x");
        CompositeHelper.checkNotNullParameter("x", "id");
        CompositeHelper.checkStateNotNull("x", "view");
        try {
            CompositeHelper.throwUninitializedProperty("adapter");
            fail();
        } catch (UninitializedException expected) {
            assertEquals("lateinit property adapter has not been initialized", expected.getMessage());
            // The trace is trimmed so that its first frame is this test, the caller, not the
            // helper.
            assertEquals(getClass().getName(), expected.getStackTrace()[0].getClassName());
        }
        try {
            CompositeHelper.checkNotNull(null);
            fail();
        } catch (NullPointerException expected) {
            // A bare checkNotNull on null gives a NullPointerException with no message.
            assertNull(expected.getMessage());
        }
        try {
            CompositeHelper.checkParameterIsNotNull(null, "id");
            fail();
        } catch (IllegalArgumentException expected) {
            // The message names the calling method between a fixed prefix and a fixed suffix; only
            // the two ends are checked.
            assertTrue(expected.getMessage().startsWith("Parameter specified as non-null is null: method "));
            assertTrue(expected.getMessage().endsWith(", parameter id"));
        }
        try {
            CompositeHelper.checkStateNotNull(null, "view");
            fail();
        } catch (IllegalStateException expected) {
            // checkStateNotNull and checkValueNotNull build the same message but throw different
            // types: IllegalStateException here, NullPointerException below.
            assertEquals("view must not be null", expected.getMessage());
        }
        try {
            CompositeHelper.checkValueNotNull(null, "view");
            fail();
        } catch (NullPointerException expected) {
            assertEquals("view must not be null", expected.getMessage());
        }
        try {
            CompositeHelper.throwMissingBranch();
            fail();
        } catch (MissingBranchException expected) {
            assertEquals(getClass().getName(), expected.getStackTrace()[0].getClassName());
        }
    }

    /** Writes value through the helper of the given type, then reads the JSON back with bson. */
    private static BsonValue roundTrip(int type, Object value) {
        StringWriter out = new StringWriter();
        // The helper's calls go through bson's strict writer, so the output is extended JSON text
        // as bson itself writes it.
        StrictCharacterStreamJsonWriter json = new StrictCharacterStreamJsonWriter(out, StrictCharacterStreamJsonWriterSettings.builder().build());
        // Maps each BsonStreamWriter call to one bson writer call; the field variants become
        // bson's named writeString and writeNumber.
        new CompositeHelper(type).writeBsonValue(value, new BsonStreamWriter() {
            public void writeStartObject() { json.writeStartObject(); }
            public void writeName(String name) { json.writeName(name); }
            public void writeString(String text) { json.writeString(text); }
            public void writeStringField(String name, String text) { json.writeString(name, text); }
            public void writeNumberField(String name, String number) { json.writeNumber(name, number); }
            public void writeEndObject() { json.writeEndObject(); }
        });
        // The output is a single value, so it is wrapped as field v of a document for parsing and
        // then taken back out.
        return BsonDocument.parse("{\"v\": " + out + "}").get("v");
    }

    @Test
    public void writesCanonicalExtendedJson() {
        byte[] bytes = {1, 2, 3};
        // Type 20 writes binary data with its subtype; (byte) 0x80 is -128, so this checks that a
        // subtype above 127 survives.
        assertEquals(new BsonBinary((byte) 0x80, bytes), roundTrip(20, new BinaryValue((byte) 0x80, bytes)));
        // Types 21 and 25 both take a long: here 5 is read as a date-time in milliseconds, and in
        // the line below as a 64-bit integer.
        assertEquals(new BsonDateTime(5), roundTrip(21, 5L));
        assertEquals(new BsonDecimal128(Decimal128.parse("1.5")), roundTrip(22, Decimal128.parse("1.5")));
        // -1e10 is a whole number, so only the type marker keeps it a double rather than an
        // integer.
        assertEquals(new BsonDouble(-1e10), roundTrip(23, -1e10));
        assertEquals(new BsonInt32(7), roundTrip(24, 7));
        assertEquals(new BsonInt64(5), roundTrip(25, 5L));
        // Max key and min key carry no value, so null is passed for both.
        assertEquals(new BsonMaxKey(), roundTrip(26, null));
        assertEquals(new BsonMinKey(), roundTrip(27, null));
        ObjectId id = new ObjectId();
        // A freshly generated ObjectId, so the check doesn't rest on one fixed id.
        assertEquals(new BsonObjectId(id), roundTrip(28, id));
        assertEquals(new BsonRegularExpression("^a", "i"), roundTrip(29, new RegularExpressionValue("^a", "i")));
    }

    @Test
    public void encodersWriteTheWholeBufferAndReportFailure() throws Exception {
        File file = folder.newFile();
        // Position 2 shows that type 5 writes the whole backing array, bytes before the position
        // included: all of 1, 2, 3, 4.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3, 4});
        buffer.position(2);
        assertTrue(new CompositeHelper(5).encode(buffer, file, null));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(file.toPath()));

        ByteBuffer gifData = ByteBuffer.wrap(new byte[]{7, 8, 9});
        gifData.position(1);
        // Type 0 writes all of 7, 8, 9 despite position 1, and the assertion below shows the
        // position is still 1 afterwards.
        GifImage gif = new GifImage(gifData);
        ResourceHolder<GifImage> resource = () -> gif;
        assertTrue(new CompositeHelper(0).encode(resource, file, null));
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(file.toPath()));
        assertEquals(1, gifData.position());

        // The parent directory doesn't exist, so the file can't be opened; both encoders report
        // false rather than throwing.
        File missing = new File(folder.getRoot(), "missing/file");
        assertFalse(new CompositeHelper(5).encode(ByteBuffer.wrap(new byte[]{1}), missing, null));
        assertFalse(new CompositeHelper(0).encode(resource, missing, null));
    }

    @Test
    public void transcoderCopiesUpToTheLimit() {
        byte[] data = {1, 2, 3, 4, 5};
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // With position 3 and limit 4, the copy runs from index 0 up to the limit, giving 1, 2, 3,
        // 4 and leaving out the 5 that lies past the limit.
        buffer.position(3);
        buffer.limit(4);
        byte[] bytes = new CompositeHelper(0).transcode(() -> new GifImage(buffer), null).get();
        // assertNotSame shows the result is a new array, not the buffer's backing array.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, bytes);
        assertNotSame(data, bytes);
    }
}
