package com.example.ad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.rdgame.app_base.jni.CompletionHandler;
import com.rdgame.app_base.log.LogUtils;
import com.rdgame.app_base.utils.ToastUtil;

/**
 * Reports results through the handler as strings: "1" for a load or play failure or a close without
 * a reward, "0" for a close after a reward.
 */
public class VideoAd implements ATRewardVideoListener {
    private String mAdId;
    private Activity mActivity;
    private boolean isReward = false;
    ATRewardVideoAd mRewardVideoAd;
    /**
     * Static, so a newer VideoAd's show() replaces the handler that every instance reports to.
     */
    public static CompletionHandler<String> mCompletionHandler;

    public VideoAd(Activity activity, String adID) {
        mActivity = activity;
        mAdId = adID;
        mRewardVideoAd = new ATRewardVideoAd(mActivity, mAdId);
        mRewardVideoAd.setAdListener(this);
    }

    public void load() {
        mRewardVideoAd.load();
    }

    public void show(CompletionHandler<String> completionHandler) {
        // The handler is replaced before the ad shows, so results from an earlier request reach
        // the new handler.
        mCompletionHandler = completionHandler;
        isReward = false;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the ad is not ready, a load starts but nothing shows automatically; the
                // caller must call show again.
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(mActivity);
                } else {
                    ToastUtil.showToast("激励视频加载中");
                    mRewardVideoAd.load();
                }
            }
        });
    }

    //激励视频广告资源有了
    @Override
    public void onRewardedVideoAdLoaded() {
        LogUtils.d("广告加载成功==========");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        LogUtils.d("onRewardedVideoAdFailed:"+adError.getFullErrorInfo());

        // A load failure also completes the current handler; the reload after a close finds the
        // handler cleared.
        if (mCompletionHandler != null)
            mCompletionHandler.complete("1");
    }

    //开始播放激励视频
    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        LogUtils.d("视频广告播放开始");
    }

    //激励视频播放结束
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        LogUtils.d("视频广告播放结束");
    }

    //激励视频播放失败
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        LogUtils.d("onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());

        if (mCompletionHandler != null)
            mCompletionHandler.complete("1");
        mCompletionHandler = null;
    }

    //关闭激励视频，已获得奖励时通知成功
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        // Reloads right away, so the next show() can find an ad ready.
        load();
        // Closing without a reward reports "1"; either way the handler is cleared, so each show gets
        // one result.
        if (!isReward) {
            if (mCompletionHandler != null)
                mCompletionHandler.complete("1");
            mCompletionHandler = null;
            return;
        }
        LogUtils.d("关闭视频广告, 是否发放奖励:" + isReward);
        if (mCompletionHandler != null)
            mCompletionHandler.complete("0");
        mCompletionHandler = null;
    }

    //激励视频点击回调
    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        LogUtils.d("视频广告点击");
    }

    //激励视频奖励回调
    @Override
    public void onReward(ATAdInfo atAdInfo) {
        // onReward sets the flag and onRewardedVideoAdClosed reads it, so the reward is reported
        // when the ad closes.
        isReward = true;
        LogUtils.d("视频广告播放完成");
    }

    public void destroy() {

    }
}
