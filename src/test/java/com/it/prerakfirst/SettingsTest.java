/*
 * Checks the settings screen reached from the story lists: the version and font texts, how the
 * font dialog saves a choice and how that choice reaches the story reader, and the rate, more apps
 * and share actions with their intents. The rate action is checked twice: once without activity
 * checks, and once where only a browser handles its web address.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.it.prerakfirst.utils.AppSessionFontSize;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    /**
     * Settings is opened from HomeFragment's settings icon, so Back later returns to the lists.
     */
    private void openSettings() {
        openStories();
        click(find(R.id.iv_settings));
    }

    @Test
    public void aFontChoiceIsSavedShownAndUsedByTheReader() {
        offline();
        openSettings();
        // The test runs offline, so the settings ad view must be GONE, as checked below.
        assertEquals("1.0", text(home.getWindow().getDecorView(), R.id.txt_version));
        assertEquals("Font will change in story (  Normal  )", text(home.getWindow().getDecorView(), R.id.txt_current_font_size));
        assertEquals(View.GONE, find(R.id.s_adView).getVisibility());

        click(find(R.id.liner_font));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        idle();
        assertEquals("Font will change in story (  Largest  )", text(home.getWindow().getDecorView(), R.id.txt_current_font_size));
        assertEquals(24.0f, new AppSessionFontSize(context).getFontSize(), 0.0f);
        assertEquals(4, new AppSessionFontSize(context).getCurrentChoice());

        // Back returns to the lists, and the first row opens its story, whose WebView must use the
        // saved largest size.
        home.onBackPressed();
        idle();
        // Row 0 is a story and not an ad only because the test is offline.
        click(row(R.id.recycler_view, 0));
        assertEquals(WebSettings.TextSize.LARGEST, ((WebView) find(R.id.web_view)).getSettings().getTextSize());
    }

    @Test
    public void rateMoreAppsAndShareOpenTheirLinks() {
        openSettings();
        click(find(R.id.liner_rate));
        // Without activity checks, the first rate intent is recorded as started even though
        // nothing handles it.
        assertEquals("market://details?id=com.it.prerakfirst", started().getDataString());

        click(find(R.id.liner_see_more_app));
        assertEquals(context.getString(R.string.more_app), started().getDataString());

        click(find(R.id.liner_friend));
        Intent chooser = started();
        // Share goes through a chooser, with the text intent carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(context.getString(R.string.app_link)));

        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, https);
        // From here Robolectric refuses to start an intent that no activity resolves. The market:
        // rate intent therefore fails, and the rate row falls back to the web address that the
        // registered browser accepts.
        shadowOf(home.getApplication()).checkActivities(true);
        click(find(R.id.liner_rate));
        assertEquals("https://play.google.com/store/apps/details?id=com.it.prerakfirst", started().getDataString());
    }
}
