package buffers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class BufferUtils {
    /**
     * Writes the buffer from index 0 up to its limit, replacing the file's contents.
     */
    public static void write(ByteBuffer buffer, File file) throws IOException {
        ((Buffer) buffer).position(0);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            FileChannel channel = stream.getChannel();
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        }
    }

    /**
     * A buffer's backing array with the offset and limit of its contents.
     */
    public static final class BufferSlice {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public BufferSlice(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
