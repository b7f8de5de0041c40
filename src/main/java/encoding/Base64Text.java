package encoding;

import android.util.Base64;

public final class Base64Text {

    /**
     * Standard Base64 with padding, on one line.
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
