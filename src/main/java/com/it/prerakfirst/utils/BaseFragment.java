/*
 * Gives the app's fragments two helpers: swapping the screen shown in the activity's liner_layout
 * container, and checking for a connected network.
 */
package com.it.prerakfirst.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.it.prerakfirst.R;

/**
 * Fragment with the screen switch and network check that the screens share.
 */
public class BaseFragment extends Fragment {

    /**
     * Replaces liner_layout's content without a back-stack entry, so Back does not return here.
     */
    public void replaceFragmentWithoutBack(Fragment fragment, String tag) {
        // Uses the fragment manager this fragment belongs to, so the fragment must still be
        // attached. commit runs the swap later on the main thread, not during this call.
        getFragmentManager().beginTransaction().replace(R.id.liner_layout, fragment, tag).commit();
    }

    /**
     * Returns false when there is no active network, when it isn't connected, or on any exception.
     */
    public boolean isNetworkAvailable() {
        try {
            // getActivity is null once the fragment is detached; the exception that follows is
            // caught and reported as no network.
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Tests force false by setting the active network info to null.
            return ni != null && ni.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
