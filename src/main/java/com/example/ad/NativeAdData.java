/*
 * Wraps one ATNative placement and is its own load listener, so a request started by loadAd() ends
 * in one of the two callbacks below, and each callback overwrites the single field that
 * getNativeAd() reads.
 */
package com.example.ad;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.rdgame.app_base.log.LogUtils;

/**
 * One native ad placement: loadAd() asks the SDK for an ad, getNativeAd() gives the ad of the
 * last load, or null when that load failed.
 */
public class NativeAdData implements ATNativeNetworkListener {
    private ATNative mATNative;
    private NativeAd mNativeAd;

    public NativeAdData(Context context, String adId) {
        // Passing this as the listener means every load result lands in this object; loadAd() can
        // only be called after construction has set mATNative.
        mATNative = new ATNative(context, adId, this);
    }

    public void loadAd() {
        mATNative.makeAdRequest();
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    @Override
    public void onNativeAdLoaded() {
        // Replaces any earlier ad, so one NativeAdData holds at most the ad of its latest
        // successful load.
        mNativeAd = mATNative.getNativeAd();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        LogUtils.d("onNativeAdLoadFail:" + adError.getFullErrorInfo());
        // Cleared so a failed reload never leaves the previous ad in place; NativeAdViewTest
        // relies on a load with nothing queued making getNativeAd() return null.
        mNativeAd = null;
    }
}
