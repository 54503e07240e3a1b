/* Stand-in for the ad SDK, which no registry here serves: only what this module calls, no network. */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing: there is no network here.
     */
    public void setImage(String url) {
    }
}
