// Stands in for Glide's thread utility, which the code names by its obfuscated name y3.j_2.
package y3;

import android.os.Looper;

public final class j_2 {

    /** Whether the caller runs off the main thread. */
    public static boolean h() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
