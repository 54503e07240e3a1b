/*
 * Shows a native ad from the aggregation SDK inside a caller-supplied layout that is placed in the
 * activity's ad container. showNativeAdView takes a NativeAdData and registers this object as the
 * ad's dislike, event and download listener. It attaches the reused ATNativeAdView at the given
 * size to the bottom center, and passes this object as renderer: createView hands over the content
 * layout and renderAdView fills it. The views collected in mClickView are then passed to prepare.
 * Views in the layout are found by resource name plus a suffix from the ad type. A click recorded
 * by the SDK callback is acted on at the next onResume.
 */
package com.example.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.example.lib_topon.R;
import com.rdgame.app_base.config.AD_TYPE;
import com.rdgame.app_base.listener.INativeAdViewListener;
import com.rdgame.app_base.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the renderer, event, dislike and download listener for the same ad, so one instance
 * serves one slot at a time.
 */
public class NativeAdView extends ATNativeDislikeListener implements ATNativeAdRenderer<CustomNativeAd>, ATNativeEventListener, NativeAd.DownloadConfirmListener, ATAppDownloadListener{
    /**
     * The Activity this instance was constructed with, used for lookups and new views; held per
     * instance, so a destroyed Activity is not kept alive by the class.
     */
    private Activity mActivity; //活动Activity
    /**
     * Kept so updateNativeAdView can show the same item again and onResume can ask it to load a
     * new ad.
     */
    private NativeAdData nativeAdData;  //当前信息流数据
    /**
     * The SDK ad currently shown; null until the first show and after onDestory, and the lifecycle
     * methods check for that.
     */
    private NativeAd mNativeAd;
    /**
     * Emptied at the start of each renderAdView and refilled with the views that should react to
     * clicks; prepare receives this same list object.
     */
    List<View> mClickView = new ArrayList<>();
    private AD_TYPE mAdType;

    /**
     * Created once and reused for every show, so it must be emptied and detached before it is
     * added again.
     */
    ATNativeAdView anyThinkNativeAdView;    //聚合的信息流sdk广告view

    /**
     * Used as the FrameLayout layout size, so it takes pixels or the MATCH_PARENT and WRAP_CONTENT
     * constants.
     */
    private int viewWidth;  //显示信息流广告视图的宽度
    private int viewHeight; //显示信息流广告视图的高度
    /**
     * updateNativeAdView only redraws while this is View.VISIBLE; showNativeAdView sets it to
     * VISIBLE and setVisibility overwrites it.
     */
    public int mIsVisibility = View.GONE; //当前信息流是可见状态 (View.VISIBLE)  不可见状态 (View.GONE)

    private int mNetworkFirmId;

    /**
     * One layout reused for every ad; createView returns it and renderAdView fills it.
     */
    private View mContentView;

    /**
     * Set by onAdClicked and always reset at the end of onResume, so a click is reported at most
     * once.
     */
    private boolean isClick = false; //广告是否被点击过

    /**
     * Looked up once, so the activity must already have a view with id ad_container when this
     * object is built.
     */
    FrameLayout mAdContainer;  //信息流显示的父容器

    private INativeAdViewListener mINativeAdViewListener;

