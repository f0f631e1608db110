/*
 * Shows one story's HTML in a WebView, with previous/next arrows that step through every story
 * from the local database, a banner ad, and share and settings menu items. Fragment arguments
 * supply the starting title, id, position and an optional type. getDatabase reloads the whole list
 * through DataBaseHelper.getAllStory, and setData finds the entry whose id equals the id field,
 * loads it and updates number and totalSize. Arrow visibility is worked out from number and
 * totalSize after each click and on each change of scroll direction. For the "favorite" type the
 * arrows stay hidden.
 */
package com.it.prerakfirst;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.it.prerakfirst.dao.DataBaseHelper;
import com.it.prerakfirst.dao.ServerDAO;
import com.it.prerakfirst.dto.Application;
import com.it.prerakfirst.dto.Kahani;
import com.it.prerakfirst.utils.AppSession;
import com.it.prerakfirst.utils.AppSessionFontSize;

import java.io.IOException;
import java.util.List;

public class StoryFragment extends Fragment implements View.OnClickListener {

    private CardView cardViewStory;
    private CardView cardViewTitle;
    private ImageView floatingForward;
    private ImageView floatingBack;
    private List<Kahani> list;
    /**
     * Database id of the story to show; setData matches entries against this field, not against a
     * list position.
     */
    private int id;
    private String[] value;
    private ActionBar actionBar;
    private String title;
    /**
     * Zero-based position of the shown story in the list; read from the arguments, then replaced
     * by setData with the index of the matching id.
     */
    private int number;
    /**
     * Defaults to an empty string, so the equalsIgnoreCase check in initView also works when no
     * "type" argument is given.
     */
    private String type = "";
    private String story;
    private WebView webView;
    private LinearLayout linearLayout;
    private AdView mAdView;
    private ScrollView scrollView;
    /**
     * Scroll offsets from the previous scroll event, compared with the current ones to tell the
     * scroll direction.
     */
    int oldX = 0;
    int oldY = 0;
    /**
     * Size of the list from the last setData; the arrow checks compare number against it.
     */
    private int totalSize;
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.story_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        initView(view);
        // The banner is made visible and requested again only when a network is connected;
        // otherwise the ad view is removed from the layout.
        if (isNetworkAvailable()) {
            bannerAdd();
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }


    private void initView(View view) {


        // Expects an arguments Bundle holding "title", "id" and "number", with "type" optional.
        title = getArguments().getString("title");
        id = getArguments().getInt("id");
        number = getArguments().getInt("number");

        if (getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }

        toolbar = view.findViewById(R.id.toolbar_home);
        ((ActivityHome) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_prev_white);

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        webView = view.findViewById(R.id.web_view);
        linearLayout = view.findViewById(R.id.ll_title);
        webView.setBackgroundColor(Color.TRANSPARENT);
        floatingForward = view.findViewById(R.id.iv_next);
        floatingBack = view.findViewById(R.id.iv_pre);
        scrollView = view.findViewById(R.id.scroll_View);

        cardViewTitle = view.findViewById(R.id.card_view);
        floatingForward.setOnClickListener(this);
        floatingBack.setOnClickListener(this);


        AppSessionFontSize appSessionFontSize = new AppSessionFontSize(getContext());
        // The stored font size is mapped to a WebView text size by setFont.
        Float f = appSessionFontSize.getFontSize();
        setFont(f);
        // Must run before floatingButton, because it sets totalSize and number, which
        // floatingButton compares.
        getDatabase(id);
        // In favorite mode no scroll listener is added, so the arrows never come back after being
        // made invisible.
        if (!type.equalsIgnoreCase("favorite")) {
            floatingButton();
            onScrollFloatingButtonHide();
        } else {
            floatingBack.setVisibility(View.INVISIBLE);
            floatingForward.setVisibility(View.INVISIBLE);
        }
        adListener();
    }

