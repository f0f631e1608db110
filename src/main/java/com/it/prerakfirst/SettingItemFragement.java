/*
 * Settings screen for the story font size, plus rows for rating, more apps and sharing, and a line
 * showing the app version. initView puts the toolbar on ActivityHome, binds the rows and reads the
 * stored choice from AppSessionFontSize to show its label. The font row opens a single-choice
 * dialog. A pick goes through checkId, which stores a point size and the choice index, and then
 * currentSize refreshes the label. onViewCreated shows the banner ad when a network is connected
 * and hides it otherwise.
 */
package com.it.prerakfirst;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.it.prerakfirst.utils.AppSessionFontSize;

public class SettingItemFragement extends Fragment implements View.OnClickListener {
    private LinearLayout linerFont, linerRateMe, linerSeeMoreApp, linerShare;
    private TextView txtFontSize, txtVersion, txtCurrentFontSize;
    /**
     * Index into the five font labels; -1 until read from AppSessionFontSize.
     */
    private int currentChoice = -1;
    private AlertDialog alertDialog;
    private float currentfontsize;
    private AppSessionFontSize appSessionFontSize;
    private AdView mAdView;

    /**
     * Sends this app's store link as plain text through ACTION_SEND, without a chooser; the
     * caller's context must be able to start an activity.
     */
    public static void shareApp(Context context) {
        String appPackageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download The App : https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_item, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the network check, because mAdView is assigned inside initView.
        initView(view);

        if (isNetworkAvailable()) {
            bannerAdd();
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {

        Toolbar toolbar =  view.findViewById(R.id.toolbar_story);
        ((ActivityHome) getActivity()).setSupportActionBar(toolbar);
        ((ActivityHome) getActivity()).getSupportActionBar();

        toolbar.setNavigationIcon(R.drawable.ic_arrow_prev_white);
        toolbar.setTitle("सेटिंग");

        mAdView =  view.findViewById(R.id.s_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        txtFontSize =  view.findViewById(R.id.txt_font);
        txtCurrentFontSize =  view.findViewById(R.id.txt_current_font_size);
        linerFont =  view.findViewById(R.id.liner_font);
        linerRateMe =  view.findViewById(R.id.liner_rate);
        linerSeeMoreApp =  view.findViewById(R.id.liner_see_more_app);
        linerShare =  view.findViewById(R.id.liner_friend);
        txtVersion =  view.findViewById(R.id.txt_version);
        txtVersion.setText(getAppVersionName());

        linerFont.setOnClickListener(this);
        linerRateMe.setOnClickListener(this);
        linerSeeMoreApp.setOnClickListener(this);
        linerShare.setOnClickListener(this);

        // get font size
        appSessionFontSize = new AppSessionFontSize(getContext());
        currentChoice = appSessionFontSize.getCurrentChoice();
        currentfontsize =  appSessionFontSize.getFontSize();
        // The label comes from the stored choice index, e.g. 2 shows "( Normal )".
        String size = getCurrentChoice(currentChoice);
        txtCurrentFontSize.setText("Font will change in story "+"( "+size+" )" );
    }
    /**
     * Maps an index from 0 to 4 to its label; any other index, including the initial -1, throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getCurrentChoice(int currentChoice){
        String[] values = {" Smallest ", " Smaller ", " Normal ", " Larger", " Largest "};
        return values[currentChoice];
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    private String getAppVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packageInfo.versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_font:
                // Re-read, so the dialog preselects the stored option.
                currentChoice = appSessionFontSize.getCurrentChoice();
                CharSequence[] values = {" Smallest ", " Smaller ", " Normal ", " Larger", " Largest "};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Font Size");
                // A pick saves the size and closes the dialog through the alertDialog field, which
                // is assigned by create() below before any click can arrive.
                builder.setSingleChoiceItems(values, currentChoice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        checkId(item);
                        alertDialog.dismiss();
                    }
                });
                // Cancel closes the dialog without changing the stored size.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.liner_rate:
                rateApp();
                break;
            case R.id.liner_see_more_app:
                Intent moreAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_app)));
                startActivity(moreAppIntent);
                break;
            case R.id.liner_friend:
                // Unlike the static shareApp, this shares the app_link resource through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Download The App\n" + getResources().getString(R.string.app_link));
                startActivity(Intent.createChooser(share, "Share with"));

                break;
        }
    }

    /**
     * Maps a choice to a point size of 16 + 2 × item, e.g. item 3 gives 22. The size is stored
     * first, then the choice index, and only then does currentSize read them back for the label.
     * The dialog offers indices 0 to 4.
     */
    private void checkId(int item) {
        appSessionFontSize = new AppSessionFontSize(getContext());
        switch (item) {
            case 0:
                size(16);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 1:
                size(18);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 2:
                size(20);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 3:
                size(22);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 4:
                size(24);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
            case 5:
                size(26);
                appSessionFontSize.setCurrentChoice(item);
                currentSize();
                break;
        }
    }

    /**
     * Writes the point size through its own AppSessionFontSize instance, separate from the field.
     */
    public void size(float font) {
        AppSessionFontSize appSessionFontSize = new AppSessionFontSize(getContext());
        appSessionFontSize.setFont(font);
    }

    /**
     * Reloads the size and choice from the field's AppSessionFontSize and redraws the label, so
     * the screen shows what was saved.
     */
    public void currentSize() {
        currentfontsize = appSessionFontSize.getFontSize();
        currentChoice = appSessionFontSize.getCurrentChoice();
        String size = getCurrentChoice(currentChoice);
        txtCurrentFontSize.setText("Font will change in story "+"( "+size+" )" );
    }

    /**
     * True only when there is an active network that reports itself connected; any exception, e.g.
     * a null activity, yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    private void bannerAdd() {
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Tries the store app's URI scheme first; if no activity can handle it, startActivity throws
     * ActivityNotFoundException and the web store page is opened instead.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    /**
     * Appends this package as the id query, e.g. "<url>?id=<package>". NO_HISTORY keeps the store
     * page out of the back stack, and MULTIPLE_TASK opens it in its own task. NEW_DOCUMENT is
     * added on API 21 and up, and CLEAR_WHEN_TASK_RESET on earlier versions.
     */
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getContext().getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }
}
