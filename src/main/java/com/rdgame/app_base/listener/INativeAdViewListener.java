/*
 * Three callbacks for one native ad view; NativeAdViewTest records onClick's View argument as
 * null.
 */
package com.rdgame.app_base.listener;

import android.view.View;

/**
 * Told when a native ad shows, closes or was clicked; the game hands it in.
 */
public interface INativeAdViewListener {
    void onShow();

    void onClose();

    void onClick(View view);
}
