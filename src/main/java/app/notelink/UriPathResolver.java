/*
 * Turns a content Uri into a file-system path by asking its provider for the single _data column
 * and reading the first row.
 */
package app.notelink;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriPathResolver {

    /**
     * The _data column of the first row that the content resolver gives for the Uri, selection and
     * arguments; null when there is no Uri or no such row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        final String column = "_data";
        // The projection asks for _data alone; try-with-resources closes the cursor on every
        // return path, and a null cursor skips the block.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        }
        return null;
    }
}
