package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.List;

/** An SQLite index of the files of an app folder (the recycle bin's), one row a path. */
public class RecycleBinStore extends SQLiteOpenHelper {

    public RecycleBinStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE files (path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The index becomes these files. */
    public void update(List<File> files) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("files", null, null);
            insert(db, files);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Adds the files the index does not hold yet. */
    protected void insert(SQLiteDatabase db, List<File> files) {
        for (File file : files) {
            ContentValues row = new ContentValues();
            row.put("path", file.getAbsolutePath());
            db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** The indexed paths, in order. */
    public Cursor getCursor() {
        return getReadableDatabase().query("files", new String[]{"path"}, null, null, null, null, "path");
    }

    public void clear() {
        getWritableDatabase().delete("files", null, null);
    }
}
