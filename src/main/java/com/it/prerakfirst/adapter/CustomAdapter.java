/*
 * Feeds a RecyclerView with a list of stories, inserting banner-ad rows when a network is up, and
 * opens the chosen story in a StoryFragment. The constructor builds the row list and the parallel
 * intList of story indices. getItemViewType reads each row's ad flag so onCreateViewHolder picks
 * the ad layout or the story layout. onBindViewHolder fills story rows and wires the favorite star
 * to AppSession. A row tap goes through createAdMobFullScreen to show an interstitial first when
 * online, or straight to bundleData and showFragment when offline.
 */
package com.it.prerakfirst.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.it.prerakfirst.ActivityHome;
import com.it.prerakfirst.R;
import com.it.prerakfirst.StoryFragment;
import com.it.prerakfirst.dto.Kahani;
import com.it.prerakfirst.utils.AppSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Kahani> data;
    private LayoutInflater inflater;
    private Context context;
    private Fragment frag;
    /**
     * Story index for each row, kept parallel to data: an ad row holds 0, and a story row holds
     * its index in the list before ads were inserted.
     */
    List<Integer> intList = new ArrayList<>();
    /**
     * Rebuilt on each story bind so that value[i] == i for every row of data.
     */
    int[] value;
    int count = 0;
    /**
     * Shared between createAdMobFullScreen and its ad listener callbacks, which are the only
     * places that dismiss it.
     */
    private ProgressDialog mProgressDialog;
    private static final int TYPE_HEADER = 0;
    // View type of the inserted ad rows
    private static final int TYPE_AD = 1;


    /**
     * The list passed in is the one stored, and when online it is changed in place by the ad
     * inserts, so the caller's list holds the ad rows too.
     */
    public CustomAdapter(Context context, Fragment frag, List<Kahani> data) {

        this.context = context;
        this.frag = frag;
        inflater = LayoutInflater.from(context);

        // Numbered before any ad insert, so each entry is the story's original index.
        for (int j = 0; j < data.size(); j++) {
            intList.add(j);
        }

        if (isNetworkAvailable()) {

            // Insert an ad placeholder every fourth row
            for (int i = 0; i < data.size(); i = i + 4) {
                Kahani adRow = new Kahani();
                // The TYPE_AD flag makes getItemViewType send this row to the ad layout.
                adRow.setAdView(TYPE_AD);
                // data.size() grows with each insert, so the loop bound moves too. With 6 stories,
                // ads go in at 0 and 4, and i=8 ends the loop, giving ad, s0, s1, s2, ad, s3, s4,
                // s5. An empty list gets no ads, and a single story gives ad, s0.
                data.add(i, adRow);
                // Keeps intList aligned index for index with data; the 0 is never shown because ad
                // rows are not bound as stories.
                intList.add(i, 0);
            }

            this.data = data;

        } else {

            this.data = data;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View view;

        // Every view type other than TYPE_AD gets the story layout.
        switch (viewType) {

            case TYPE_AD:
                view = inflater.inflate(R.layout.advo_view, parent, false);
                holder = new ViewHolderAdMob(view);
                break;

            default:
                view = inflater.inflate(R.layout.list_data, parent, false);
                holder = new MyHolder(view);
                break;

        }


        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Ad rows are skipped here; their ViewHolderAdMob requests its ad once, when the holder is
        // created.
        if (holder instanceof MyHolder) {
            final Kahani kahani = data.get(position);
            final MyHolder myHolder = ((MyHolder) holder);
            final AppSession appSession = new AppSession(context);

            // Reset to the empty star first because a recycled holder may still show the previous
            // row's filled star.
            myHolder.imageView.setImageResource(R.drawable.gray_star);


            value = new int[data.size()];
            for (int i = 0; i < data.size(); i++) {
                value[i] = i;
            }
            // Uses intList rather than position so ad rows are not counted: in the 6-story
            // example, position 5 maps to index 3 and shows 4.
            String no = Integer.toString(intList.get(position) + 1);
            myHolder.txtNo.setText(no);
            int val = intList.get(position) + 1;

            // Pads to at least two digits: 4 becomes 04, while 100 stays 100.
            DecimalFormat formatter = new DecimalFormat("00");
            String titleNo = formatter.format(val);
            myHolder.txtTitle.setText(titleNo + " " + kahani.getTitle());

            // Cycles through five heading backgrounds by raw adapter position, ad rows included.
            int positionval = position % 5;

            // View.setBackground needs API 16, so older devices keep the layout's own background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                if (positionval == 0) {
                    myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading));
                } else if (positionval == 1) {
                    myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading02));
                } else if (positionval == 2) {
                    myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading03));
                } else if (positionval == 3) {
                    myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading04));
                } else if (positionval == 4) {
                    myHolder.txtTitle.setBackground(context.getResources().getDrawable(R.drawable.heading05));
                }

            }
            if (kahani.isFav()) {
                myHolder.imageView.setImageResource(R.drawable.star);
            }

            // The toggle updates the in-memory Kahani and the ids saved in AppSession together, so
            // the star stays correct when the row is rebound.
            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kahani.isFav()) {
                        myHolder.imageView.setImageResource(R.drawable.gray_star);
                        kahani.setFav(false);
                        String id = Integer.toString(kahani.getId());
                        appSession.removeFavIds(id);
                    } else {
                        myHolder.imageView.setImageResource(R.drawable.star);
                        String id = Integer.toString(kahani.getId());
                        appSession.setFavIds(id);
                        kahani.setFav(true);
                    }
                }
            });

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because value holds each index as its own value, the search stops at i ==
                    // position, so val ends up as the raw adapter position with ad rows counted.
                    int val = 0;
                    for (int i = 0; i < value.length; i++) {
                        if (value[i] == value[position]) {
                            val = i;
                            break;
                        }
                    }
                    // Online, the story opens after the interstitial closes or fails to load;
                    // offline, it opens right away.
                    if (isNetworkAvailable()) {
                        createAdMobFullScreen(kahani, val);
                    } else {
                        bundleData(kahani, val);
                    }
                }
            });

            setAnimation(myHolder.txtTitle, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the placeholders inserted in the constructor set this flag to TYPE_AD.
        return data.get(position).getAdView();
    }

    // Method to check if the required Item View is header or Item View
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView txtNo, txtTitle;
        CardView cardView;
        ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            txtNo = itemView.findViewById(R.id.txt_count);
            txtTitle = itemView.findViewById(R.id.txt_title);
            cardView = itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.image);


        }
    }


    /**
     * The context must be an ActivityHome or the cast fails. The story replaces the contents of
     * liner_layout and is put on the back stack, so Back returns to the list.
     */
    private void showFragment(Fragment frag, String tag) {

        FragmentManager fragmentManager = ((ActivityHome) context).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.liner_layout, frag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    private void bundleData(Kahani kahani, int position) {

        Bundle bundle = new Bundle();
        // Counts every row of data, ad rows included.
        bundle.putInt("totalsize", data.size());
        bundle.putInt("number", (position));
        bundle.putInt("id", kahani.getId());
        bundle.putString("title", kahani.getTitle());
        Fragment fragment = new StoryFragment();
        fragment.setArguments(bundle);
        showFragment(fragment, "StoryFragment");

    }

    private void setAnimation(View viewToAnimate, int position) {

        // Runs on every bind, so recycled rows slide in again as they scroll into view.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);

    }

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * network or any exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                return false;
            } else
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void createAdMobFullScreen(final Kahani kahani, final int position) {

        // The dialog covers the screen while the ad loads and cannot be cancelled, so only the
        // listener below closes it.
        mProgressDialog = ProgressDialog.show(context, "", "");
        mProgressDialog.setContentView(R.layout.progress_loader);
        // A transparent background, so only the custom loader layout shows.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);

        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Every outcome dismisses the dialog; only a closed ad or a failed load goes on to open
        // the story.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mProgressDialog.dismiss();
                // new Handler() is tied to the looper of the thread running this callback, and the
                // story opens 100 ms after the ad closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bundleData(kahani, position);
                    }
                }, 100);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mProgressDialog.dismiss();
                bundleData(kahani, position);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                mProgressDialog.dismiss();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mProgressDialog.dismiss();
                showInterstitial(mInterstitialAd);
            }
        });
    }

    private void showInterstitial(InterstitialAd mInterstitialAd) {
        // Shows the ad only if it reports itself loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Holder for ad rows; the banner is requested in the constructor, so each holder loads one ad
     * when it is created and keeps it across rebinds.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        public AdView mAdView;

        public ViewHolderAdMob(View v) {
            super(v);
            mAdView = v.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }
    }
}
