/*
 * Home screen that pages between two lists, all stories and favourites, in a ViewPager. The user
 * switches pages either by swiping or by tapping the two text tabs. onViewCreated installs the
 * toolbar on the host ActivityHome and attaches a Pager built for two pages. It also wires a page
 * listener and click listeners, so both paths end in allSelectTab or favSelectTab to restyle the
 * tabs. The settings icon replaces this screen with SettingItemFragement and pushes a back stack
 * entry. The host must be ActivityHome, as the casts require.
 */
package com.it.prerakfirst;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.it.prerakfirst.adapter.Pager;
import com.it.prerakfirst.dao.ServerDAO;
import com.it.prerakfirst.dto.Application;
import com.it.prerakfirst.utils.AppSession;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Page count given to the Pager; set to 2 in onViewCreated to match the two tabs.
     */
    private int count;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Pager adapter;
    private TextView btnAllTab, btnFavTab;
    ImageView ivSettings;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The cast below throws ClassCastException if the fragment is hosted by any activity other
        // than ActivityHome.
        Toolbar toolbar =  view.findViewById(R.id.toolbar_home);
        ((ActivityHome) getActivity()).setSupportActionBar(toolbar);
        ((ActivityHome) getActivity()).getSupportActionBar().setTitle("प्रेरक कहानियाँ 1");

        viewPager =  view.findViewById(R.id.pager);
        btnAllTab =  view.findViewById(R.id.txt_all);
        btnFavTab =  view.findViewById(R.id.txt_fav);
        ivSettings =  view.findViewById(R.id.iv_settings);

        // Position 0 is the all-stories page and position 1 the favourites page; the tab handlers
        // below rely on this order.
        count = 2;
        adapter = new Pager(getChildFragmentManager(), count);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes: position 0 highlights the all tab, and any other position
                // highlights the favourites tab.
                if (position == 0) {
                    allSelectTab();
                } else {
                    favSelectTab();
                }
                // Asks the Pager to recheck its pages each time a page is selected.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        btnAllTab.setOnClickListener(this);
        btnFavTab.setOnClickListener(this);
        ivSettings.setOnClickListener(this);

    }
    /**
     * Moves the highlight to the favourites tab, giving it the right-rounded background and
     * primary-coloured text, and turns the all tab to plain white text; on devices below API 16
     * (the level setBackground needs) the styling is left unchanged.
     */
    private void favSelectTab() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnAllTab.setBackground(null);
            btnAllTab.setTextColor(getResources().getColor(R.color.primary_white));

            btnFavTab.setBackground(getResources().getDrawable(R.drawable.roundrightt));
            btnFavTab.setTextColor(getResources().getColor(R.color.colorPrimary));

        }

    }

    /**
     * Mirror of favSelectTab: gives the all tab the left-rounded background and primary text, and
     * clears the favourites tab.
     */
    private void allSelectTab() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnAllTab.setBackground(getResources().getDrawable(R.drawable.roundleft));
            btnAllTab.setTextColor(getResources().getColor(R.color.colorPrimary));

            btnFavTab.setBackground(null);
            btnFavTab.setTextColor(getResources().getColor(R.color.primary_white));

        }
    }

    /**
     * Parses the response string cached in AppSession through ServerDAO and returns the first
     * application's title, or "Story" when nothing is cached; a cached response that parses to an
     * empty list throws IndexOutOfBoundsException.
     */
    private String getAppData(){
        String title = "";
        ServerDAO serverDAO = new ServerDAO(getContext());
        AppSession appSession = new AppSession(getContext());
        String response = appSession.getAppData();
         if (response != null){
            List<Application>applicationList = serverDAO.parseAppData(response);
            title = applicationList.get(0).getTitle();
        }else{
              title = "Story";
        }
         return title;
    }

    /**
     * For tab taps the styling is also applied directly, so it stays right even when
     * setCurrentItem does not change the page and so does not fire onPageSelected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings:
                loadfragment();
                break;
            case R.id.txt_all:
                viewPager.setCurrentItem(0);
                allSelectTab();
                break;
            case R.id.txt_fav:
                viewPager.setCurrentItem(1);
                favSelectTab();
                break;
        }
    }

    /**
     * Replaces the content of R.id.liner_layout in the host's FragmentManager with the settings
     * screen; the back stack entry lets Back return here.
     */
    private void loadfragment() {
        Fragment fragment = new SettingItemFragement();
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.liner_layout, fragment).addToBackStack("SettingItemFragement").commit();
    }

    /**
     * Opens a share chooser with plain text made from a fixed prefix and the more_app string
     * resource.
     */
    private void shareApp() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Download The App\n" + getResources().getString(R.string.more_app));
        startActivity(Intent.createChooser(share, "Share with"));

    }

}