    private void adListener() {
        mAdView.setAdListener(new AdListener() {
            // One LayoutParams object is read when the listener is created and changed in place:
            // weight 1 on the title layout when an ad loads, weight 0 when it closes.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

            @Override
            public void onAdLoaded() {

                params.weight = 1.0f;

                linearLayout.setLayoutParams(params);
            }

            @Override
            public void onAdClosed() {
                params.weight = 0.0f;
                linearLayout.setLayoutParams(params);
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }


    private void onScrollFloatingButtonHide() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int x = scrollView.getScrollX();
                int y = scrollView.getScrollY();
                // Scrolling down past 10 pixels hides both arrows; scrolling up shows them by
                // position, and later checks override earlier ones. With totalSize 5 and number 0,
                // both become visible and then back is hidden; with number 4, forward ends up
                // hidden.
                if (oldY < y && y > 10) {
                    floatingBack.setVisibility(View.INVISIBLE);
                    floatingForward.setVisibility(View.INVISIBLE);
                } else if (oldY > y) {
                    if (number > 0) {
                        floatingBack.setVisibility(View.VISIBLE);
                        floatingForward.setVisibility(View.VISIBLE);
                    }
                    if (number < totalSize) {
                        floatingBack.setVisibility(View.VISIBLE);
                        floatingForward.setVisibility(View.VISIBLE);
                    }
                    if (number == 0) {
                        floatingBack.setVisibility(View.INVISIBLE);
                        floatingForward.setVisibility(View.VISIBLE);
                    }
                    if (number == totalSize - 1) {
                        floatingBack.setVisibility(View.VISIBLE);
                        floatingForward.setVisibility(View.INVISIBLE);
                    }
                }
                // Kept for the next scroll event's direction check.
                oldX = x;
                oldY = y;

            }
        });
    }

    private void floatingButton() {
        // Sets the starting arrows: back hidden on the first story, forward hidden on the last;
        // with a single story both are hidden.
        if (number == 0) {
            floatingBack.setVisibility(View.INVISIBLE);
        }
        if (number == (totalSize - 1)) {
            floatingForward.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                nextStory();
                break;
            case R.id.iv_pre:
                previousStory();
                break;
        }
    }

    /**
     * Moves id to the previous entry and reloads, and setData then updates number. From number 1,
     * the story at index 0 loads, number becomes 0, back is hidden and forward shown.
     */
    private void previousStory() {
        int pre = number;
        if (number != 0) {
            pre--;
            id = list.get(pre).getId();
            getDatabase(id);
        }
        if (number == 0) {
            floatingBack.setVisibility(View.INVISIBLE);
        }
        if (number < totalSize) {
            floatingForward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves id to the next entry and reloads, and setData updates number before the checks below.
     * With totalSize 5 and number 3, index 4 loads, back shows and forward is hidden.
     */
    private void nextStory() {
        int next = number;
        if (number != totalSize) {
            next++;
            id = list.get(next).getId();
            getDatabase(id);
        }
        Log.e(getClass().getName(), "==========" + next + "========" + list.size());
        if (number > 0) {
            floatingBack.setVisibility(View.VISIBLE);
        }
        if (number == (totalSize - 1)) {
            floatingForward.setVisibility(View.INVISIBLE);
        }
    }

    private void getDatabase(int id) {
        // A newly loaded story starts at the top.
        scrollView.scrollTo(0, 0);
        try {
            DataBaseHelper dbh = new DataBaseHelper(getActivity());
            dbh.openDataBase();
            // Rereads the full story list on every navigation, so list and totalSize reflect the
            // database each time; on IOException the previous list and view stay as they were.
            list = dbh.getAllStory();
            dbh.close();

            setData(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setData(List<Kahani> list) {
        value = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String no = Integer.toString(i);
            value[i] = no;
        }
        totalSize = list.size();

        // Every entry is checked, so if ids repeat the last match wins; if none match, the
        // WebView, title and number keep their old values.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                title = list.get(i).getTitle();
                story = list.get(i).getStory();
                // The HTML string is loaded with a null base URL and UTF-8 encoding.
                webView.loadDataWithBaseURL(null, story, "text/html", "UTF-8", null);
                toolbar.setTitle(title);
                number = i;
            }
        }

    }

    private String getAppData() {
        ServerDAO serverDAO = new ServerDAO(getContext());
        AppSession appSession = new AppSession(getContext());
        String response = appSession.getAppData();
        List<Application> application = serverDAO.parseAppData(response);
        String appName = application.get(0).getTitle();
        return appName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * True only when there is active network info and it reports connected; any exception, such as
     * no attached activity, gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void bannerAdd() {
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:


                // Html.fromHtml turns the story into plain text, and only its first fifth is
                // shared: 500 characters give 100, followed by "...." and the app link string.
                String storyText = String.valueOf(Html.fromHtml(story));

                storyText = storyText.substring(0, storyText.length() / 5);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + storyText + "...." + "Read more download the app " + getResources().getString(R.string.app_link));

                sendIntent.setType("text/plain");
                getActivity().startActivity(sendIntent);
                break;

            case R.id.setting:
                // The settings fragment replaces the liner_layout container and is added to the
                // back stack, so Back returns to this story.
                Fragment fragment = new SettingItemFragement();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.liner_layout, fragment).addToBackStack("SettingItemFragement").commit();
                break;

        }
        // Every item, handled or not, still reaches the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so any Context can share the store listing address, which is built from that
     * context's package name.
     */
    public static void shareApp(Context ctx) {
        String appPackageName = ctx.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download The App : https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        ctx.startActivity(sendIntent);
    }

    private void setFont(Float f) {
        // Only the exact values 16, 18, 20, 22 and 24 change the WebView text size; any other
        // value leaves the current setting.
        if (f == 16.0f) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
        }
        if (f == 18.0f) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        }
        if (f == 20.0f) {
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
        if (f == 22.0f) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
        if (f == 24.0f) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        }
    }
}
