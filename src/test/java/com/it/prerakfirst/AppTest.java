/*
 * Base for the screen tests. Before each test it copies the story database as the splash would.
 * Its helpers start ActivityHome, click views and run the main looper, so posted work and fragment
 * commits finish before assertions. Tests usually call offline first when they want the no-network
 * paths, then startHome or openStories, then look up views through find, row and text.
 */
package com.it.prerakfirst;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.prerakfirst.dao.DataBaseHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Starts ActivityHome as SplashScreen leaves it (database copied) and drives its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The Robolectric application context that every helper and DataBaseHelper use.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    protected ActivityHome home;

    @Before
    public void copyDatabase() throws IOException {
        // Runs before each test so the list and story screens find kahani.db in place;
        // createDataBase does nothing when the file already exists.
        new DataBaseHelper(context).createDataBase();
    }

    protected void startHome() {
        // setup runs create, start and resume; idle then lets HomeSuggestion's committed
        // transaction and posted work finish.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        idle();
    }

    /** From the first screen, "continue" on this app's row opens the story lists. */
    protected void openStories() {
        startHome();
        // Row 0 of the suggestion list is this app; its button replaces the screen with
        // HomeFragment.
        click(row(R.id.rv_suggestion, 0).findViewById(R.id.tv_button));
    }

    protected void offline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, BaseFragment.isNetworkAvailable returns false, so ads stay
        // hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        // Runs every task queued on the main looper, including fragment commits and posted
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        // Idles after the click so that the screen change it triggers is in place before the next
        // lookup.
        idle();
    }

    protected Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.liner_layout);
    }

    protected View find(int id) {
        return home.findViewById(id);
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected int image(View parent, int id) {
        // Returns the resource id the drawable was created from, which lets tests tell the gray
        // star from the filled one.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected View row(int recyclerId, int position) {
        RecyclerView recyclerView = (RecyclerView) find(recyclerId);
        // A view holder exists only for a laid-out row, so the list scrolls there and idles first;
        // otherwise findViewHolderForAdapterPosition returns null.
        recyclerView.scrollToPosition(position);
        idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    protected Intent started() {
        // Pops the next intent the activity started, or null if there is none; each call consumes
        // one.
        return shadowOf(home).getNextStartedActivity();
    }
}
