package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: an empty banner view that serves no ad.
 * Each load reports a failure (no fill) to the listener set at that time, on the main thread.
 */
public class AdView extends View {

    /** The SDK's "no fill" error code. */
    private static final int NO_FILL = 3;

    private AdListener adListener;

    /**
     * Unlike the SDK's view, which reads the ad size and ad unit id attributes from attrs, this
     * only passes them to View.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever shown, so the view takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }
}
