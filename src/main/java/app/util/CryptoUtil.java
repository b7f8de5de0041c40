/*
 * Decrypts Base64 ciphertext with the static aesKey, which is set once when the class loads; any
 * failure yields a fixed fallback string.
 */
package app.util;

import android.util.Base64;

import com.aldenex.util.NativeLib;
import app.strings.StringDecryptor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String aesKey;

    static {
        StringDecryptor.decrypt(-33255625178311L);
        StringDecryptor.decrypt(-33345819491527L);
        StringDecryptor.decrypt(-33371589295303L);
        StringDecryptor.decrypt(-33388769164487L);
        aesKey = StringDecryptor.decrypt(-33397359099079L);
        // The key in use is the first 16 characters of NativeLib.fck(); a shorter result makes
        // substring throw and class initialization fail.
        aesKey = NativeLib.fck().substring(0, 16);
    }

    public static String decrypt(String cipherTextBase64) {
        final String key = CryptoUtil.aesKey;
        try {
            // Input must be Base64 ciphertext, a separator, then the Base64 IV; split treats the
            // separator as a regular expression.
            final String[] components = cipherTextBase64.split(StringDecryptor.decrypt(-33109596290247L));
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(components[1], Base64.DEFAULT));
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StringDecryptor.decrypt(-33118186224839L)), StringDecryptor.decrypt(-33143956028615L));
            final Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(-33161135897799L));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] plainBytes = cipher.doFinal(Base64.decode(components[0], Base64.DEFAULT));
            return new String(plainBytes);
        } catch (final Exception ex) {
            // Null input, a missing IV part, bad Base64, a wrong key or bad padding all land here.
            return StringDecryptor.decrypt(-33251330211015L);
        }
    }

}
