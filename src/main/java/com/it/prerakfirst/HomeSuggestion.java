/*
 * Lists a fixed set of suggested apps, with this app as the first row and an empty placeholder as
 * the last row, which stands for a more-apps link. initView builds the SubjectDto list and marks
 * each entry as installed or not by checking for a launch intent for its package. It then appends
 * the placeholder and hands the list, with onItemClickCallback, to SuggestionListAdapter. The
 * callback routes a tap by position: it opens HomeFragment, opens the more-apps link, launches an
 * installed app, or opens the entry's link. A native ad is requested only when isNetworkAvailable
 * reports a connection.
 */
package com.it.prerakfirst;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.it.prerakfirst.adapter.SuggestionListAdapter;
import com.it.prerakfirst.dto.SubjectDto;
import com.it.prerakfirst.utils.BaseFragment;
import com.it.prerakfirst.utils.OnClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSuggestion extends BaseFragment {
    private RecyclerView mRecyclerView;
    /**
     * Set in onViewCreated before initView runs; the click callback and initView both use it.
     */
    private Context context;
    private SuggestionListAdapter suggestionListAdapter;
    private List<SubjectDto> subjectDtoList;

    private OnClickListener.OnClickCallback onItemClickCallback = new OnClickListener.OnClickCallback() {
        @Override
        public void onClicked(View view, int position, String type) {
            // Bounds check, so a stale position from the adapter is ignored.
            if (subjectDtoList != null && subjectDtoList.size() > position) {
                // Row 0 is this app's own entry, so it opens the home screen in place of launching
                // anything.
                if (position == 0){
                    replaceFragmentWithoutBack(new HomeFragment(), HomeFragment.class.getSimpleName());
                }else if (position + 1 == subjectDtoList.size()){
                    Intent moreAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.see_more_apps_link)));
                    startActivity(moreAppIntent);
                }else if (subjectDtoList.get(position).isAppInstall()){
                    openAnotherApp(context,subjectDtoList.get(position).getAppId());
                }else {
                    // For apps that are not installed, only taps reported with type "item" open
                    // the link; other types do nothing.
                    if (type.equals("item")) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(subjectDtoList.get(position).getClassLink()));
                        startActivity(myIntent);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // If inflation fails, null is returned and the fragment has no view.
            view = inflater.inflate(R.layout.home_suggestion, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        initView(view);
    }
    private void initView(View view){
        mRecyclerView = view.findViewById(R.id.rv_suggestion);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_white));

        subjectDtoList = new ArrayList<>();
        subjectDtoList.add(new SubjectDto(getString(R.string.story),getString(R.string.story_link), ContextCompat.getDrawable(context, R.drawable.storylogo),"com.it.prerakfirst"));
        subjectDtoList.add(new SubjectDto(getString(R.string.krishi),getString(R.string.krishi_link),ContextCompat.getDrawable(context, R.drawable.krishilogo),"com.it.krishivigyan"));
        subjectDtoList.add(new SubjectDto(getString(R.string.ncrt),getString(R.string.ncrt_link),ContextCompat.getDrawable(context, R.drawable.ncrtlogo),"com.it.ncertallhindi"));
        subjectDtoList.add(new SubjectDto(getString(R.string.gk),getString(R.string.gk_link),ContextCompat.getDrawable(context, R.drawable.gklogo),"com.it.hindisamanyagyan"));
        subjectDtoList.add(new SubjectDto(getString(R.string.vrat_Kathaen),getString(R.string.vrat_Kathaen_link),ContextCompat.getDrawable(context, R.drawable.vratlogo),"com.it.vratkatha"));
        subjectDtoList.add(new SubjectDto(getString(R.string.panchatantra),getString(R.string.panchatantra_link),ContextCompat.getDrawable(context, R.drawable.panchtantrlogo),"com.it.panchtantrakikahaniya"));
        subjectDtoList.add(new SubjectDto(getString(R.string.telaniramn),getString(R.string.telaniramn_link),ContextCompat.getDrawable(context, R.drawable.telaniranlogo),"com.it.tenaliramkikahaniya"));
        subjectDtoList.add(new SubjectDto(getString(R.string.akbar),getString(R.string.akbar_link),ContextCompat.getDrawable(context, R.drawable.akbarlogo),"com.it.akbarbirbalkikahaniya"));
        subjectDtoList.add(new SubjectDto(getString(R.string.sinhasan),getString(R.string.sinhasan_link),ContextCompat.getDrawable(context, R.drawable.sinhasnlogo),"com.it.sinhasanbattisi"));
        // Runs before the placeholder is appended, so only real entries with package ids are
        // checked.
        for (int i = 0; i < subjectDtoList.size(); i++){
            if (isAppInstalled(subjectDtoList.get(i).getAppId())){
                subjectDtoList.get(i).setAppInstall(true);
            }else {
                subjectDtoList.get(i).setAppInstall(false);
            }
        }
        // Must stay last, because the click callback treats the final index as the more-apps link.
        subjectDtoList.add(new SubjectDto());
        suggestionListAdapter = new SuggestionListAdapter(context, subjectDtoList,onItemClickCallback);
        mRecyclerView.setAdapter(suggestionListAdapter);
        LayoutAnimationController animation =  AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(animation);
        NativeExpressAdView adView = view.findViewById(R.id.nativeadView);
        // Connected: request a native ad; otherwise hide the ad view so it takes no space.
        if (isNetworkAvailable()){
            AdRequest ad = new AdRequest.Builder().build();
            adView.loadAd(ad);
        }else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the package has no launch intent; otherwise it adds the launcher category
     * to the intent and starts it from the given context.
     */
    public static boolean openAnotherApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return false;
        } else {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(launchIntent);
            return true;
        }
    }
    /**
     * Counts an app as installed only when it has a launchable activity; needs the fragment to be
     * attached, because it calls getActivity().
     */
    protected boolean isAppInstalled(String packageName) {
        Intent mIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }
}
