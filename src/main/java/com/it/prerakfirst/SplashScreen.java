/*
 * Shows a full-screen splash layout, then a background thread waits three seconds, prepares the
 * local database through DataBaseHelper.createDataBase and opens ActivityHome. If that preparation
 * throws IOException, an error toast is shown on the UI thread and the splash closes without
 * opening home. onPause finishes the activity, and the isFinishing check keeps a splash that was
 * left during the wait from launching home.
 */
package com.it.prerakfirst;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dto.Category;
import com.it.prerakfirst.dto.Content;

import java.io.IOException;
import java.util.List;

public class SplashScreen extends AppCompatActivity {

    private List<Category> listCategories;
    private List<Content> listContents;
    private String applicationresponse;
    private boolean dbExist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        // The wait and the database setup run off the main thread, so neither blocks drawing the
        // splash layout.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        DataBaseHelper myDbHelper = new DataBaseHelper(getApplicationContext());

                        // Runs before ActivityHome is started; if it throws IOException the home
                        // screen is not opened, a message is shown and the splash closes.
                        myDbHelper.createDataBase();

                        Intent i = new Intent(SplashScreen.this,
                                ActivityHome.class);
                        // A splash already finished on pause (Home pressed) opens nothing.
                        if (!isFinishing()) {
                            startActivity(i);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // This code runs on the background thread, so the toast and finish are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SplashScreen.this, R.string.db_error, Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    }
                }
            }
        };
        timerThread.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starting ActivityHome also pauses the splash, so this finish removes it and Back from
        // home does not return to it.
        finish();
    }

}
