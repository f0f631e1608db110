/*
 * Drives the first screen's suggestion list: its ten rows, the continue, install, open and more
 * apps actions, and the native ad's visibility. Package manager and network state are arranged
 * before startHome, so the screen sees them when it builds its rows.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

public class HomeSuggestionTest extends AppTest {

    @Test
    public void rowsOfferContinueInstallAndMoreApps() {
        startHome();
        // Ten rows: this app at 0, other apps after it, and the closing more apps row at 9.
        assertEquals(10, ((RecyclerView) find(R.id.rv_suggestion)).getAdapter().getItemCount());
        assertEquals(context.getString(R.string.continue_), text(row(R.id.rv_suggestion, 0), R.id.tv_button));

        View krishi = row(R.id.rv_suggestion, 1);
        assertEquals(context.getString(R.string.krishi), text(krishi, R.id.tv_class_name));
        assertEquals(context.getString(R.string.install), text(krishi, R.id.tv_button));
        // Tapping an uninstalled app's row starts nothing; only its install button opens the app's
        // link.
        click(krishi);
        assertNull(started());
        click(krishi.findViewById(R.id.tv_button));
        assertEquals(context.getString(R.string.krishi_link), started().getDataString());

        // The last row is the empty SubjectDto; a tap anywhere on it opens the more apps link.
        click(row(R.id.rv_suggestion, 9));
        assertEquals(context.getString(R.string.see_more_apps_link), started().getDataString());

        // Continue swaps in HomeFragment without a back-stack entry, so Back from the lists does
        // not return to the suggestions.
        click(row(R.id.rv_suggestion, 0));
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anInstalledAppIsOpened() {
        ComponentName main = new ComponentName("com.it.vratkatha", "com.it.vratkatha.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity for row 4's package, so that row counts as installed.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        startHome();

        View vrat = row(R.id.rv_suggestion, 4);
        // An installed app's button reads open, and a tap on its row launches that app's main
        // activity.
        assertEquals(context.getString(R.string.open), text(vrat, R.id.tv_button));
        click(vrat);
        assertEquals(main, started().getComponent());
    }

    @Test
    public void theAdIsHiddenOffline() {
        offline();
        startHome();
        // offline runs before startHome, so the network check already fails when the ad view is
        // set up.
        assertEquals(View.GONE, find(R.id.nativeadView).getVisibility());
    }
}
