/* Stand-in for the ad SDK, which no registry here serves: only what this module calls, no network. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

/**
 * Every load fills at once; a shown ad plays to the end at once and is then no longer ready.
 */
public class ATRewardVideoAd {
    private ATRewardVideoListener mListener;
    private boolean mReady;

    /**
     * Both arguments are ignored, unlike the SDK, which loads ads for the given placement.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    /**
     * Fills at once and calls back synchronously; the SDK loads over the network and answers
     * later.
     */
    public void load() {
        mReady = true;
        mListener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * The activity is ignored and all callbacks run synchronously, whereas the SDK opens a
     * full-screen player and reports as playback goes on.
     */
    public void show(Activity activity) {
        mReady = false;
        ATAdInfo adInfo = new ATAdInfo();
        mListener.onRewardedVideoAdPlayStart(adInfo);
        mListener.onReward(adInfo);
        mListener.onRewardedVideoAdPlayEnd(adInfo);
        mListener.onRewardedVideoAdClosed(adInfo);
    }
}
