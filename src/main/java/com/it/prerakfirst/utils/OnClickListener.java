/*
 * Adapts a view click into one callback call that carries a row position and a type string, so one
 * OnClickCallback can serve many rows and buttons.
 */
package com.it.prerakfirst.utils;

import android.view.View;

/**
 * A click listener that reports its row position and click type to one callback.
 */
public class OnClickListener implements View.OnClickListener {

    private int position;
    private OnClickCallback onClickCallback;
    private String type;

    /**
     * Position and type are fixed here, so a row bound to another position needs a new listener.
     */
    public OnClickListener(int position, OnClickCallback onClickCallback, String type) {
        this.position = position;
        this.onClickCallback = onClickCallback;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        onClickCallback.onClicked(view, position, type);
    }

    public interface OnClickCallback {
        void onClicked(View view, int position, String type);
    }
}
