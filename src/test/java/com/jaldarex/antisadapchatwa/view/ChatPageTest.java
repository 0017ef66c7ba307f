/*
 * Drives the Text tab: type into et1_chat, tap a button, then check tv2_chat's label, tv3_chat's
 * result, the bg_chat panel and the latest toast. The expected ciphertext comes from AESCrypt with
 * MyKey, the key the app starts with, so the app's output must match the library exactly.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldarex.antisadapchatwa.R;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5 to 9: encrypt, decrypt, clear, copy and share on the text page. */
public class ChatPageTest extends AppTest {

    @Test
    public void encryptShowsCiphertextUnderSavedKey() throws Exception {
        type(R.id.et1_chat, "hello there");
        click(R.id.bta_chat);
        // Comparing against a fresh AESCrypt.encrypt only works because the same key and text give
        // the same ciphertext.
        assertEquals(AESCrypt.encrypt("MyKey", "hello there"), text(R.id.tv3_chat));
        assertEquals("Encrypted Text:", text(R.id.tv2_chat));
        assertTrue(shown(R.id.bg_chat));
        assertEquals("Success", toast());
    }

    @Test
    public void decryptGivesBackPlainText() throws Exception {
        type(R.id.et1_chat, AESCrypt.encrypt("MyKey", "meet at noon"));
        click(R.id.btb_chat);
        assertEquals("meet at noon", text(R.id.tv3_chat));
        assertEquals("Decrypted Text:", text(R.id.tv2_chat));
        assertTrue(shown(R.id.tv3_chat));
    }

    @Test
    public void decryptRefusesWrongKeyBrokenTextAndEmptyInput() throws Exception {
        type(R.id.et1_chat, "secret");
        click(R.id.bta_chat);
        // One ciphertext is under another key and one string is not Base64. Each must fail the
        // same way, emptying the input and hiding the result and its panel. The encrypt before the
        // loop makes sure the panel had been shown.
        for (String bad : new String[] {AESCrypt.encrypt("OtherKey", "secret"), "not base64 at all!"}) {
            type(R.id.et1_chat, bad);
            click(R.id.btb_chat);
            assertEquals("Wrong Key or Encrypted Text/File!", toast());
            assertEquals("", text(R.id.et1_chat));
            assertFalse(shown(R.id.tv3_chat));
            assertFalse(shown(R.id.bg_chat));
        }
        // The failed decrypt left et1_chat empty, so this tap takes the empty-input branch.
        click(R.id.btb_chat);
        assertEquals("No Text/File to Decrypt!", toast());
    }

    @Test
    public void clearEmptiesInputAndHidesResults() {
        type(R.id.et1_chat, "hello");
        click(R.id.bta_chat);
        click(R.id.btc_chat);
        assertEquals("", text(R.id.et1_chat));
        assertFalse(shown(R.id.tv2_chat));
        assertFalse(shown(R.id.tv3_chat));
        assertFalse(shown(R.id.bg_chat));
    }

    @Test
    public void copyPutsResultOnClipboard() {
        type(R.id.et1_chat, "hello");
        click(R.id.bta_chat);
        click(R.id.bt1_chat);
        assertEquals(text(R.id.tv3_chat), clipboard());
        assertEquals("Text Copied", toast());
    }

    @Test
    public void shareSendsResultToWhatsAppOrSaysItIsMissing() {
        type(R.id.et1_chat, "hello");
        click(R.id.bta_chat);
        click(R.id.bt2_chat);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(text(R.id.tv3_chat), sent.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, Robolectric throws when no installed activity resolves the
        // intent, and the app reports that as WhatsApp missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.bt2_chat);
        assertEquals("WhatsApp not Installed", toast());
    }
}
