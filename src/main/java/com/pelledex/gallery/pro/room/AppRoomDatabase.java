/*
 * Room database base that exposes the MediaColor DAO plus helpers to check for an existing color
 * record and to insert a palette's dominant and vibrant colors once per media item. Lookups key on
 * mid when it is positive and on the data string otherwise; any exception is logged and treated as
 * absent or skipped.
 */
package com.pelledex.gallery.pro.room;

import unnamed.AppLogger;
import unnamed.MediaColor;
import unnamed.MediaColorDao;
import unnamed.Intrinsics;
import unnamed.ColorPalette;
import unnamed.RoomDatabase;

public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract MediaColorDao getDao();

    /**
     * A count of zero and a failing query both give false.
     */
    public final boolean existsById(int mid) {
        try {
            return getDao().countByMid(mid) > 0;
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
        return false;
    }

    public final boolean existsByData(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        try {
            return getDao().countByData(data) > 0;
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
        return false;
    }

    public final void insertColor(ColorPalette palette, String data, int mid) {
        Intrinsics.checkParameterIsNotNull(palette, "palette");
        Intrinsics.checkParameterIsNotNull(data, "save2DB_data");
        try {
            boolean isExists;
            // A positive mid is the key; a mid of 0 or below falls back to matching the data
            // string.
            if (mid > 0) {
                isExists = existsById(mid);
            } else {
                isExists = existsByData(data);
            }
            if (!isExists) {
                MediaColor myColor = new MediaColor();
                myColor.setData(data);
                myColor.setMid(mid);
                // Colors are stored as decimal strings of their int values.
                myColor.setD(String.valueOf(palette.getDominantColor(0)));
                myColor.setV(String.valueOf(palette.getVibrantColor(0)));
                getDao().insert(myColor);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

}
