/*
 * Opens the story lists and checks the two tabs. Tapping the favourite tab moves the pager to page
 * 1, and the tab colours follow the current page whether a tap or a direct pager change set it. It
 * also checks that settings is pushed on the back stack, so Back returns to HomeFragment.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndSettingsReturnsHere() {
        openStories();
        assertEquals("प्रेरक कहानियाँ 1", home.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) find(R.id.pager);
        TextView all = (TextView) find(R.id.txt_all);
        TextView fav = (TextView) find(R.id.txt_fav);
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);
        int white = ContextCompat.getColor(context, R.color.primary_white);

        click(fav);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(primary, fav.getCurrentTextColor());
        assertEquals(white, all.getCurrentTextColor());

        // Sets the page without a tab tap, so the colour swap below must come from the pager's
        // page change, not from the click handler.
        pager.setCurrentItem(0);
        idle();
        assertEquals(primary, all.getCurrentTextColor());
        assertEquals(white, fav.getCurrentTextColor());

        click(find(R.id.iv_settings));
        assertTrue(shown() instanceof SettingItemFragement);
        // HomeFragment shows again after Back, so the settings screen was added with a back-stack
        // entry, unlike the replaceFragmentWithoutBack swaps.
        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
    }
}
