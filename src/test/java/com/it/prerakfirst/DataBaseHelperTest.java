/*
 * Checks two DataBaseHelper rules on the database AppTest already copied. getFavData finds one row
 * by id, whose title matches the third story in id order. createDataBase leaves an existing file
 * alone.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.it.prerakfirst.dao.DataBaseHelper;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class DataBaseHelperTest extends AppTest {

    @Test
    public void aLaterStartKeepsTheCopyAndAFavouriteIsLookedUpByItsId() throws Exception {
        DataBaseHelper dbh = new DataBaseHelper(context);
        dbh.openDataBase();
        Cursor cursor = dbh.getFavData(3);
        cursor.moveToFirst();
        assertEquals(1, cursor.getCount());
        // Expects ids 1, 2, 3 at the start, so that id 3 sits at index 2 of the id-ordered list.
        assertEquals(dbh.getAllTitles().get(2).getTitle(), cursor.getString(cursor.getColumnIndex("title")));
        dbh.close();

        File copy = context.getDatabasePath("kahani.db");
        // Truncates the copy to 0 bytes. Since createDataBase only checks that the file exists,
        // the next call keeps it at 0.
        new FileOutputStream(copy).close();
        dbh.createDataBase();
        assertEquals(0, copy.length());
    }
}
