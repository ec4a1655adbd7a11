/*
 * Stores two kinds of location records in one SQLite database through SQLiteOpenHelper. The
 * favorites table is keyed by a text id that the caller supplies and holds a name, an address and
 * coordinates. The tracker table is keyed by an integer id and holds a name, coordinates and
 * separate date and time strings. Each public method gets a writable database, runs one insert,
 * query, update or delete, and most close it again before returning. Readers map cursor columns by
 * position, so they rely on the column order fixed in onCreate. GpsLocationService writes tracker
 * rows; they are removed by id, by date string, or all at once.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.FavoriteLocations;
import com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_models.TrackerPojo;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * onUpgrade runs only when this number is raised above the installed version, and it then
     * drops both tables, so every saved row is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "FAVLOCDB";

    /**
     * deleteTrackRecorddate matches this column by exact text equality, so a filter must use the
     * same format the rows were written with. The location service writes yyyy-MM-dd.
     */
    public static final String LOC_KEY_DATE = "date_created";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "location_name";
    private static final String KEY_ADDRESS = "location_address";
    private static final String KEY_LAT_NO = "latitude_number";
    private static final String KEY_LON_NO = "longitude_number";

    /**
     * These reuse the favorites table's column names for the coordinates and id. They belong to a
     * different table, so the names do not clash.
     */
    private static final String LOC_KEY_LAT_NO = "latitude_number";
    private static final String LOC_KEY_LON_NO = "longitude_number";
    private static final String LOC_KEY_TIME = "time_created";
    private static final String LOC_KEY_ID = "id";
    private static final String LOC_KEY_NAME = "name";

    private static final String TABLE_FAVLOC = "FAVLOCTBL";
    private static final String LOC_TABLE_CONTACTS = "tracker";

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The favorites id is a TEXT PRIMARY KEY, so callers must supply a unique id.
        // SQLiteDatabase.insert returns -1 on a duplicate instead of throwing, and no row is
        // stored.
        String CREATE_LOC_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_FAVLOC + "(" + KEY_ID + " TEXT PRIMARY KEY," + KEY_NAME
                + " TEXT," + KEY_ADDRESS + " TEXT," + KEY_LAT_NO
                + " REAL," + KEY_LON_NO + " REAL" + ")";
        db.execSQL(CREATE_LOC_TABLE);
        // INTEGER PRIMARY KEY aliases SQLite's rowid, so addTrackLocation leaves the id out and
        // SQLite assigns the next number. The column is never NULL, so getAllTrackedLocations can
        // parse it.
        String CREATE_LOC_TABLE1 = "CREATE TABLE IF NOT EXISTS "
                + LOC_TABLE_CONTACTS + "(" + LOC_KEY_ID + " INTEGER PRIMARY KEY," + LOC_KEY_NAME
                + " TEXT," + LOC_KEY_LAT_NO + " REAL," + LOC_KEY_LON_NO
                + " REAL," + LOC_KEY_DATE + " TEXT," + LOC_KEY_TIME + " TEXT" +
                ")";
        db.execSQL(CREATE_LOC_TABLE1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before they are recreated, so an upgrade discards all favorites
        // and all tracked points.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVLOC);
        db.execSQL("DROP TABLE IF EXISTS " + LOC_TABLE_CONTACTS);
        onCreate(db);
    }

    /**
     * Inserts one favorite as a new row. If the id is already taken, the row is not stored and the
     * method still returns normally.
     */
    public void addFavLocation(FavoriteLocations contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID,
                contact.get_id());
        values.put(
                KEY_NAME,
                contact.get_name());
        values.put(KEY_ADDRESS,
                contact.get_address());
        values.put(KEY_LAT_NO,
                contact.get_lat_number());
        values.put(KEY_LON_NO,
                contact.get_lon_number());
        db.insert(TABLE_FAVLOC, null, values);
        db.close();
    }

    /**
     * SELECT * returns columns in declaration order, so indices 0 to 4 map to id, name, address,
     * latitude and longitude. Adding or reordering columns in onCreate would shift every read
     * below.
     */
    public List<FavoriteLocations> getAllFavLocations() {
        List<FavoriteLocations> contactList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_FAVLOC;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst is false, the do-while body never runs, and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                FavoriteLocations contact = new FavoriteLocations();
                contact.set_id(cursor.getString(0));
                contact.set_name(cursor.getString(1));
                contact.set_address(cursor.getString(2));
                contact.set_lat_number(cursor.getDouble(3));
                contact.set_lon_number(cursor.getDouble(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null)
            db.close();
        return contactList;
    }

    /**
     * Rewrites name, address and coordinates of the row whose id matches. The id itself is not
     * changed, and an unknown id updates nothing.
     */
    public void updateFavLocation(FavoriteLocations contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME,
                contact.get_name());
        values.put(KEY_ADDRESS,
                contact.get_address());
        values.put(KEY_LAT_NO, contact.get_lat_number());
        values.put(KEY_LON_NO,
                contact.get_lon_number());
        db.update(TABLE_FAVLOC, values, KEY_ID + " = ?",
                new String[]{contact.get_id()});
        if (db != null)
            db.close();
    }

    /**
     * Removes the favorite with this id; an id with no row deletes nothing.
     */
    public void deleteFavLocation(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVLOC, KEY_ID + " = ?",
                new String[]{id});
        db.close();
    }

    /**
     * Appends one tracked point. No id is put, so SQLite assigns it. A null Double from the
     * getters is stored as SQL NULL.
     */
    public void addTrackLocation(TrackerPojo contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(
                LOC_KEY_NAME,
                contact.getName());
        values.put(LOC_KEY_LAT_NO,
                contact.getlatNumber());
        values.put(LOC_KEY_LON_NO,
                contact.getlonNumber());
        values.put(LOC_KEY_DATE,
                contact.getDate());
        values.put(LOC_KEY_TIME,
                contact.getTime());
        db.insert(LOC_TABLE_CONTACTS, null, values);
        System.out.println("LLLLLLLLLLLLLL" + db);
        db.close();
    }

    /**
     * Columns 0 to 5 are read as id, name, latitude, longitude, date and time, which matches the
     * order in onCreate. The id is read as text and parsed back to int.
     */
    public List<TrackerPojo> getAllTrackedLocations() {
        List<TrackerPojo> contactList =
                new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + LOC_TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                TrackerPojo contact = new TrackerPojo();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setlatNumber(cursor.getDouble(2));
                contact.setlonNumber(cursor.getDouble(3));
                contact.setDate(cursor.getString(4));
                contact.setTime(cursor.getString(5));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (db != null)
            db.close();
        return contactList;
    }

    /**
     * Overwrites every field except the id on the row matching contact.getID(). Returns the number
     * of rows changed, which is 0 when no row has that id.
     */
    public int updateTrackLocation(TrackerPojo contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(
                LOC_KEY_NAME,
                contact.getName());
        values.put(LOC_KEY_LAT_NO,
                contact.getlatNumber());
        values.put(LOC_KEY_LON_NO,
                contact.getlonNumber());
        values.put(LOC_KEY_DATE,
                contact.getDate());
        values.put(LOC_KEY_TIME,
                contact.getTime());
        return db.update(LOC_TABLE_CONTACTS, values, LOC_KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    /**
     * Deletes the tracked point whose id equals value. Because value is an int, the concatenated
     * SQL holds only digits and a sign.
     */
    public void deleteTrackLocation(int value) {
        System.out.println("value is.........." + value);
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM "
                + LOC_TABLE_CONTACTS + " WHERE " + LOC_KEY_ID + "="
                + value);
    }

    //delete location record date wise

    public void deleteTrackRecorddate(String date) {
        // The date is bound as an argument, not concatenated. A row is removed only when its
        // stored text equals this string exactly, so a different format matches nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + LOC_TABLE_CONTACTS + " where " + LOC_KEY_DATE + "=?", new Object[]{date});
        db.close();
    }

    //delete all location records

    public void deleteAllTrackRecords() {
        // Empties the tracker table only; the favorites table is left untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + LOC_TABLE_CONTACTS);
        db.close();
    }

}
