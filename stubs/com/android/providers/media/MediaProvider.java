/*
 * Each query rebuilds a throwaway SQLite table from a fresh walk of the folder, so ids last only
 * as long as this provider object and nothing is kept between calls; the device's provider keeps a
 * lasting index.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's media database (authority "media"), a host service that Robolectric
 * does not have. It serves the image and video files under one folder (the "media" system
 * property, else external storage), read from the files themselves on every query: sizes, dates,
 * MIME types, image sizes, the location in a photo's EXIF and MP4 durations. The app's SQL runs
 * against those rows as it would against the device's database; deleting a row deletes its file,
 * as the device does.
 */
public class MediaProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_data TEXT", "_size INTEGER", "_display_name TEXT",
            "mime_type TEXT", "title TEXT", "date_added INTEGER", "date_modified INTEGER",
            "datetaken INTEGER", "media_type INTEGER", "bucket_id INTEGER", "bucket_display_name TEXT",
            "width INTEGER", "height INTEGER", "duration INTEGER", "orientation INTEGER",
            "latitude REAL", "longitude REAL", "description TEXT", "picasa_id TEXT",
            "isprivate INTEGER", "mini_thumb_magic INTEGER"};

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] types = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
                {"gif", "image/gif"}, {"bmp", "image/bmp"}, {"webp", "image/webp"},
                {"mp4", "video/mp4"}, {"m4v", "video/mp4"}, {"3gp", "video/3gpp"},
                {"mov", "video/quicktime"}, {"mkv", "video/x-matroska"}, {"webm", "video/webm"},
                {"ts", "video/mp2ts"}, {"avi", "video/avi"}, {"mpeg", "video/mpeg"}};
        for (String[] type : types) {
            MIME_TYPES.put(type[0], type[1]);
        }
    }

    /** Ids stay with a file for the provider's life; files seen later get higher ids. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File root() {
        return new File(System.getProperty("media", Environment.getExternalStorageDirectory().getPath()));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // Thumbnail queries always return an empty cursor, while the device can return rows for
        // thumbnails it has generated.
        if (uri.getPathSegments().contains("thumbnails")) {
            // No thumbnails are stored: image loaders fall back to the files themselves.
            return new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
        }
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, " + String.join(", ", COLUMNS) + ")");
            for (ContentValues row : scan()) {
                db.insert("files", null, row);
            }
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("files");
            String type = mediaType(uri);
            if (type != null) {
                builder.appendWhere("media_type=" + type);
            }
            try (Cursor rows = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder,
                    uri.getQueryParameter("limit"))) {
                // The rows are copied out, so the database can go before the caller reads them.
                MatrixCursor result = new MatrixCursor(rows.getColumnNames(), rows.getCount());
                while (rows.moveToNext()) {
                    Object[] values = new Object[rows.getColumnCount()];
                    for (int i = 0; i < values.length; i++) {
                        int column = rows.getType(i);
                        values[i] = column == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i)
                                : column == Cursor.FIELD_TYPE_FLOAT ? (Object) rows.getDouble(i) : rows.getString(i);
                    }
                    result.addRow(values);
                }
                return result;
            }
        } finally {
            db.close();
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(0)).delete()) {
                    deleted++;
                }
            }
        }
        return deleted;
    }

    /** A media item's content Uri (…/media/ID) opens its file. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, "_id=?",
                new String[]{uri.getLastPathSegment()}, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * Gives null for every Uri here, where the device's provider returns the item's MIME type.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert creates nothing and returns null, and update changes no row; on a device both write
     * to the media database.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** 1 for the images table, 3 for videos, null for all files. */
    private static String mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1 && segments.get(1).equals("images")) {
            return String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        if (segments.size() > 1 && segments.get(1).equals("video")) {
            return String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        return null;
    }

    private List<ContentValues> scan() {
        List<File> files = new ArrayList<>();
        collect(root(), files);
        files.sort((a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(a.lastModified(), b.lastModified()) : a.getPath().compareTo(b.getPath()));
        List<ContentValues> rows = new ArrayList<>();
        for (File file : files) {
            rows.add(row(file));
        }
        return rows;
    }

    private static void collect(File folder, List<File> into) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, into);
            } else if (mimeType(child) != null) {
                into.add(child);
            }
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    private ContentValues row(File file) {
        String path = file.getAbsolutePath();
        Long id = ids.get(path);
        if (id == null) {
            id = nextId++;
            ids.put(path, id);
        }
        String mime = mimeType(file);
        boolean video = mime.startsWith("video/");
        String name = file.getName();
        File parent = file.getParentFile();
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", path);
        row.put("_size", file.length());
        row.put("_display_name", name);
        row.put("mime_type", mime);
        row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        // The date taken is always the file's modification time, where the device uses the date a
        // photo's EXIF records when there is one.
        row.put("datetaken", file.lastModified());
        row.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put("bucket_id", parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", parent.getName());
        // Orientation is always 0 here; the device reads it from a photo's EXIF.
        row.put("orientation", 0);
        if (video) {
            // Durations come only from an MP4 movie header, where the device reads them from any
            // container it supports; width and height stay unset for videos.
            row.put("duration", mp4Duration(file));
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            row.put("width", Math.max(bounds.outWidth, 0));
            row.put("height", Math.max(bounds.outHeight, 0));
            float[] latLong = new float[2];
            // Read from a stream: given a path, ExifInterface asks this provider for the file.
            try (InputStream in = new FileInputStream(file)) {
                if (new ExifInterface(in).getLatLong(latLong)) {
                    row.put("latitude", latLong[0]);
                    row.put("longitude", latLong[1]);
                }
            } catch (IOException e) {
                // No readable EXIF: the photo has no location.
            }
        }
        return row;
    }

    /** The duration in ms from an MP4 file's movie header (moov/mvhd), or 0. */
    private static long mp4Duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return findDuration(in, 0, in.length());
        } catch (IOException e) {
            return 0;
        }
    }

    private static long findDuration(RandomAccessFile in, long start, long end) throws IOException {
        long position = start;
        while (position + 8 <= end) {
            in.seek(position);
            long size = in.readInt() & 0xffffffffL;
            String type = readType(in);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header) {
                return 0;
            }
            if (type.equals("moov")) {
                return findDuration(in, position + header, position + size);
            }
            if (type.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                in.skipBytes(version == 1 ? 16 : 8);
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale == 0 ? 0 : duration * 1000 / timescale;
            }
            position += size;
        }
        return 0;
    }

    private static String readType(RandomAccessFile in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, "US-ASCII");
    }
}
