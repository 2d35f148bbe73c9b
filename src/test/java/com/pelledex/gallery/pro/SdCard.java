/*
 * Fakes a removable volume for tests. insert makes a temp folder and registers a documents
 * provider over it, and tree gives a tree URI whose document id is that folder's path. Volume's
 * shadow lists an app-files folder under it as the second entry of getExternalFilesDirs. The
 * provider uses absolute file paths as document ids throughout. root is shared state set by
 * insert, so insert must run before tree, the shadow or the provider is used.
 */
package com.pelledex.gallery.pro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A removable volume, which Robolectric lacks: a folder that getExternalFilesDirs lists after the
 * primary storage (a test names {@link Volume} in its shadows), and the device's documents
 * provider over it, whose tree {@link #tree()} is what the document-tree picker grants.
 */
public class SdCard {

    public static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Static, so the shadow and the provider, which Robolectric creates itself, can reach it; it
     * is null until insert.
     */
    public static File root;

    /** Makes the volume's folder and registers its documents provider. */
    public static File insert() {
        root = RuntimeEnvironment.getTempDirectory().create("sdcard").toFile();
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        return root;
    }

    /** The whole volume as a granted tree. */
    public static Uri tree() {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, root.getPath());
    }

    @Implements(className = "android.app.ContextImpl")
    public static class Volume extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // The second path is built under root but not created here.
            return new File[]{getExternalFilesDir(type), new File(root, "Android/data/com.pelledex.gallery.pro/files")};
        }
    }

    /**
     * The volume's documents, with their paths as ids: a document, a folder's children, a new
     * document (created under the name given), a document's content.
     */
    public static class Documents extends ContentProvider {
        private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = new File(DocumentsContract.getDocumentId(uri));
            // A null projection falls back to the four columns. MatrixCursor's by-name add drops
            // any column the projection does not hold.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
            // A URI ending in /children lists the folder's entries, and any other URI yields one
            // row for the document itself. Every row claims create and write support, files
            // included.
            for (File row : uri.getPath().endsWith("/children") ? file.listFiles() : new File[]{file}) {
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, row.getPath())
                        .add(Document.COLUMN_DISPLAY_NAME, row.getName())
                        .add(Document.COLUMN_MIME_TYPE, row.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                        .add(Document.COLUMN_FLAGS, Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_WRITE);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The method name is not checked: every call creates a file named by the display name
            // inside the parent's folder. It returns that file's document URI under the parent's
            // tree, and an existing file of that name is reused.
            Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
            File file = new File(DocumentsContract.getDocumentId(parent), extras.getString(Document.COLUMN_DISPLAY_NAME));
            try {
                file.createNewFile();
            } catch (IOException e) {
                // call cannot throw a checked exception, so the IOException is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, file.getPath()));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string is parsed as given, so r, w, rw and truncate modes apply straight to
            // the file at the id's path.
            return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
