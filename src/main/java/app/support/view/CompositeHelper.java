/*
 * Bundles several roles behind one class, and the integer type picks the branch each interface
 * method runs: writing a ByteBuffer or GIF data to a file, emitting BSON values as extended JSON
 * objects, copying GIF bytes into a byte array, and creating components or single-thread
 * executors. Static helpers throw null-check and missing-branch exceptions after trimming this
 * class's frames from the stack trace. Instance helpers map between view and root coordinates and
 * keep a saved alpha in a view tag so transition alpha scales against it. They also reach
 * View.setFrame and mViewFlags by reflection, caching each lookup in static fields after the first
 * attempt.
 */
package app.support.view;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import documents.BinaryValue;
import documents.RegularExpressionValue;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

import lifecycle.ActivityRegistrar;
import lifecycle.LifecycleEvents;
import lifecycle.LifecycleSubscriber;
import lifecycle.ManagedListener;

import services.PrimaryExecutorThreads;
import services.ProvidedComponent;
import services.ProvidedService;
import services.SecondaryExecutorThreads;

import supply.ObjectSupplier;

import codec.DataEncoder;
import codec.EncodeOptions;
import codec.ResourceStrategyEncoder;

import com.bumptech.glide.load.EncodeStrategy;

import components.DefaultComponent;

import resource.ResourceHolder;

import text.MessageFormatter;

import bytes.ByteArrayHolder;

import gif.GifImage;

import encoding.Base64Text;

import exceptions.MissingBranchException;
import exceptions.UninitializedException;

import http.HttpResponse;

import transcoding.ResourceConverter;

import json.BsonEncodable;
import json.BsonStreamWriter;
import json.JsonOutput;

import buffers.BufferUtils;
import buffers.BufferUtils.BufferSlice;

public class CompositeHelper implements DataEncoder, ResourceStrategyEncoder, ResourceConverter, LifecycleEvents, ActivityRegistrar, ManagedListener, ObjectSupplier, BsonEncodable {
    /**
     * Reflective handle to View.setFrame, shared by every instance; stays null if the lookup
     * failed.
     */
    public static java.lang.reflect.Method setFrameMethod;
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so a failed lookup is not
     * retried.
     */
    public static boolean setFrameMethodFetched;
    /**
     * Reflective handle to View.mViewFlags, shared by every instance; stays null if the lookup
     * failed.
     */
    public static java.lang.reflect.Field viewFlagsField;
    public static boolean viewFlagsFetched;
    /**
     * Fixed at construction and read by every switch below, so one instance always takes the same
     * branch in each method.
     */
    public final int type;

    public CompositeHelper(int type) {
        this.type = type;
    }

    /**
     * Builds the message "lateinit property <name> has not been initialized" and always throws.
     */
    public static void throwUninitializedProperty(String propertyName) {
        String message = StringConcat.concat("lateinit property ", propertyName, " has not been initialized");
        UninitializedException exception = new UninitializedException(message);
        sanitizeStackTrace(exception);
        throw exception;
    }

