/*
 * Runs the module end to end under Robolectric and prints results instead of asserting them. It
 * plays a rewarded video, then queues one CustomNativeAd so that the next native request is
 * filled, loads it through NativeAdData and shows it in a NativeAdView. It then prints the
 * rendered texts and whether the ad view sits in ad_container, clicks the close icon, and prints
 * how many views remain. The order of steps matters: ToastUtil.init comes before the video,
 * queueAd before loadAd, and loadAd before showNativeAdView.
 */
package com.example.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.example.lib_topon.R;
import com.rdgame.app_base.config.AD_TYPE;
import com.rdgame.app_base.listener.INativeAdViewListener;
import com.rdgame.app_base.utils.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Uses the module the way a game does; not a test. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ad_layout supplies ad_container, the parent the ad view is added to; without it the
        // findViewById lookups below return null.
        activity.setContentView(R.layout.ad_layout);
        // Must come before any VideoAd show, because VideoAdTest shows that a show with no ready
        // ad displays a toast.
        ToastUtil.init(activity);

        VideoAd videoAd = new VideoAd(activity, "rewarded_video");
        // The stub video fills every load at once, so the show that follows plays straight away
        // and, as VideoAdTest expects, prints result 0.
        videoAd.load();
        videoAd.show(result -> System.out.println("rewarded video result: " + result));

        CustomNativeAd ad = new CustomNativeAd();
        ad.setTitle("Puzzle Quest");
        ad.setDescriptionText("A new level every day");
        ad.setCallToActionText("Install");
        // ATNative serves queued ads in order and fails with no fill when its queue is empty, so
        // without this line data.getNativeAd() would be null.
        ATNative.queueAd(ad);
        NativeAdData data = new NativeAdData(activity, "native_big");
        data.loadAd();

        View content = LayoutInflater.from(activity).inflate(R.layout.native_ad_2, null);
        // Per NativeAdViewTest, the 600 and 400 become the width and height of the ad view's
        // layout params inside ad_container; this listener only prints.
        NativeAdView nativeAdView = new NativeAdView(activity, content, AD_TYPE.NATIVE_BIG, 600, 400, new INativeAdViewListener() {
            @Override
            public void onShow() {
                System.out.println("onShow");
            }

            @Override
            public void onClose() {
                System.out.println("onClose");
            }

            @Override
            public void onClick(View view) {
                System.out.println("onClick");
            }
        });
        nativeAdView.showNativeAdView(data);

        System.out.println("title: " + ((TextView) activity.findViewById(R.id.title_tv_2)).getText());
        System.out.println("description: " + ((TextView) activity.findViewById(R.id.desc_tv_2)).getText());
        System.out.println("call to action: " + ((TextView) activity.findViewById(R.id.click_bn_2)).getText());
        FrameLayout container = activity.findViewById(R.id.ad_container);
        // Expected to print true, since showNativeAdView adds the ad view to ad_container.
        System.out.println("ad view in ad_container: " + (nativeAdView.anyThinkNativeAdView.getParent() == container));

        activity.findViewById(R.id.close_iv_2).performClick();
        // Expected to print 0: the close icon removes the ad view and onClose prints first.
        System.out.println("ad views left in ad_container: " + container.getChildCount());
    }
}
