package com.it.prerakfirst.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.it.prerakfirst.FavoriteFragment;
import com.it.prerakfirst.TitleFragment;

/**
 * Two-tab pager with the title list at position 0 and favorites at position 1.
 */
public class Pager extends FragmentStatePagerAdapter {

    int tabCount;
    Fragment currentObj;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof TitleFragment) {
        }
    }
    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {

        //Returning the current tabs
        Fragment fragment=null;
        // Positions other than 0 and 1 return null, so tabCount must not be more than 2.
        switch (position) {
            case 0:
                fragment=new TitleFragment();
                break;

            case 1:
                fragment=new FavoriteFragment();
                break;

        }
        return fragment;
    }
    @Override
    public int getItemPosition(Object object) {
        // forces the pages to be recreated whenever the data set changes
        return POSITION_NONE;
    }
    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }

}
