// Stands in for the Java side of com.aldenex.util.NativeLib; its native library is not here.
package com.aldenex.util;

/**
 * Loads the app's native library when it is present. Without it, load() goes on quietly and the
 * native methods fail when called (UnsatisfiedLinkError), as they would on a device lacking it.
 */
public class NativeLib {
    /** The library's own name is not known here; this one is named after the class. */
    private static final String LIBRARY = "nativelib";

    public static void load() {
        try {
            System.loadLibrary(LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            // No native library on this machine.
        }
    }

    /** The key the native library holds. */
    public static native String fck();
}
