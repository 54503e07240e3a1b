/*
 * Tests NativeAdView against the SDK stubs. Each test queues CustomNativeAd content with
 * ATNative.queueAd, loads it through one shared NativeAdData, and shows it in a NativeAdView built
 * on an inflated native_ad_N layout. It then reads the rendered TextViews, the children of
 * ad_container, the ad view's layout params and the click-view list. Every listener callback
 * appends to calls, so assertions compare whole event sequences such as show then close. A load
 * with nothing queued fails with no fill and leaves the data's ad null, and several tests use this
 * on purpose.
 */
package com.example.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.example.lib_topon.R;
import com.rdgame.app_base.config.AD_TYPE;
import com.rdgame.app_base.listener.INativeAdViewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {
    /**
     * Listener events in arrival order; a click also records its view, so a null view appears as
     * "click null".
     */
    private final List<String> calls = new ArrayList<>();
    private final INativeAdViewListener listener = new INativeAdViewListener() {
        @Override
        public void onShow() {
            calls.add("show");
        }

        @Override
        public void onClose() {
            calls.add("close");
        }

        @Override
        public void onClick(View view) {
            calls.add("click " + view);
        }
    };
    private Activity activity;
    private FrameLayout container;
    private NativeAdData data;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ad_layout);
        container = activity.findViewById(R.id.ad_container);
        // One NativeAdData per test, reused for every reload, so each later loadAd replaces or
        // clears the ad that the view reads.
        data = new NativeAdData(activity, "native");
    }

    /**
     * Content with texts and an icon URL but no media view, icon view or ad-from text, the case
     * where the tests expect the view to supply its own image views and hide the from label.
     */
    private CustomNativeAd ad() {
        CustomNativeAd ad = new CustomNativeAd();
        ad.setTitle("title");
        ad.setDescriptionText("desc");
        ad.setCallToActionText("install");
        ad.setIconImageUrl("icon.png");
        return ad;
    }

    /**
     * Queue, load, inflate, build and show, in that order; the fixed size of 300 by 200 is what
     * the layout-param assertions check against.
     */
    private NativeAdView show(AD_TYPE type, int layout, CustomNativeAd ad) {
        ATNative.queueAd(ad);
        data.loadAd();
        View content = LayoutInflater.from(activity).inflate(layout, null);
        NativeAdView view = new NativeAdView(activity, content, type, 300, 200, listener);
        view.showNativeAdView(data);
        return view;
    }

    /**
     * Searches the whole activity, so it finds ad texts only while the ad view is attached to
     * ad_container.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadGivesTheServedAdAndNullWhenNothingIsServed() {
        ATNative.queueAd(ad());
        data.loadAd();
        assertNotNull(data.getNativeAd());

        // Nothing is queued now, so the request fails and NativeAdData clears its ad rather than
        // keeping the first one.
        data.loadAd();
        assertNull(data.getNativeAd());
    }

    @Test
    public void showRendersTextsIntoContainerAndRegistersClickViews() {
        NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad());

        assertEquals("title", text(R.id.title_tv_2));
        assertEquals("desc", text(R.id.desc_tv_2));
        assertEquals("install", text(R.id.click_bn_2));
        // The from label is hidden because ad() sets no ad-from text.
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_from_2).getVisibility());
        assertEquals(1, container.getChildCount());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.anyThinkNativeAdView.getLayoutParams();
        assertSame(container, view.anyThinkNativeAdView.getParent());
        assertEquals(300, lp.width);
        assertEquals(200, lp.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, lp.gravity);
        // A single show gives exactly one onShow and nothing else.
        assertEquals(List.of("show"), calls);

        ViewGroup media = activity.findViewById(R.id.img_iv_2);
        ViewGroup icon = activity.findViewById(R.id.native_ad_image_2);
        // With no media view given, the media container is expected to hold an ATNativeImageView
        // that the view created itself.
        assertTrue(media.getChildAt(0) instanceof ATNativeImageView);
        // Expected click order: media, title, description, call to action, then the image the view
        // made for the icon URL.
        assertEquals(List.of(media.getChildAt(0), activity.findViewById(R.id.title_tv_2), activity.findViewById(R.id.desc_tv_2),
                activity.findViewById(R.id.click_bn_2), icon.getChildAt(0)), view.getClickView());
    }

    @Test
    public void mediaViewAdFromAndSdkIconAreUsedWhereTheAdGivesThem() {
        CustomNativeAd ad = ad();
        View mediaView = new View(activity);
        View iconView = new View(activity);
        ad.setAdMediaView(mediaView);
        ad.setAdIconView(iconView);
        ad.setAdFrom("from");
        NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad);

        assertSame(activity.findViewById(R.id.img_iv_2), mediaView.getParent());
        assertSame(activity.findViewById(R.id.native_ad_image_2), iconView.getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_from_2).getVisibility());
        assertEquals("from", text(R.id.native_ad_from_2));
        // When the SDK provides its own icon view, no icon entry is expected in the click list,
        // only media and the three texts.
        assertEquals(List.of(mediaView, activity.findViewById(R.id.title_tv_2), activity.findViewById(R.id.desc_tv_2),
                activity.findViewById(R.id.click_bn_2)), view.getClickView());
    }

    @Test
    public void templateAdGetsOnlyItsMediaView() {
        CustomNativeAd ad = ad();
        View mediaView = new View(activity);
        ad.setAdMediaView(mediaView);
        ad.setNativeExpress(true);
        NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad);

        assertSame(activity.findViewById(R.id.img_iv_2), mediaView.getParent());
        // A template ad gets only its media view placed, so the title text stays empty and nothing
        // is registered for clicks.
        assertEquals("", text(R.id.title_tv_2));
        assertTrue(view.getClickView().isEmpty());
    }

    @Test
    public void bannerAndInsertRenderIntoTheirOwnViews() {
        // Each AD_TYPE is expected to fill the ids with its own suffix: banner uses _1, insert
        // uses _3.
        show(AD_TYPE.NATIVE_BANNER, R.layout.native_ad_1, ad());
        assertEquals("title", text(R.id.title_tv_1));

        show(AD_TYPE.NATIVE_INSERT, R.layout.native_ad_3, ad());
        assertEquals("title", text(R.id.title_tv_3));
    }

    @Test
    public void closeButtonAndSdkCloseEachRemoveTheAdAndCallOnClose() {
        NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad());
        // First close path: the layout's own close icon removes the ad view and calls onClose
        // once.
        activity.findViewById(R.id.close_iv_2).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("show", "close"), calls);

        // The first ad was used by the earlier load, so a fresh one is queued and loaded before
        // showing again.
        ATNative.queueAd(ad());
        data.loadAd();
        view.showNativeAdView(data);
        // Second close path: the SDK's dislike callback, called directly, must have the same
        // effect as the close icon.
        view.onAdCloseButtonClick(view.anyThinkNativeAdView, new ATAdInfo());
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("show", "close", "show", "close"), calls);
    }

    @Test
    public void updateWhileVisibleRendersAgainWithOneIconForUrlAndSdkIcon() {
        CustomNativeAd withIconView = ad();
        withIconView.setAdIconView(new View(activity));
        for (CustomNativeAd ad : List.of(ad(), withIconView)) {
            NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad);
            // Two updates while visible must render again without stacking icons, for both a URL
            // icon and an SDK icon view.
            view.updateNativeAdView();
            view.updateNativeAdView();

            ViewGroup icon = view.anyThinkNativeAdView.findViewById(R.id.native_ad_image_2);
            assertEquals(1, icon.getChildCount());
            assertEquals(1, container.getChildCount());
            // Hiding removes the ad from ad_container, so the next loop pass again starts from
            // zero children and expects one.
            view.setVisibility(View.GONE);
        }
    }

    @Test
    public void updateDoesNothingWhenGoneAndRemovesTheAdWhenReloadFailed() {
        NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad());
        view.setVisibility(View.GONE);
        // Hiding removed the ad without calling onClose, and an update while the view is gone must
        // not bring the ad back.
        view.updateNativeAdView();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("show"), calls);

        // data still holds the first ad, so showing again needs no new load and adds a second
        // onShow.
        view.showNativeAdView(data);
        // Nothing is queued, so this reload fails and clears the data's ad; the update that
        // follows then removes the ad view without calling onClose.
        data.loadAd();
        view.updateNativeAdView();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("show", "show"), calls);
    }

    @Test
    public void clickThenResumeReloadsAndReportsOnce() {
        NativeAdView view = show(AD_TYPE.NATIVE_BIG, R.layout.native_ad_2, ad());
        NativeAd first = data.getNativeAd();
        // The title is a registered click view, so this click reaches onAdClicked and then the
        // listener, recorded with a null view.
        activity.findViewById(R.id.title_tv_2).performClick();
        ATNative.queueAd(ad());

        // After a click, resuming is expected to load a new ad object; the queued ad fills that
        // load.
        view.onResume();
        assertNotSame(first, data.getNativeAd());
        assertNotNull(data.getNativeAd());
        view.onResume();
        // Neither resume adds an onShow, and the second resume does not report the click again.
        assertEquals(List.of("show", "click null"), calls);

        // Calling onDestory twice must not throw.
        view.onDestory();
        view.onDestory();
    }
}
