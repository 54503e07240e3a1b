/* Stand-in for the ad SDK, which no registry here serves: only what this module calls, no network. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Serves the ads queued with queueAd(), one a request, in order; with none queued a request fails
 * with "no fill".
 */
public class ATNative {
    private static final Deque<CustomNativeAd> sQueuedAds = new ArrayDeque<>();
    private final ATNativeNetworkListener mListener;
    private NativeAd mNativeAd;

    /**
     * The context and placementId are ignored here; the SDK's ATNative uses the placement id to
     * choose what to request.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mListener = listener;
    }

    public static void queueAd(CustomNativeAd ad) {
        sQueuedAds.add(ad);
    }

    /**
     * Answers synchronously from a static queue, whereas the SDK calls the listener back after a
     * network request.
     */
    public void makeAdRequest() {
        CustomNativeAd ad = sQueuedAds.poll();
        if (ad == null) {
            mListener.onNativeAdLoadFail(new AdError("4001", "no fill"));
            return;
        }
        mNativeAd = new NativeAd(ad);
        mListener.onNativeAdLoaded();
    }

    /**
     * Hands the loaded ad out once.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = mNativeAd;
        mNativeAd = null;
        return ad;
    }
}
