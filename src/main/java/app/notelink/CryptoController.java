/*
 * Encrypts and decrypts text with the stored key, using AES in CBC mode with Base64 text for the
 * cipher output. The constructor copies the saved key from KeyDatabase into KeyData and binds the
 * host fragment. Both operations read that key through getKeyData(). Every completed call, success
 * or failure, starts a new interstitial load.
 */
package app.notelink;

import android.util.Base64;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.storage.KeyData;
import app.storage.KeyDatabase;

import e.i.b.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoController extends ShareBase {

    public final Fragment hostFragment;

    /**
     * Returns the Base64 (no line wrap) cipher text of the UTF-8 bytes, or null when any cipher
     * step throws; a null argument throws instead.
     */
    public final String encrypt(final String textToEncrypt) {
        if (textToEncrypt != null) {
            String encrypted = null;
            // getKey() throws when no key was assigned, so this relies on the constructor having
            // found a stored key.
            final String key = this.getKeyData().getKey();

            try {
                try {
                    final SecretKeySpec keySpec = b.e.a.a.b(key);
                    final byte[] iv = b.e.a.a.a;
                    final byte[] message = textToEncrypt.getBytes("UTF-8");
                    final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
                    encrypted = Base64.encodeToString(cipher.doFinal(message), Base64.NO_WRAP);
                } catch (UnsupportedEncodingException e) {
                    // Wrapping the encoding failure lets the single outer catch turn every failure
                    // into a null result.
                    throw new GeneralSecurityException(e);
                }
            } catch (GeneralSecurityException e) {
                encrypted = null;
            }
            this.loadInterstitial();
            return encrypted;
        } else {
            Intrinsics.e("textToEncrypt");
            throw null;
        }
    }

    /**
     * An empty string only shows a toast and returns null without reading the key; otherwise a
     * GeneralSecurityException, an IllegalArgumentException or a null result all show the same
     * error toast and return null.
     */
    public final String decrypt(final String textToDecrypt) {
        if (textToDecrypt != null) {
            if (textToDecrypt.equals("")) {
                Toast.makeText(this.hostFragment.f(),"No Text/File to Decrypt!", Toast.LENGTH_SHORT).show();
                return null;
            } else {
                String decrypted = null;
                final String key = this.getKeyData().getKey();
                boolean error = false;

                try {
                    decrypted = b.e.a.a.a(key, textToDecrypt);
                } catch (GeneralSecurityException e) {
                    error = true;
                } catch (IllegalArgumentException e) {
                    error = true;
                }

                // The null test also covers a decryption that returned null without throwing.
                if (decrypted == null || error)  {
                    Toast.makeText(this.hostFragment.f(),"Wrong Key or Encrypted Text/File!",Toast.LENGTH_SHORT).show();
                }

                this.loadInterstitial();
                return decrypted;
            }
        } else {
            Intrinsics.e("textToDecrypt");
            throw null;
        }
    }

    public CryptoController(Fragment fragment) {

        this.hostFragment = fragment;
        this.keyData = new KeyData();
        this.keyDatabase = new KeyDatabase(this.hostFragment);
        final String key = this.getKeyDatabase().getKey();

        if (key != null) {
            this.getKeyData().key = key;
        }

        this.setFragment(this.hostFragment);
        this.loadInterstitial();
    }
}
