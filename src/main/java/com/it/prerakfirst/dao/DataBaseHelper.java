/*
 * Manages the read-only story database. createDataBase copies the bundled file into place once,
 * openDataBase opens it, and the query methods map its rows to Kahani objects. createDataBase must
 * have run, on this start or an earlier one, and openDataBase must run before any query, since
 * every query uses the handle it sets. close releases that handle. The schema comes only from the
 * asset.
 */
package com.it.prerakfirst.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.it.prerakfirst.dto.Kahani;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The story database, shipped prepackaged in assets and copied to the app's databases folder on
 * first start. One table, kahani (id, title, story as HTML).
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * The same name serves as the asset path and as the file name in the databases folder.
     */
    private static final String DB_NAME = "kahani.db";

    private final Context myContext;
    /**
     * Set once from the context, so every method works on the same path.
     */
    private final File dbFile;
    /**
     * Null until openDataBase; every query and close use it.
     */
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        this.dbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the database out of assets unless an earlier start already did.
     */
    public void createDataBase() throws IOException {
        // Any existing file counts as done, whatever its size or contents, so a zero-length file
        // is kept as it is.
        if (dbFile.exists()) {
            return;
        }
        // If the folder cannot be created, opening the output stream below throws, and the caller
        // gets an IOException.
        dbFile.getParentFile().mkdirs();
        // The copy is written beside the target, e.g. kahani.db.tmp, and kahani.db appears only
        // after the rename.
        File tmp = new File(dbFile.getPath() + ".tmp");
        InputStream input = myContext.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            input.close();
            output.close();
        }
        // Renamed only when complete, so an interrupted copy is redone on the next start.
        if (!tmp.renameTo(dbFile)) {
            throw new IOException("Cannot create " + dbFile);
        }
    }

    public void openDataBase() {
        // Opened read-only, so any write through this handle fails.
        myDataBase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Every story's id and title, in id order. */
    public List<Kahani> getAllTitles() {
        return readStories("SELECT id, title FROM kahani ORDER BY id");
    }

    /** Every story with its text, in id order. */
    public List<Kahani> getAllStory() {
        return readStories("SELECT id, title, story FROM kahani ORDER BY id");
    }

    /**
     * Returns an open cursor holding the id and title of the matching story, or no rows when none
     * matches. The caller must move the cursor and close it. The id is bound as an argument, not
     * joined into the SQL.
     */
    public Cursor getFavData(int id) {
        return myDataBase.rawQuery("SELECT id, title FROM kahani WHERE id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Maps rows in cursor order; column 0 must be the id and column 1 the title. Only a query with
     * a third column fills story, so getAllTitles leaves it null. The cursor is closed even when a
     * getter throws.
     */
    private List<Kahani> readStories(String sql) {
        List<Kahani> list = new ArrayList<>();
        Cursor cursor = myDataBase.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                Kahani kahani = new Kahani();
                kahani.setId(cursor.getInt(0));
                kahani.setTitle(cursor.getString(1));
                if (cursor.getColumnCount() > 2) {
                    kahani.setStory(cursor.getString(2));
                }
                list.add(kahani);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public synchronized void close() {
        // Null when openDataBase was never called.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables and rows come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
