package b.e.a;

import com.scottyab.aescrypt.AESCrypt;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the shrunk copy of the AESCrypt helper (com.scottyab:aescrypt): its IV, its key
 * derivation, and its decrypt, which hands on to AESCrypt.
 */
public final class a {

    /** The zero IV, 16 bytes. */
    public static final byte[] a = new byte[16];

    /** The AES key: the SHA-256 hash of the password's UTF-8 bytes. */
    public static SecretKeySpec b(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return new SecretKeySpec(digest.digest(password.getBytes("UTF-8")), "AES");
    }

    public static String a(String password, String base64Text) throws GeneralSecurityException {
        return AESCrypt.decrypt(password, base64Text);
    }
}
