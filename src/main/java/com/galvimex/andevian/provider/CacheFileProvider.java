/*
 * Serves JPEG files from one subfolder of the app cache directory to other apps through content
 * URIs, always read-only. openFile turns the URI's last path segment into a file name, checks that
 * the file stays inside that folder, and opens it. The insert, update, delete and query operations
 * do nothing and return 0 or null.
 */
package com.galvimex.andevian.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CacheFileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        final File cacheDir = new File(getContext().getCacheDir(), "andcorinthians");
        // For a URI ending in "team", this resolves to team.jpeg in that folder; the mode argument
        // is ignored.
        final File cacheFile = new File(cacheDir, uri.getLastPathSegment() + ".jpeg");
        if (!isInsideDirectory(cacheDir, cacheFile)) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links, so a
     * decoded segment that climbs out of the folder fails the prefix test. The trailing separator
     * stops a sibling folder whose name only begins with the same text from passing. An
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            final String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Reported for every URI, matching the .jpeg suffix that openFile adds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        return null;
    }
}
