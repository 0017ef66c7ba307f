/*
 * Click handler for the key screen's three buttons. The index chosen at construction picks the
 * action and also fixes how the two untyped fields are cast. Index 0 expects an EditText then a
 * ShareLinkFragment; it writes the typed key into the row for keyId through the linker's
 * KeyDatabase, refreshes the cached key and shows a toast. Indexes 1 and 2 expect the linker then
 * the EditText, and start a GenerateLinkTask with the typed key and true or false.
 */
package app.ralvanor;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.notelink.ShareLinkFragment;
import app.storage.KeyDatabase;
import e.i.b.Intrinsics;

public final class KeyClickListener implements View.OnClickListener {
    public final int index;

    /**
     * Its type depends on index: EditText for 0, ShareLinkFragment for 1 and 2; a mismatch fails
     * with a ClassCastException on click.
     */
    public final Object first;

    public final Object second;

    public KeyClickListener(final int i, final Object first, final Object second) {
        this.index = i;
        this.first = first;
        this.second = second;
    }

    // 0 saves the typed key; 1 and 2 start GenerateLinkTask with true and false.
    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0: {
                String the_key = ((EditText) this.first).getText().toString();
                ShareLinkFragment shareLinker = (ShareLinkFragment) this.second;
                if (the_key != null) {
                    KeyDatabase keyDatabase = shareLinker.getKeyDatabase();
                    if (keyDatabase == null) {
                        throw null;
                    }
                    // The table and column names come from the KeyDatabase and are joined into the
                    // text, while the key and the row id are bound as the two parameters, in that
                    // order.
                    String query = e.l.e_2.o("\n            UPDATE " + keyDatabase.tableName + "\n                SET " + keyDatabase.keyColumn + " = ?\n                    WHERE " + keyDatabase.idColumn + " = ?\n        ");
                    keyDatabase.database.execSQL(query, new Object[]{the_key, String.valueOf(keyDatabase.keyId)});
                    // The key is read back from the database rather than reused from the input,
                    // and the cached copy is replaced only when that read is non-null.
                    String key = shareLinker.getKeyDatabase().getKey();
                    if (key != null) {
                        shareLinker.getKeyData().key = key;
                    }
                    Toast.makeText(shareLinker.fragment.f(), "Sucessully Save The Key", Toast.LENGTH_SHORT).show();
                    shareLinker.loadInterstitial();
                } else {
                    Intrinsics.e("key");
                    throw null;
                }
                break;
            }
            case 1: {
                String the_key = ((EditText) this.second).getText().toString();
                ShareLinkFragment shareLinker = (ShareLinkFragment) this.first;
                if (shareLinker == null) {
                    throw null;
                }
                if (the_key != null) {
                    new ShareLinkFragment.GenerateLinkTask(shareLinker.fragment, the_key, true).execute();
                } else {
                    Intrinsics.e("key");
                    throw null;
                }
                break;
            }
            case 2: {
                String the_key = ((EditText) this.second).getText().toString();
                ShareLinkFragment shareLinker = (ShareLinkFragment) this.first;
                if (shareLinker == null) {
                    throw null;
                }
                if (the_key != null) {
                    new ShareLinkFragment.GenerateLinkTask(shareLinker.fragment, the_key, false).execute();
                } else {
                    Intrinsics.e("key");
                    throw null;
                }
                break;
            }
            default:
                throw null;
        }
    }
}
