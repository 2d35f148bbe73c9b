/*
 * Room database implementation that builds the open helper for schema version 1 with a single
 * MediaColor table. The delegate creates or drops that table, writes the identity hash into
 * room_master_table, forwards open and create events to registered callbacks, and checks the
 * table's shape after a migration. The invalidation tracker watches only MediaColor, and the DAO
 * is created lazily once, under a lock.
 */
package com.pelledex.gallery.pro.room;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.MediaColorDao;
import unnamed.MediaColorDao_Impl;
import unnamed.DatabaseConfiguration;
import unnamed.InvalidationTracker;
import unnamed.RoomDatabase;
import unnamed.RoomOpenHelper;
import unnamed.TableInfo;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    /**
     * volatile so the unlocked read in getDao sees a fully constructed DAO.
     */
    private volatile MediaColorDao dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1; the first hash string passed below is the same one
        // written into room_master_table in createAllTables.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `MediaColor`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // aid is generated by SQLite; every other column is NOT NULL, so an insert must
                // fill mid, data, d and v.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MediaColor` (`aid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` INTEGER NOT NULL, `data` TEXT NOT NULL, `d` TEXT NOT NULL, `v` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5166bdee81188efb64d3511b7b89f4fb\")");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised before any registered
                // callback sees the database.
                AppRoomDatabase_Impl.this.mDatabase = db;
                AppRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Expected schema: the last Column argument is the primary-key position, 1 for aid
                // and 0 for the rest. A missing table or any name, type or nullability difference
                // makes equals fail, and opening throws with both descriptions.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
                hashMap.put("aid", new TableInfo.Column("aid", "INTEGER", true, 1));
                hashMap.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0));
                hashMap.put("d", new TableInfo.Column("d", "TEXT", true, 0));
                hashMap.put("v", new TableInfo.Column("v", "TEXT", true, 0));
                TableInfo expected = new TableInfo("MediaColor", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "MediaColor");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle MediaColor(com.pelledex.gallery.pro.room.MediaColor).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "5166bdee81188efb64d3511b7b89f4fb", "888073a05607a7bbdc61e13ef8a2de7f")).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "MediaColor");
    }

    /**
     * Double-checked locking: the fast path skips the lock, and the re-check inside it means only
     * one MediaColorDao_Impl is ever created.
     */
    @Override
    public MediaColorDao getDao() {
        MediaColorDao mediaColorDao;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new MediaColorDao_Impl(this);
            }
            mediaColorDao = this.dao;
        }
        return mediaColorDao;
    }
}
