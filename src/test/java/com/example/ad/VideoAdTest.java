/*
 * Tests VideoAd against the stub ATRewardVideoAd, whose loads fill at once and whose shows run
 * straight through reward and close, and collects what VideoAd hands its completion handler. A
 * played, rewarded video is expected to report "0". A close without reward, a load failure or a
 * play failure each report "1". Every close is expected to start a new load, seen as isAdReady
 * turning true again. setUp initialises ToastUtil because a show with no ready ad displays a
 * toast.
 */
package com.example.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.rdgame.app_base.utils.ToastUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    private final List<String> results = new ArrayList<>();
    private VideoAd videoAd;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.init(activity);
        videoAd = new VideoAd(activity, "video");
    }

    @Test
    public void loadedAdPlaysReportsRewardAndReloadsAfterClose() {
        videoAd.load();
        videoAd.show(results::add);

        assertEquals(List.of("0"), results);
        // Showing left the stub not ready, so true here shows that the close callback started a
        // new load.
        assertTrue(videoAd.mRewardVideoAd.isAdReady());
    }

    @Test
    public void showBeforeReadyToastsAndLoadsThenNextShowPlays() {
        videoAd.show(results::add);

        // A show with no ready ad displays this loading message, starts a load and reports nothing
        // to the handler.
        assertEquals("激励视频加载中", ShadowToast.getTextOfLatestToast());
        assertTrue(videoAd.mRewardVideoAd.isAdReady());
        assertTrue(results.isEmpty());

        videoAd.show(results::add);
        assertEquals(List.of("0"), results);
    }

    @Test
    public void failuresAndCloseWithoutRewardReportOneAndCloseReloads() {
        // The handler field is static and set directly, so callbacks can be fired without going
        // through show.
        VideoAd.mCompletionHandler = results::add;
        assertFalse(videoAd.mRewardVideoAd.isAdReady());

        // Closing when no reward came first reports "1" and still starts a reload.
        videoAd.onRewardedVideoAdClosed(new ATAdInfo());
        assertEquals(List.of("1"), results);
        assertTrue(videoAd.mRewardVideoAd.isAdReady());

        results.clear();
        VideoAd.mCompletionHandler = results::add;
        videoAd.onRewardedVideoAdFailed(new AdError("2001", "load failed"));
        videoAd.onRewardedVideoAdPlayFailed(new AdError("2002", "play failed"), new ATAdInfo());
        // Each failure reports its own "1"; neither is merged with the other.
        assertEquals(List.of("1", "1"), results);
    }
}
