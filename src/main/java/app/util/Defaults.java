/*
 * Holds ZERO, assigned 0 at class load along with three StringDecryptor calls.
 */
package app.util;

import app.strings.StringDecryptor;

public class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        StringDecryptor.decrypt(-36382361369799L);
        StringDecryptor.decrypt(-36438195944647L);
        StringDecryptor.decrypt(-36562749996231L);
    }
}
