/*
 * Drives the File tab. A file is chosen through a chooser started for result, and its path appears
 * in tv1_path and tv2_path. Encrypt and decrypt then write outputs under the app's folder on
 * external storage and show the output path in tv3_file. The helpers chain these steps: pick
 * answers the chooser with a Uri, encrypt picks and then taps encrypt, and toggle flips between
 * the two menus and waits out the fade. Rows is registered as a content provider so that content
 * and document Uris resolve to known paths.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import com.jaldarex.antisadapchatwa.R;
import com.scottyab.aescrypt.AESCrypt;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 to 14: the file page picks, encrypts, decrypts, shares and resets files. */
public class FilePageTest extends AppTest {

    /**
     * Mixes a newline, a zero byte and a byte above 0x7F, so a round trip must keep raw bytes
     * rather than text.
     */
    static final byte[] BYTES = {'h', 'i', '\n', 0, (byte) 0xe9, 10};

    @Before
    public void openFilePage() {
        // Every test here starts on the File tab.
        tab(1);
    }

    @Test
    public void browseShowsPathOfPickedFileOrContentUri() throws Exception {
        click(R.id.bt_browse_file);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("*/*", inner.getType());
        // Until a result comes back nothing is picked, so the path row stays hidden.
        assertFalse(shown(R.id.tv1_path));

        File file = file("a.txt", BYTES);
        assertEquals(file.getPath(), pick(file));
        assertTrue(shown(R.id.tv1_path) && shown(R.id.tv2_path));
        Robolectric.setupContentProvider(Rows.class, "files.test");
        assertEquals("/sdcard/b/7", pick(Uri.parse("content://files.test/b/7")));
    }

