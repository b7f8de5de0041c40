/*
 * Wraps the given buffer in a Decoder, FrameLoader and State chain built once in the constructor.
 * getData hands back that same buffer object, not a copy, so position and limit changes made by
 * one reader are seen by every other.
 */
package gif;

import java.nio.ByteBuffer;

/**
 * A GIF whose encoded data is reached through state.frameLoader.decoder.getData().
 */
public class GifImage {
    public final State state;

    public GifImage(ByteBuffer data) {
        state = new State(new FrameLoader(new Decoder(data)));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        public final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
