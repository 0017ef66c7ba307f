/*
 * Drives the Key screen. The key typed in et1_key is saved and then used by the Text page, and the
 * copy and share buttons post the key to a note endpoint and hand back a link. Each link test
 * points the app at a local HTTP server through a system property, runs the request's AsyncTask
 * inline, and waits 2 s for the result to reach the clipboard or a WhatsApp share intent.
 * stopNotes clears the property and stops any server afterwards.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jaldarex.antisadapchatwa.R;
import com.scottyab.aescrypt.AESCrypt;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import notes.NoteServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 15, 16 and 17: saving the key and turning it into a one-time link. */
public class KeyPageTest extends AppTest {

    /**
     * System property holding the note endpoint URL; each link test sets it before requesting a
     * link.
     */
    private static final String NOTE_API = "app.notelink.noteApi";
    private NoteServer server;

    @After
    public void stopNotes() {
        System.clearProperty(NOTE_API);
        if (server != null) {
            // Null when a test stopped the server itself or never started one.
            server.stop();
        }
    }

    @Test
    public void savedKeyIsUsedByChatAndShownAgain() throws Exception {
        click(R.id.keyFrag);
        // MyKey is the key present before any save.
        assertEquals("MyKey", text(R.id.et1_key));
        type(R.id.et1_key, "Pa55word");
        click(R.id.bt1_key);
        assertEquals("Sucessully Save The Key", toast());

        click(R.id.chatFrag);
        type(R.id.et1_chat, "meet at noon");
        click(R.id.bta_chat);
        String secret = text(R.id.tv3_chat);
        assertEquals(AESCrypt.encrypt("Pa55word", "meet at noon"), secret);
        type(R.id.et1_chat, secret);
        click(R.id.btb_chat);
        assertEquals("meet at noon", text(R.id.tv3_chat));

        click(R.id.keyFrag);
        assertEquals("Pa55word", text(R.id.et1_key));
        // ShadowCloseGuard collects reports of resources released without close(). One from
        // AbstractCursor.close means a cursor opened while saving or reading the key stayed open.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse("key cursor left open", open.getMessage().contains("AbstractCursor.close"));
        }
    }

    @Test
    public void copyButtonCopiesOneTimeLinkToTheKey() throws Exception {
        startNotes();
        requestLink(R.id.bt2_key, "CopyKey");
        String link = clipboard();
        // server.notes maps a note id to the stored text, so the link's id must lead back to the
        // typed key.
        assertEquals("CopyKey", server.notes.get(noteId(link)));
    }

    @Test
    public void shareButtonSendsOneTimeLinkToWhatsApp() throws Exception {
        startNotes();
        requestLink(R.id.bt3_key, "ShareKey");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        String link = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("ShareKey", server.notes.get(noteId(link)));
    }

    @Test
    public void failedLinkRequestSaysSoAndCopiesNothing() throws Exception {
        startNotes();
        // The server is stopped before the request, so the connection fails.
        server.stop();
        server = null;
        requestLink(R.id.bt2_key, "LostKey");
        assertEquals("Cannot Generate Link!", toast());
        ClipboardManager clips = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clips.hasPrimaryClip());
    }

    @Test
    public void linkReplyOtherThanOkSaysSoAndCopiesNothing() throws Exception {
        // Port 0 takes a free port. The handler replies 201 with length -1, meaning no body, so
        // this reply is not 200 and must be reported as a failure.
        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        created.createContext("/api/note", exchange -> {
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        created.start();
        System.setProperty(NOTE_API, "http://127.0.0.1:" + created.getAddress().getPort() + "/api/note");
        try {
            requestLink(R.id.bt2_key, "KeptKey");
        } finally {
            // Stopped in finally so that a failed request does not leave the port bound.
            created.stop(0);
        }
        assertEquals("Cannot Generate Link!", toast());
        ClipboardManager clips = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clips.hasPrimaryClip());
    }

    /** Starts the note API stand-in on a free local port and points the app at it. */
    private void startNotes() throws IOException {
        server = new NoteServer(0);
        System.setProperty(NOTE_API, "http://127.0.0.1:" + server.port() + "/api/note");
    }

    /** Types key on the Key screen, taps button and waits for the reply and the 2 s after it. */
    private void requestLink(int button, String key) {
        click(R.id.keyFrag);
        type(R.id.et1_key, key);
        // Runs the AsyncTask's background work on the calling thread during the click, so the
        // request finishes before the toast check. idle(2000) then runs what was posted to the
        // main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(button);
        assertEquals("Generating Link..", toast());
        idle(2000);
    }

    /** The note id of a link of the stand-in: https://127.0.0.1:PORT/note/ID. */
    private String noteId(String link) {
        // The link is the assertion message, so a mismatch shows the full link.
        String prefix = "https://127.0.0.1:" + server.port() + "/note/";
        assertTrue(link, link.startsWith(prefix));
        return link.substring(prefix.length());
    }
}