    /**
     * Throws a message-less NullPointerException, unlike the two checks below, which name the
     * parameter.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static void checkNotNullParameter(Object value, String parameterName) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(parameterIsNullMessage(parameterName));
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    /**
     * Same check as checkNotNullParameter but throws IllegalArgumentException instead of
     * NullPointerException.
     */
    public static void checkParameterIsNotNull(Object value, String parameterName) {
        if (value == null) {
            IllegalArgumentException exception = new IllegalArgumentException(parameterIsNullMessage(parameterName));
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    // Drops the frames up to and including the last one belonging to this class.
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String name = CompositeHelper.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        // The whole trace is scanned and the last match kept, so every frame of this class above
        // the caller is dropped.
        for (int index = 0; index < length; index++) {
            if (name.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        // Example: trace [checkNotNullParameter, Foo.bar, Main.run] gives lastIndex 0 and then 1,
        // keeping [Foo.bar, Main.run]; with no match, -1 becomes 0 and the whole trace is kept.
        lastIndex++;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex, length));
        return throwable;
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        boolean success = true;
        // Case 5 treats obj as a ByteBuffer; every other type treats it as a holder of a GIF image
        // and writes its decoder's data.
        switch (this.type) {
            case 5:
                ByteBuffer buffer = (ByteBuffer) obj;
                try {
                    BufferUtils.write(buffer, file);
                } catch (IOException exception) {
                    // A write failure shows only as the false return; the exception is logged only
                    // when the tag's log level allows it.
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", exception);
                    }
                    success = false;
                }
                return success;
            default:
                GifImage gifImage = (GifImage) ((ResourceHolder) obj).get();
                try {
                    // asReadOnlyBuffer gives a view with its own position and limit, so writing it
                    // does not move the decoder's buffer.
                    BufferUtils.write(gifImage.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
                } catch (IOException exception) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
                    }
                    success = false;
                }
                return success;
        }
    }

    @Override
    public void writeBsonValue(Object source, JsonOutput bsonWriter) {
        // Each case casts source and bsonWriter to the types it expects, so a type that does not
        // match the value fails with ClassCastException.
        switch (this.type) {
            case 20:
                BinaryValue bsonBinary = (BinaryValue) source;
                BsonStreamWriter binaryWriter = (BsonStreamWriter) bsonWriter;
                binaryWriter.writeStartObject();
                binaryWriter.writeName("$binary");
                binaryWriter.writeStartObject();
                binaryWriter.writeStringField("base64", Base64Text.encode(bsonBinary.bytes));
                // %02X on a Byte gives two upper-case hex digits of the unsigned value, for
                // example subtype 4 gives 04 and -128 gives 80.
                binaryWriter.writeStringField("subType", String.format("%02X", Byte.valueOf(bsonBinary.subType)));
                binaryWriter.writeEndObject();
                binaryWriter.writeEndObject();
                return;
            case 21:
                // Types 21 and 25 share writeLong, which switches on type again: 21 writes a date,
                // 25 a plain long.
                writeLong((Long) source, bsonWriter);
                return;
            case 22:
                Decimal128 decimal128 = (Decimal128) source;
                BsonStreamWriter decimalWriter = (BsonStreamWriter) bsonWriter;
                decimalWriter.writeStartObject();
                decimalWriter.writeName("$numberDecimal");
                decimalWriter.writeString(decimal128.toString());
                decimalWriter.writeEndObject();
                return;
            case 23:
                Double d = (Double) source;
                BsonStreamWriter doubleWriter = (BsonStreamWriter) bsonWriter;
                doubleWriter.writeStartObject();
                doubleWriter.writeName("$numberDouble");
                doubleWriter.writeString(Double.toString(d.doubleValue()));
                doubleWriter.writeEndObject();
                return;
            case 24:
                Integer num = (Integer) source;
                BsonStreamWriter intWriter = (BsonStreamWriter) bsonWriter;
                intWriter.writeStartObject();
                intWriter.writeName("$numberInt");
                intWriter.writeString(Integer.toString(num.intValue()));
                intWriter.writeEndObject();
                return;
            case 25:
                writeLong((Long) source, bsonWriter);
                return;
            case 26:
                // Types 26 and 27 share writeMinMaxKey: 26 writes $maxKey, 27 falls to $minKey.
                writeMinMaxKey(bsonWriter);
                return;
            case 27:
                writeMinMaxKey(bsonWriter);
                return;
            case 28:
                ObjectId objectId = (ObjectId) source;
                BsonStreamWriter objectIdWriter = (BsonStreamWriter) bsonWriter;
                objectIdWriter.writeStartObject();
                // toHexString yields the id's 24 hex characters.
                objectIdWriter.writeStringField("$oid", objectId.toHexString());
                objectIdWriter.writeEndObject();
                return;
            default:
                // Every type not listed above, including 5 and 13 to 16, lands here and treats
                // source as a regular expression.
                RegularExpressionValue bsonRegularExpression = (RegularExpressionValue) source;
                BsonStreamWriter regexWriter = (BsonStreamWriter) bsonWriter;
                regexWriter.writeStartObject();
                regexWriter.writeName("$regularExpression");
                regexWriter.writeStartObject();
                regexWriter.writeStringField("pattern", bsonRegularExpression.pattern);
                regexWriter.writeStringField("options", bsonRegularExpression.options);
                regexWriter.writeEndObject();
                regexWriter.writeEndObject();
                return;
        }
    }

    @Override
    public ResourceHolder<byte[]> transcode(ResourceHolder<GifImage> resource, EncodeOptions options) {
        // Because the buffer comes from asReadOnlyBuffer, isReadOnly is true here, so slice stays
        // null and the copy branch below runs.
        ByteBuffer byteBuffer = resource.get().state.frameLoader.decoder.getData().asReadOnlyBuffer();
        BufferSlice slice;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            int limit = byteBuffer.limit();
            slice = new BufferSlice(array, arrayOffset, limit);
        } else {
            slice = null;
        }
        byte[] bytes;
        // The backing array is reused without copying only when the slice covers all of it, from
        // offset 0 to its full length.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = byteBuffer.array();
        } else {
            ByteBuffer copySource = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(bytes);
        }
        return new ByteArrayHolder(bytes);
    }

    /**
     * Example: type 21 with 0 writes {$date: {$numberLong: "0"}}; any other type writes
     * {$numberLong: "0"}.
     */
    public void writeLong(Long l, JsonOutput bsonWriter) {
        switch (this.type) {
            case 21:
                BsonStreamWriter dateWriter = (BsonStreamWriter) bsonWriter;
                dateWriter.writeStartObject();
                dateWriter.writeName("$date");
                dateWriter.writeStartObject();
                dateWriter.writeStringField("$numberLong", Long.toString(l.longValue()));
                dateWriter.writeEndObject();
                dateWriter.writeEndObject();
                return;
            default:
                BsonStreamWriter longWriter = (BsonStreamWriter) bsonWriter;
                longWriter.writeStartObject();
                longWriter.writeName("$numberLong");
                longWriter.writeString(Long.toString(l.longValue()));
                longWriter.writeEndObject();
                return;
        }
    }

    /**
     * The value 1 goes out as a number field, giving {$maxKey: 1} for type 26 and {$minKey: 1} for
     * any other type.
     */
    public void writeMinMaxKey(JsonOutput bsonWriter) {
        switch (this.type) {
            case 26:
                BsonStreamWriter maxKeyWriter = (BsonStreamWriter) bsonWriter;
                maxKeyWriter.writeStartObject();
                maxKeyWriter.writeNumberField("$maxKey", "1");
                maxKeyWriter.writeEndObject();
                return;
            default:
                BsonStreamWriter minKeyWriter = (BsonStreamWriter) bsonWriter;
                minKeyWriter.writeStartObject();
                minKeyWriter.writeNumberField("$minKey", "1");
                minKeyWriter.writeEndObject();
                return;
        }
    }

    @Override
    public Object create() {
        // Each call builds a new object; types 15 and 16 each return a fresh single-thread
        // executor that differs only in thread factory, and this class keeps no reference to it.
        switch (this.type) {
            case 13:
                return new ProvidedComponent();
            case 14:
                return new ProvidedService();
            case 15: {
                ExecutorService service = Executors.newSingleThreadExecutor(PrimaryExecutorThreads.THREAD_FACTORY);
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            }
            case 16: {
                ExecutorService service = Executors.newSingleThreadExecutor(SecondaryExecutorThreads.THREAD_FACTORY);
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            }
            default:
                return new DefaultComponent();
        }
    }

    /**
     * Always throws, with the trace starting at the caller.
     */
    public static void throwMissingBranch() {
        MissingBranchException exception = new MissingBranchException();
        sanitizeStackTrace(exception);
        throw exception;
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise the first argument's
     * equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Throws IllegalStateException with the message "<expression> must not be null";
     * checkValueNotNull below throws NullPointerException with the same message.
     */
    public static void checkStateNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(MessageFormatter.concat(expression, " must not be null"));
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(MessageFormatter.concat(expression, " must not be null"));
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static String parameterIsNullMessage(String parameterName) {
        // The fixed index 4 assumes the call depth of checkNotNullParameter or
        // checkParameterIsNotNull; calling this from any other depth names a different frame.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + parameterName;
    }

    /**
     * Java string concatenation turns a null value into the text null.
     */
    public static String stringPlus(String text, Object value) {
        return text + value;
    }

    /**
     * Recurses to the root first, so the result maps a point in the view's local coordinates to
     * root coordinates, composed onto the matrix passed in.
     */
    public void computeMatrixToRoot(android.view.View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof android.view.View) {
            android.view.View parentView = (android.view.View) parent;
            computeMatrixToRoot(parentView, matrix);
            // Example: a child at left 5, top 20 inside a root parent scrolled by 10 vertically,
            // with identity transforms, maps local (0, 0) to (5, 20) and then to (5, 10).
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix other = view.getMatrix();
        // An identity transform would leave the matrix unchanged, so the concat is skipped.
        if (!other.isIdentity()) {
            matrix.preConcat(other);
        }
    }

    /**
     * Inverse of computeMatrixToRoot: post-operations in root-to-view order give a matrix that
     * maps root coordinates back into the view's local space.
     */
    public void computeMatrixFromRoot(android.view.View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof android.view.View) {
            android.view.View parentView = (android.view.View) parent;
            computeMatrixFromRoot(parentView, matrix);
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix other = view.getMatrix();
        if (!other.isIdentity()) {
            Matrix inverse = new Matrix();
            // A transform that cannot be inverted, such as a zero scale, is skipped, so that step
            // is missing from the result.
            if (other.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }

    @Override
    public void onStart(LifecycleSubscriber lifecycle) {
        lifecycle.onStart();
    }

    /**
     * Attach and stop do nothing; only onStart forwards to the subscriber.
     */
    @Override
    public void onActivityAttached(android.app.Activity activity) {
    }

    @Override
    public void onStop(LifecycleSubscriber lifecycle) {
    }

    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions encodeOptions) {
        // SOURCE tells the encoding layer to write the original data, not the transformed
        // resource.
        return EncodeStrategy.SOURCE;
    }

    /**
     * Removing the tag makes getTransitionAlpha and setTransitionAlpha use the view's raw alpha
     * again.
     */
    public void clearTransitionAlphaTag(android.view.View view) {
        // The saved alpha is kept while the view is hidden.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(com.ixleto.remote.roku.R.id.lv, null);
        }
    }

    public void initSetFrameMethod() {
        if (!setFrameMethodFetched) {
            try {
                Class<android.view.View> clazz = android.view.View.class;
                // setFrame is not public, so it is looked up as a declared method and made
                // accessible.
                java.lang.reflect.Method method = clazz.getDeclaredMethod("setFrame",
                        new Class[]{int.class, int.class, int.class, int.class});

                setFrameMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException exception) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", exception);
            }
            // The flag is set even after a failure, so later calls skip the lookup and
            // setFrameCompat does nothing.
            setFrameMethodFetched = true;
        }
    }

    /**
     * Malformed URLs and connection failures reach the caller as IOException.
     */
    public HttpResponse openGetConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpResponse(connection);
    }

    /**
     * Example: with 0.5 saved and view alpha 0.2, this returns 0.4, the alpha last passed to
     * setTransitionAlpha.
     */
    public float getTransitionAlpha(android.view.View view) {
        Float value = (Float) view.getTag(com.ixleto.remote.roku.R.id.lv);
        if (value != null) {
            return view.getAlpha() / value.floatValue();
        }
        return view.getAlpha();
    }

    /**
     * Only the first saved value is kept; later calls leave an existing tag alone.
     */
    public void saveTransitionAlpha(android.view.View view) {
        if (view.getTag(com.ixleto.remote.roku.R.id.lv) == null) {
            view.setTag(com.ixleto.remote.roku.R.id.lv, Float.valueOf(view.getAlpha()));
        }
    }

    /**
     * Sets the view's bounds directly through the reflected setFrame; when the lookup failed it
     * returns without changing the view.
     */
    public void setFrameCompat(View view, int left, int top, int right, int bottom) {
        initSetFrameMethod();
        java.lang.reflect.Method method = setFrameMethod;
        if (method != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException illegalAccess) {
            } catch (InvocationTargetException invocation) {
                throw new RuntimeException(invocation.getCause());
            }
        }
    }

    /**
     * Scales against the saved alpha: with 0.5 saved, alpha 0.4 sets the view to 0.2; with no tag
     * the value is applied as is.
     */
    public void setTransitionAlpha(android.view.View view, float alpha) {
        Float value = (Float) view.getTag(com.ixleto.remote.roku.R.id.lv);
        if (value != null) {
            view.setAlpha(value.floatValue() * alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /**
     * Writes the visibility bits straight into mViewFlags, so View.setVisibility's own handling is
     * not run.
     */
    public void setViewVisibility(android.view.View view, int visibility) {
        if (!viewFlagsFetched) {
            try {
                java.lang.reflect.Field declaredField = android.view.View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                // On failure viewFlagsField stays null and the flag below stops retries, so later
                // calls change nothing.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        java.lang.reflect.Field field = viewFlagsField;
        if (field != null) {
            try {
                // -13 is ~0x0C, the bits VISIBLE, INVISIBLE and GONE occupy; example: flags 0x0D
                // with GONE (8) gives 0x01 | 0x08 = 0x09.
                field.setInt(view, (field.getInt(view) & -13) | visibility);
            } catch (IllegalAccessException unused) {
            }
        }
    }
}