    /**
     * The content view must already be inflated and must contain the named child views for this ad
     * type, because the close button is looked up here.
     */
    public NativeAdView(Activity activity, View contentView, AD_TYPE adType, int viewWidth, int viewHeight, INativeAdViewListener listener) {
        super();
        LogUtils.d("NativeDemoRender" + adType);
        mActivity = activity;

        this.mAdType = adType;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.mContentView = contentView;
        this.mINativeAdViewListener = listener;
        anyThinkNativeAdView = new ATNativeAdView(mActivity);

        mAdContainer = mActivity.findViewById(R.id.ad_container);

        // The id is resolved by name, e.g. NATIVE_BIG gives suffix 2 and so "close_iv_2"; a
        // missing name means findViewById finds no view.
        ImageView closeImage = mContentView.findViewById(mActivity.getResources().getIdentifier("close_iv_" + getNativeTypeInt(adType), "id", mActivity.getPackageName()));
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("native ad onAdCloseButtonClick");
                // Does the same as onAdCloseButtonClick: it detaches the ad first and then tells
                // the listener.
                setVisibility(View.GONE);
                mINativeAdViewListener.onClose();
            }
        });
    }

    /**
     * 创建自渲染视图回调
     * @param context
     * @param networkFirmId
     * @return
     */
    @Override
    public View createView(Context context, int networkFirmId) {
        LogUtils.d("创建界面=" + mAdType);

        //把内容视图从之前的父容器中移除
        this.mNetworkFirmId = networkFirmId;
        // A view can have only one parent, and the same content view is returned for each render,
        // so it is detached from its previous parent first; adding a view that still has a parent
        // throws IllegalStateException.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * 视图渲染
     * @param view
     * @param nativeAd
     */
    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {
        // Clearing first keeps views from an earlier ad out of the list that prepare registers.
        mClickView.clear();
        LogUtils.d("广告标题" + nativeAd.getTitle());
        LogUtils.d("广告描述" + nativeAd.getDescriptionText());
        LogUtils.d("广告按钮文字" + nativeAd.getCallToActionText());
        LogUtils.d("广告商标识地址" + nativeAd.getAdChoiceIconUrl());

        int type = getNativeTypeInt(mAdType);
        FrameLayout imgLayout = view.findViewById(mActivity.getResources().getIdentifier("img_iv_" + type, "id", mActivity.getPackageName()));
        // Removes the previous ad's media before a new media view or image is added.
        imgLayout.removeAllViews();

        //传入imgLayout的宽度，用来计算媒体视图的尺寸
        View mediaView = nativeAd.getAdMediaView(imgLayout, imgLayout.getWidth());

        //模板渲染的广告只放入媒体视图，不再渲染其他元素
        if (nativeAd.isNativeExpress()) {
            // A template-rendered ad gets only its media view with wrap-content height; it adds
            // nothing to the click list and leaves the text views as they were.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            imgLayout.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            return;
        } else if (mediaView != null) {
            LogUtils.d("自动媒体图");
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            imgLayout.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mClickView.add(mediaView);
        } else {
            LogUtils.d("自动媒体图11");
            // With no media view, the main image is loaded from its URL into a new
            // ATNativeImageView, which is made clickable instead.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            //没有媒体视图时，用主图地址自行显示大图
            ATNativeImageView imageView = new ATNativeImageView(mActivity);
            imageView.setImage(nativeAd.getMainImageUrl());
            imageView.setLayoutParams(params);
            imgLayout.addView(imageView, params);
            mClickView.add(imageView);
        }

        // The title, description and action button are all added to the click list, so tapping any
        // of them counts as a click on the ad.
        TextView titleTv = view.findViewById(mActivity.getResources().getIdentifier("title_tv_" + type, "id", mActivity.getPackageName()));
        titleTv.setText(nativeAd.getTitle());
        mClickView.add(titleTv);

        TextView descTv = view.findViewById(mActivity.getResources().getIdentifier("desc_tv_" + type, "id", mActivity.getPackageName()));
        descTv.setText(nativeAd.getDescriptionText());
        mClickView.add(descTv);

        TextView clickTv = view.findViewById(mActivity.getResources().getIdentifier("click_bn_" + type, "id", mActivity.getPackageName()));
        clickTv.setText(nativeAd.getCallToActionText());
        mClickView.add(clickTv);

        //按钮缩放动画
        ScaleAnimation animation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //动画的执行时间
        animation.setDuration(1000);
        // RESTART snaps back to normal size at each repeat instead of shrinking smoothly.
        animation.setRepeatMode(Animation.RESTART);
        // A count of 30 means 31 runs in all, so at 1000 ms each the button pulses for about 31
        // seconds and then stops.
        animation.setRepeatCount(30);
        //给按钮添加上动画效果
        clickTv.startAnimation(animation);

        ATNativeImageView logoImageView = view.findViewById(mActivity.getResources().getIdentifier("ad_logo_" + type, "id", mActivity.getPackageName()));
        // Clearing first stops a previous ad's choice icon from staying visible when the new ad
        // has none.
        logoImageView.setImageDrawable(null);
        LogUtils.d("getAdChoiceIconUrl" + nativeAd.getAdChoiceIconUrl());
        if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
            logoImageView.setImage(nativeAd.getAdChoiceIconUrl());
        }
        FrameLayout imageLayout = view.findViewById(mActivity.getResources().getIdentifier("native_ad_image_" + type, "id", mActivity.getPackageName()));
        // The icon slot is emptied each time so icons from earlier ads do not pile up.
        imageLayout.removeAllViews();

        /**
         * 广告图标：
         * 优先使用SDK提供的图标View；为空时用图标地址自行加载
         */
        View adLogo = nativeAd.getAdIconView();
        // Only the image this class loads itself joins the click list; an icon view supplied by
        // the SDK is added to the layout but not registered.
        ATNativeImageView iconImageView = new ATNativeImageView(mActivity);
        if (adLogo == null) {
            imageLayout.addView(iconImageView);
            iconImageView.setImage(nativeAd.getIconImageUrl());
            mClickView.add(iconImageView);
        } else {
            imageLayout.addView(adLogo);
        }
        /**
         * Ad from
         * 广告来源文字，有内容时显示，否则隐藏
         */
        TextView adFromTv = view.findViewById(mActivity.getResources().getIdentifier("native_ad_from_" + type, "id", mActivity.getPackageName()));
        // The source text is shown only when it is non-empty; null or "" hides the view.
        if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
            adFromTv.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
            adFromTv.setVisibility(View.VISIBLE);
        } else {
            adFromTv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示信息流广告
     * @param nativeItem
     */
    public void showNativeAdView(NativeAdData nativeItem) {
        // The ad view may still be attached from an earlier show, and adding it again without
        // removing it would throw.
        removeNativeAdViewFromWindow();
        nativeAdData = nativeItem;
        // The data item must hold an ad here, because the calls below use it directly.
        mNativeAd = nativeAdData.getNativeAd();
        //每次显示前都给SDK对象设置相关回调
        mNativeAd.setDislikeCallbackListener(this);
        mNativeAd.setNativeEventListener(this);
        mNativeAd.setAdDownloadListener(this);
        addNativeAdViewToWindow();
        // Marked visible before rendering, so updateNativeAdView treats the slot as shown from
        // this point on.
        mIsVisibility = View.VISIBLE;
        mNativeAd.renderAdView(anyThinkNativeAdView, this);
        /**
         * 注册可点击的视图
         */
        mNativeAd.prepare(anyThinkNativeAdView, getClickView(),null);
        // Reported right after prepare, without waiting for the SDK's impression callback.
        mINativeAdViewListener.onShow();
    }

    /**
     * Has an effect only while visible: it shows the current item again if it still has an ad, and
     * otherwise just detaches the view.
     */
    public void updateNativeAdView() {
        if (mIsVisibility == View.VISIBLE) {
            if (nativeAdData.getNativeAd() != null) {
                showNativeAdView(nativeAdData);
            } else {
                removeNativeAdViewFromWindow();
            }
        }
    }


    /**
     * Only GONE does any work; other values are just stored and never attach the view, and a value
     * other than VISIBLE also stops updateNativeAdView from redrawing.
     */
    public void setVisibility(int visibility){
        if (mContentView == null) {
            return;
        }
        mIsVisibility = visibility;
        if (visibility == View.GONE) {
            removeNativeAdViewFromWindow();
        }
    }

    /**
     * add NativeAdView To Window
     */
    public void addNativeAdViewToWindow() {
        if (anyThinkNativeAdView == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                viewWidth, viewHeight);
        // BOTTOM sets the vertical axis and CENTER adds horizontal centering, so the ad sits at
        // the bottom middle of the container.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // There is no parent check here, so callers must detach the view first, as
        // showNativeAdView does.
        mAdContainer.addView(anyThinkNativeAdView, lp);
    }


    /**
     * remove NativeAdView From Window
     */
    public void removeNativeAdViewFromWindow() {
        if (anyThinkNativeAdView == null) {
            return;
        }
        //清空广告视图中的内容
        anyThinkNativeAdView.removeAllViews();

        if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() != null) {
            mAdContainer.removeView(anyThinkNativeAdView);
        }
    }

    /**
     * Returns the live list, not a copy, so later renders change what the caller holds.
     */
    public List<View> getClickView() {
        return mClickView;
    }

    /**
     * Maps the ad type to the id suffix used for all lookups: NATIVE_INSERT gives 3 (e.g.
     * "title_tv_3"), and any other type, null included, falls back to 1.
     */
    private int getNativeTypeInt(AD_TYPE type) {
        if (type == AD_TYPE.NATIVE_BANNER) {
            return 1;
        } else if (type == AD_TYPE.NATIVE_BIG) {
            return 2;
        } else if (type == AD_TYPE.NATIVE_INSERT) {
            return 3;
        }

        return 1;
    }

    /**
     * Safe to call more than once; after the first call mNativeAd is null and later calls do
     * nothing.
     */
    public void onDestory() {
        if (mNativeAd == null) {
            return;
        }
        mNativeAd.destory();
        mNativeAd = null;
    }

    public void onResume() {
        if (mNativeAd != null) {
            LogUtils.d("onResume");
            mNativeAd.onResume();
            // A click seen since the last resume makes the data item load a new ad and notifies
            // the listener with a null view.
            if (isClick) {
                nativeAdData.loadAd();

                mINativeAdViewListener.onClick(null);
            }
        }
        // Reset even when no ad is held, so a click recorded before onDestory is dropped.
        isClick = false;
    }

    public void onPause() {
        // Does nothing once onDestory has cleared the ad.
        if (mNativeAd == null) {
            return;
        }
        LogUtils.d("onPause");
        mNativeAd.onPause();
    }


    /**
     * 广告展示回调
     *
     * @param entity
     * @param atAdInfo
     */
    @Override
    public void onAdImpressed(ATNativeAdView entity, ATAdInfo atAdInfo) {
        // Only logs; the listener's onShow was already sent from showNativeAdView.
        LogUtils.i("native ad onAdImpressed:\n" + atAdInfo.toString());
    }

    /**
     * 广告点击回调
     *
     * @param entity
     * @param atAdInfo
     */
    @Override
    public void onAdClicked(ATNativeAdView entity, ATAdInfo atAdInfo) {
        LogUtils.d("native ad onAdClicked:\n" + atAdInfo.toString());
        // Only records the click; the listener hears about it later, in onResume.
        isClick = true;
    }

    /**
     * 开始播放视频
     * @param nativeAdView
     */
    @Override
    public void onAdVideoStart(ATNativeAdView nativeAdView) {
        LogUtils.d("native ad onAdVideoStart");
    }

    /**
     * 视频播放结束
     * @param nativeAdView
     */
    @Override
    public void onAdVideoEnd(ATNativeAdView nativeAdView) {
        LogUtils.d("native ad onAdVideoEnd");
    }

    /**
     * 视频播放进度
     * @param nativeAdView
     * @param i
     */
    @Override
    public void onAdVideoProgress(ATNativeAdView nativeAdView, int i) {
        LogUtils.d("native ad onAdVideoProgress:" + i);
    }

    /**
     * 点击关闭按钮回调
     *
     * @param entity
     * @param atAdInfo
     */
    @Override
    public void onAdCloseButtonClick(ATNativeAdView entity, ATAdInfo atAdInfo) {
        LogUtils.d("native ad onAdCloseButtonClick");
        // Runs the same close path as the close image set up in the constructor.
        setVisibility(View.GONE);
        mINativeAdViewListener.onClose();
    }



    /**
     * 下载确认回调
     *
     * @param activity
     * @param adInfo
     * @param view
     * @param networkConfirmInfo
     */
    @Override
    public void onDownloadConfirm(Context activity, ATAdInfo adInfo, View view, ATNetworkConfirmInfo networkConfirmInfo) {
        // Only logs; this class does not act on the confirm request.
        LogUtils.d("onDownloadConfirm" + adInfo.toString());
    }

    /**
     * 广告开始下载的回调
     * @param adInfo
     * @param totalBytes
     * @param currBytes
     * @param fileName
     * @param appName
     */
    @Override
    public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
        // The download callbacks from here to onInstalled only log, and none of them changes this
        // object's state.
        LogUtils.d("onDownloadStart" + adInfo.toString() + fileName);
    }

    /**
     * 广告下载过程回调
     * @param adInfo
     * @param totalBytes
     * @param currBytes
     * @param fileName
     * @param appName
     */
    @Override
    public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.d("onDownloadUpdate" + fileName);
    }

    /**
     * 广告下载暂停回调
     * @param adInfo
     * @param totalBytes
     * @param currBytes
     * @param fileName
     * @param appName
     */
    @Override
    public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.d("onDownloadPause" + fileName);
    }

    /**
     * 广告下载完成回调
     * @param adInfo
     * @param totalBytes
     * @param fileName
     * @param appName
     */
    @Override
    public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
        LogUtils.d("onDownloadFinish" + fileName);
    }

    /**
     * 广告下载失败回调
     * @param adInfo
     * @param totalBytes
     * @param currBytes
     * @param fileName
     * @param appName
     */
    @Override
    public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
        LogUtils.d("onDownloadFail" + fileName);
    }

    /**
     * 安装完成
     * @param adInfo
     * @param fileName
     * @param appName
     */
    @Override
    public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
        LogUtils.d("onInstalled" + fileName);
    }

}
