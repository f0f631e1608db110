/*
 * Opens the first story offline, so the list has no ad rows, and checks the reader. The WebView
 * gets the story's HTML and the toolbar its title. The previous and next arrows step through the
 * stories and hide at the ends or while scrolling down. The navigation arrow returns to the lists,
 * and the share menu sends a trimmed excerpt.
 */
package com.it.prerakfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dto.Kahani;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

public class StoryFragmentTest extends AppTest {

    /**
     * All stories in id order, read straight from the database, so the expected HTML and titles
     * come from the same source the screens use.
     */
    private List<Kahani> stories;

    @Before
    public void openFirstStory() throws IOException {
        DataBaseHelper dbh = new DataBaseHelper(context);
        dbh.openDataBase();
        stories = dbh.getAllStory();
        dbh.close();
        offline();
        openStories();
        click(row(R.id.recycler_view, 0));
    }

    private void assertShows(int index) {
        assertEquals(stories.get(index).getStory(),
                shadowOf((WebView) find(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        assertEquals(stories.get(index).getTitle(), ((Toolbar) find(R.id.toolbar_home)).getTitle());
    }

    private void scrollTo(int y) {
        ScrollView scrollView = (ScrollView) find(R.id.scroll_View);
        scrollView.scrollTo(0, y);
        // Fires the view tree observer's scroll-changed listeners directly, so they see the new
        // position at once.
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void arrowsStepThroughTheStoriesHideOnScrollDownAndTheBackArrowReturns() {
        View pre = find(R.id.iv_pre);
        View next = find(R.id.iv_next);
        assertShows(0);
        click(next);
        assertShows(1);
        assertEquals(View.VISIBLE, pre.getVisibility());
        // Starts at 2 because one step was already taken; after the loop the last story is shown.
        for (int i = 2; i < stories.size(); i++) {
            click(next);
        }
        assertShows(stories.size() - 1);
        // The last story has no next, so that arrow is INVISIBLE and keeps its space.
        assertEquals(View.INVISIBLE, next.getVisibility());
        click(pre);
        assertShows(stories.size() - 2);
        assertEquals(View.VISIBLE, next.getVisibility());

        // A 5000-pixel WebView gives the ScrollView room to scroll to 200.
        find(R.id.web_view).setMinimumHeight(5000);
        idle();
        // Moving down from 0 to 200 hides both arrows; moving back up to 100 shows them again.
        scrollTo(200);
        assertEquals(View.INVISIBLE, pre.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        scrollTo(100);
        assertEquals(View.VISIBLE, pre.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        Toolbar toolbar = (Toolbar) find(R.id.toolbar_home);
        // The navigation arrow is an ImageButton child of the toolbar; ActivityHome turns its
        // click into Back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void shareSendsTheTitleTheFirstFifthAndTheAppLink() {
        shadowOf(home).clickMenuItem(R.id.share);
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String plain = String.valueOf(Html.fromHtml(stories.get(0).getStory()));
        // The excerpt length is the plain text length divided by 5, rounded down: a 103-character
        // story gives its first 20 characters.
        assertEquals(stories.get(0).getTitle() + "\n" + plain.substring(0, plain.length() / 5)
                        + "....Read more download the app " + context.getString(R.string.app_link),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The setting menu item opens the settings screen from the reader as well.
        shadowOf(home).clickMenuItem(R.id.setting);
        idle();
        assertTrue(shown() instanceof SettingItemFragement);
    }
}
