/*
 * Keeps a SQLite table, gallery_pro_media, that caches the dominant and vibrant colours of a
 * Palette for each media id. The constructor opens a writable database right away and keeps it in
 * a field that every query uses. savePalette inserts a row only when isSaved finds none for that
 * id. Ids and colours are stored as text forms of their int values. onUpgrade drops and recreates
 * the table, so a version change discards every cached colour.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.palette.graphics.Palette;

public class PaletteDbHelper extends SQLiteOpenHelper {

    Context context;
    SQLiteDatabase database;

    public PaletteDbHelper(Context context) {
        super(context, "gallery_pro", null, 1);
        this.context = context;

        // Opening the database here creates the table through onCreate on first use, before any
        // query runs.
        database = getWritableDatabase();
    }


    /**
     * Query all cursor.
     *
     * @return the cursor
     */
    public Cursor queryAll() {
        // The cursor is returned open, and closing it is left to the caller.
        return database.rawQuery("Select * from gallery_pro_media", null);
    }

    /**
     * Save palette.
     *
     * @param mid     the mid
     * @param palette the palette
     */
    public void savePalette(int mid, Palette palette) {
        // A second save for an id already present is ignored, so the first colours stored are
        // kept.
        if (!isSaved(mid)) {
            ContentValues values = new ContentValues();
            values.put("mid", String.valueOf(mid));
            // The 0 default is stored when the palette has no swatch of that kind.
            values.put("dominant", String.valueOf(palette.getDominantColor(0)));
            values.put("vibrant", String.valueOf(palette.getVibrantColor(0)));

            database.insert("gallery_pro_media", null, values);
        }
    }

    /**
     * Is saved boolean.
     *
     * @param mid the mid
     *
     * @return the boolean
     */
    public boolean isSaved(int mid) {
        try {
            // A query failure is printed and reported as not saved, which lets savePalette go on
            // to insert.
            Cursor cursor = database.rawQuery("SELECT * From gallery_pro_media Where mid=" + mid, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is declared as text, matching the String values that savePalette puts.
        db.execSQL("create table gallery_pro_media(mid text,dominant text,vibrant text )");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // The table is dropped before it is recreated, because onCreate fails if it already
        // exists.
        db.execSQL("drop table if exists gallery_pro_media");
        onCreate(db);
    }
}