    @Test
    public void documentUrisResolveOrResetWithToast() throws Exception {
        String ext = "com.android.externalstorage.documents", dl = "com.android.providers.downloads.documents",
                media = "com.android.providers.media.documents";
        for (String authority : new String[] {ext, dl, media}) { // documents providers for isDocumentUri
            ProviderInfo info = new ProviderInfo();
            info.authority = info.packageName = info.name = authority;
            shadowOf(activity.getPackageManager()).addOrUpdateProvider(info);
            shadowOf(activity.getPackageManager()).addIntentFilterForProvider(
                    new ComponentName(authority, authority), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        }
        Robolectric.setupContentProvider(Rows.class, "downloads");
        Robolectric.setupContentProvider(Rows.class, "media");
        // The primary volume maps straight onto external storage with no query. An unknown media
        // type, a raw: download id and a non-primary volume all leave the path unresolved.
        String[][] cases = { // authority, document id, path shown ("" when unresolved)
                {ext, "primary:Download/x.txt", Environment.getExternalStorageDirectory() + "/Download/x.txt"},
                {dl, "5", "/sdcard/public_downloads/5"}, {media, "image:1", "/sdcard/external/images/media/_id=?1"},
                {media, "video:2", "/sdcard/external/video/media/_id=?2"},
                {media, "audio:3", "/sdcard/external/audio/media/_id=?3"},
                {media, "other:4", ""}, {dl, "raw:/sdcard/e.txt", ""}, {ext, "1A2B-3C4D:y.txt", ""}};
        File before = file("a.txt", BYTES);
        for (String[] c : cases) {
            // A plain file is picked first so the path views are showing; an unresolved case must
            // then hide them, not just leave them as they were.
            pick(before);
            // Clears the toast record so toast() gives null when a case shows no toast.
            ShadowToast.reset();
            assertEquals(c[1], c[2], pick(DocumentsContract.buildDocumentUri(c[0], c[1])));
            assertEquals(c[1], !c[2].isEmpty(), shown(R.id.tv1_path) || shown(R.id.tv2_path));
            assertEquals(c[1], c[2].isEmpty() ? "Path not Found, Try to NOT access file from Shortcut!" : null, toast());
        }
    }

    @Test
    public void encryptWritesExtensionAndCiphertext() throws Exception {
        click(R.id.bta_file);
        assertEquals("File Empty!", toast());

        File out = encrypt(file("notes.txt", BYTES));
        assertEquals(dataDir() + "/Encrypted Files", out.getParent());
        assertTrue(out.getName().matches("\\d{14}\\.h79"));
        assertEquals("Success", toast());
        assertEquals("Enrypted File Location:", text(R.id.tv2_file));
        assertTrue(shown(R.id.tv3_file) && shown(R.id.btd_file) && shown(R.id.tv2_path));
        // The output's first line holds the source extension (txt from notes.txt), and the rest is
        // the AES ciphertext under MyKey of the bytes' Base64. Limit 2 splits only at the first
        // newline.
        String[] lines = Files.readString(out.toPath()).split("\n", 2);
        assertEquals("txt", lines[0]);
        assertEquals(Base64.encodeToString(BYTES, Base64.DEFAULT), AESCrypt.decrypt("MyKey", lines[1]));
    }

    @Test
    public void decryptRestoresOriginalBytes() throws Exception {
        File encrypted = encrypt(file("photo.jpg", BYTES));
        // Switch to the decrypt menu before picking, since toggling hides the picked path.
        toggle();
        pick(encrypted);
        click(R.id.btb_file);
        assertEquals("Success", toast());
        assertEquals("Decrypted File Location:", text(R.id.tv2_file));
        File out = new File(text(R.id.tv3_file));
        assertEquals(dataDir() + "/Decrypted Files", out.getParent());
        // The decrypted file gets a new fourteen-digit name but keeps the extension stored in the
        // header, jpg here.
        assertTrue(out.getName().matches("\\d{14}\\.jpg"));
        assertArrayEquals(BYTES, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void shareSendsFileToWhatsApp() throws Exception {
        File encrypted = encrypt(file("a.txt", BYTES));
        click(R.id.btd_file);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's provider authority, whose last segment is
        // the encrypted file's name, rather than a file Uri.
        assertEquals("content://com.jaldarex.antisadapchatwa.provider", stream.getScheme() + "://" + stream.getAuthority());
        assertEquals(encrypted.getName(), stream.getLastPathSegment());

        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.btd_file);
        assertEquals("WhatsApp not Installed", toast());
    }

    @Test
    public void resetAndModeToggleClearViews() throws Exception {
        encrypt(file("a.txt", BYTES));
        click(R.id.btc_file);
        // Reset hides the path, the result and the share button and empties their text. It also
        // drops the picked file, so encrypt then reports an empty file.
        assertFalse(shown(R.id.tv1_path) || shown(R.id.tv2_path) || shown(R.id.tv3_file) || shown(R.id.btd_file));
        assertEquals("", text(R.id.tv2_path) + text(R.id.tv2_file) + text(R.id.tv3_file));
        click(R.id.bta_file);
        assertEquals("File Empty!", toast());

        pick(file("b.txt", BYTES));
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the fades can be watched
        click(R.id.bt_selectMenu);
        assertFalse(shown(R.id.tv2_path));
        // Toggling hides the path at once. Traced timing: at 300 ms the encrypt menu is partly
        // faded but still shown; by 600 ms it is gone and the decrypt menu is under half alpha; by
        // 1200 ms that menu is fully opaque.
        frames(300);
        float fading = alpha(R.id.encryptMenu);
        assertTrue(fading > 0f && fading < 1f && shown(R.id.encryptMenu) && !shown(R.id.decryptMenu));
        frames(300);
        assertTrue(!shown(R.id.encryptMenu) && shown(R.id.decryptMenu) && alpha(R.id.decryptMenu) < 0.5f);
        frames(600);
        assertEquals(1f, alpha(R.id.decryptMenu), 0f);

        pick(file("b.txt", BYTES));
        // Toggling back from decrypt restores the encrypt menu and also hides a freshly picked
        // path.
        toggle();
        assertTrue(shown(R.id.encryptMenu) && !shown(R.id.decryptMenu) && !shown(R.id.tv2_path));
    }

    @Test
    public void sizeLimitsRejectLargeFiles() throws Exception {
        // 5500 KiB is 5,632,000 bytes and is refused with the 5.5MB toast before any Encrypted
        // Files folder exists. The refusal also drops the file, so the next tap says it is empty.
        // 5499 KiB, or 5,630,976 bytes, passes.
        pick(sized("big.bin", 5500));
        click(R.id.bta_file);
        assertEquals("File Size Must Below 5.5MB!", toast());
        assertFalse(new File(dataDir(), "Encrypted Files").exists());
        click(R.id.bta_file);
        assertEquals("File Empty!", toast());
        pick(sized("fits.bin", 5499));
        click(R.id.bta_file);
        assertEquals("Success", toast());

        toggle();
        // The decrypt limit is twice as large: 11000 KiB, or 11,264,000 bytes, is refused.
        pick(sized("big.h79", 11000));
        click(R.id.btb_file);
        assertEquals("File Size Must Below 11MB!", toast());
    }

    @Test
    public void decryptRefusesEscapingExtensionAndWrongKey() throws Exception {
        toggle();
        String content = Base64.encodeToString(BYTES, Base64.DEFAULT);
        // The header line is the stored extension, and one holding slashes and .. would put the
        // output outside Decrypted Files. The app shows no toast, no path and no result, and
        // creates neither that file nor the Decrypted Files folder.
        pick(file("evil.h79", ("x/../../evil\n" + AESCrypt.encrypt("MyKey", content)).getBytes()));
        click(R.id.btb_file);
        assertNull(toast());
        assertFalse(shown(R.id.tv2_path) || shown(R.id.tv3_file));
        assertFalse(new File(dataDir(), "evil").exists() || new File(dataDir(), "Decrypted Files").exists());

        // A valid header with ciphertext under another key reaches the key check and gets the
        // wrong-key toast.
        pick(file("other.h79", ("txt\n" + AESCrypt.encrypt("OtherKey", content)).getBytes()));
        click(R.id.btb_file);
        assertEquals("Wrong Key or Encrypted Text/File!", toast());
        assertFalse(shown(R.id.tv2_path) || shown(R.id.tv3_file));
    }

    /** Browses and answers the chooser with the given Uri; gives the path shown. */
    private String pick(Uri uri) {
        // receiveResult delivers RESULT_OK with the Uri as data to the activity that started the
        // chooser. idle(0) lets the posted view updates run before tv2_path is read.
        click(R.id.bt_browse_file);
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle(0);
        return text(R.id.tv2_path);
    }

    private String pick(File file) {
        return pick(Uri.fromFile(file));
    }

    private File encrypt(File file) {
        pick(file);
        click(R.id.bta_file);
        return new File(text(R.id.tv3_file));
    }

    private void toggle() {
        click(R.id.bt_selectMenu);
        frames(1500);
    }

    /** Lets time pass in 10 ms steps, so each animation frame comes due. */
    private void frames(long millis) {
        // With the choreographer paused, frame callbacks run only as the clock passes them;
        // frames(300) is thirty 10 ms idles.
        for (long t = 0; t < millis; t += 10) idle(10);
    }

    private float alpha(int id) {
        return activity.findViewById(id).getAlpha();
    }

    private static String dataDir() {
        return Environment.getExternalStorageDirectory() + "/Anti Sadap Chat WA";
    }

    private static File file(String name, byte[] bytes) throws Exception {
        return Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), bytes).toFile();
    }

    private static File sized(String name, long kib) throws Exception {
        File file = file(name, new byte[0]);
        // setLength grows the empty file to kib × 1024 bytes without writing any data; for
        // example, 5500 gives 5,632,000 bytes.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) { raf.setLength(kib * 1024); }
        return file;
    }

    /** Answers one _data path that tells what was asked: /sdcard/path[/selection argument]. */
    public static class Rows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Only args[0] is used. With selection _id=? and args {1} on /external/images/media,
            // the single _data cell becomes /sdcard/external/images/media/_id=?1; with null args
            // it is /sdcard plus the path.
            cursor.addRow(new Object[] {"/sdcard" + uri.getPath() + (args == null ? "" : "/" + selection + args[0])});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
