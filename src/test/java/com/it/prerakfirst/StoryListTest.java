/*
 * Checks the story lists against the database in three cases. Online, ad rows are mixed in.
 * Offline, rows map one to one onto stories in id order. For favourites, starring a row stores its
 * id in AppSession, and the favourite tab lists only starred stories. The number prefix counts
 * rows within a list, while txt_count keeps the story's own number, 5 for the fifth story, in both
 * lists.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dto.Kahani;
import com.it.prerakfirst.utils.AppSession;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class StoryListTest extends AppTest {

    /**
     * Reads every story with its text in id order, to compare with what the screens show.
     */
    private List<Kahani> stories() throws IOException {
        DataBaseHelper dbh = new DataBaseHelper(context);
        dbh.openDataBase();
        List<Kahani> stories = dbh.getAllStory();
        dbh.close();
        return stories;
    }

    private String html() {
        return shadowOf((WebView) find(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void onlineAdsStandEveryFourRowsAndATapOpensTheStoryAfterTheInterstitial() throws IOException {
        List<Kahani> stories = stories();
        openStories();
        RecyclerView list = (RecyclerView) find(R.id.recycler_view);
        // Three ad rows are added, at positions 0, 4 and 8, each with view type 1. For the pattern
        // below to hold with exactly three, the database must have 6 to 9 stories.
        assertEquals(stories.size() + 3, list.getAdapter().getItemCount());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            assertEquals(position % 4 == 0 ? 1 : 0, list.getAdapter().getItemViewType(position));
        }
        // Position 6 is the fifth story: 0 ad, 1 to 3 stories one to three, 4 ad, 5 story four, 6
        // story five.
        View fifth = row(R.id.recycler_view, 6);
        assertEquals("05 " + stories.get(4).getTitle(), text(fifth, R.id.txt_title));
        assertEquals("5", text(fifth, R.id.txt_count));
        assertEquals(R.drawable.heading02, shadowOf(fifth.findViewById(R.id.txt_title).getBackground()).getCreatedFromResId());

        // Online the tap goes through the interstitial first; the test checks only that
        // StoryFragment ends up shown with story five's HTML.
        click(fifth);
        assertTrue(shown() instanceof StoryFragment);
        assertEquals(stories.get(4).getStory(), html());
    }

    @Test
    public void offlineEveryRowIsAStoryInIdOrderAndATapOpensIt() throws IOException {
        List<Kahani> stories = stories();
        offline();
        openStories();
        assertEquals(stories.size(), ((RecyclerView) find(R.id.recycler_view)).getAdapter().getItemCount());
        View first = row(R.id.recycler_view, 0);
        assertEquals("01 " + stories.get(0).getTitle(), text(first, R.id.txt_title));
        assertEquals("1", text(first, R.id.txt_count));

        click(first);
        assertEquals(stories.get(0).getStory(), html());
        // Offline the reader's banner is GONE, and the first story has no previous, so that arrow
        // is INVISIBLE.
        assertEquals(View.GONE, find(R.id.adView).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.iv_pre).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.iv_next).getVisibility());

        home.onBackPressed();
        idle();
        click(row(R.id.recycler_view, 2));
        // Without ads, row 2 opens the story passed as number 2, its list index.
        assertEquals(2, shown().getArguments().getInt("number"));
    }

    @Test
    public void aStarredStoryIsSavedAndListedInFavouritesUntilItsStarIsTapped() throws IOException {
        List<Kahani> stories = stories();
        offline();
        openStories();
        // The favourite list has no adapter until its tab is opened.
        assertNull(((RecyclerView) find(R.id.recycler_view_fav)).getAdapter());
        View second = row(R.id.recycler_view, 1);
        assertEquals(R.drawable.gray_star, image(second, R.id.image));
        // Starring the second row stores 2 and starring row 4 stores 5; offline the stored id here
        // is the position plus 1.
        click(second.findViewById(R.id.image));
        assertEquals(R.drawable.star, image(second, R.id.image));
        click(row(R.id.recycler_view, 4).findViewById(R.id.image));
        assertEquals(new HashSet<>(Arrays.asList("2", "5")), new AppSession(context).getFavIds());

        click(find(R.id.txt_fav));
        assertEquals(2, ((RecyclerView) find(R.id.recycler_view_fav)).getAdapter().getItemCount());
        View favourite = row(R.id.recycler_view_fav, 1);
        // The 02 prefix is the row's place in the favourite list, while txt_count stays 5.
        assertEquals("02 " + stories.get(4).getTitle(), text(favourite, R.id.txt_title));
        assertEquals("5", text(favourite, R.id.txt_count));
        // Unstarring from the favourite list removes 2 from AppSession and drops the row at once.
        click(row(R.id.recycler_view_fav, 0).findViewById(R.id.image));
        assertEquals(Collections.singleton("5"), new AppSession(context).getFavIds());
        assertEquals(1, ((RecyclerView) find(R.id.recycler_view_fav)).getAdapter().getItemCount());

        click(row(R.id.recycler_view_fav, 0));
        assertEquals(stories.get(4).getStory(), html());
        // With only one favourite left, the reader shows neither arrow.
        assertEquals(View.INVISIBLE, find(R.id.iv_pre).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.iv_next).getVisibility());
    }
}
