/* Stand-in for the ad SDK, which no registry here serves: only what this module calls, no network. */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    /**
     * The stand-in is no ad network, so its views are rendered with firm id 0.
     */
    private static final int NETWORK_FIRM_ID = 0;
    private final CustomNativeAd mAd;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;
    private ATAppDownloadListener mDownloadListener;

    public interface DownloadConfirmListener {
        void onDownloadConfirm(Context context, ATAdInfo adInfo, View view, ATNetworkConfirmInfo networkConfirmInfo);
    }

    NativeAd(CustomNativeAd ad) {
        mAd = ad;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Stored but never called in this stub; in the SDK it fires when the ad's own close control is
     * clicked, which is why tests call onAdCloseButtonClick directly.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(adView.getContext(), NETWORK_FIRM_ID);
        renderer.renderAdView(view, mAd);
        adView.addView(view);
    }

    /**
     * A click on any of clickViews reaches the event listener's onAdClicked.
     */
    public void prepare(View view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (mEventListener != null) {
                    mEventListener.onAdClicked((ATNativeAdView) view, new ATAdInfo());
                }
            });
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        mEventListener = null;
        mDislikeListener = null;
        mDownloadListener = null;
    }
}
