/* Stand-in for the ad SDK, which no registry here serves: only what this module calls, no network. */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

/**
 * The content of one ad, filled by whoever queues it.
 */
public class CustomNativeAd {
    /**
     * Holds one ad's texts, image URLs, views and express flag in plain fields: each getter
     * returns whatever its setter last stored, so until a setter runs the strings and views read
     * null and the flag false.
     */
    private String mTitle;
    private String mDescriptionText;
    private String mCallToActionText;
    private String mAdChoiceIconUrl;
    private String mMainImageUrl;
    private String mIconImageUrl;
    private String mAdFrom;
    private View mMediaView;
    private View mIconView;
    private boolean mNativeExpress;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        mDescriptionText = descriptionText;
    }

    public String getCallToActionText() {
        return mCallToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        mCallToActionText = callToActionText;
    }

    public String getAdChoiceIconUrl() {
        return mAdChoiceIconUrl;
    }

    public void setAdChoiceIconUrl(String adChoiceIconUrl) {
        mAdChoiceIconUrl = adChoiceIconUrl;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        mMainImageUrl = mainImageUrl;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        mIconImageUrl = iconImageUrl;
    }

    public String getAdFrom() {
        return mAdFrom;
    }

    public void setAdFrom(String adFrom) {
        mAdFrom = adFrom;
    }

    /**
     * The media view whatever the arguments: the stand-in sizes nothing.
     */
    public View getAdMediaView(Object... objects) {
        return mMediaView;
    }

    public void setAdMediaView(View mediaView) {
        mMediaView = mediaView;
    }

    public View getAdIconView() {
        return mIconView;
    }

    public void setAdIconView(View iconView) {
        mIconView = iconView;
    }

    public boolean isNativeExpress() {
        return mNativeExpress;
    }

    public void setNativeExpress(boolean nativeExpress) {
        mNativeExpress = nativeExpress;
    }
}
