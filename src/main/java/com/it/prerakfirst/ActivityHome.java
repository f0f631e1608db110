/*
 * Sets the first screen only on a fresh start and routes the toolbar's home item to the Back
 * handling, so screen changes that the fragments push are undone by either Back or the arrow.
 */
package com.it.prerakfirst;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Hosts every screen in liner_layout and opens on HomeSuggestion. The toolbar's navigation arrow,
 * which the story and settings screens set, acts as Back.
 */
public class ActivityHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On recreation the fragment manager restores the screen that was shown, and a second
        // replace would throw it away for HomeSuggestion.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.liner_layout, new HomeSuggestion(), HomeSuggestion.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the navigation arrow reports; returning true keeps the item
        // from reaching the fragments' own menu handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
