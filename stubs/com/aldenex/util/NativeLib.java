// Stands in for the Java side of com.aldenex.util.NativeLib; its native library is not here.
package com.aldenex.util;

/**
 * The app's native library is not on this machine, so load() has nothing to load, and fck(), the
 * key the library holds, fails when called (UnsatisfiedLinkError) as on a device lacking it.
 */
public class NativeLib {

    public static void load() {
    }

    public static native String fck();
}
