/*
 * Three native ad formats, which the tests pair with layouts native_ad_1, native_ad_2 and
 * native_ad_3, in that order.
 */
package com.rdgame.app_base.config;

public enum AD_TYPE {
    NATIVE_BANNER,
    NATIVE_BIG,
    NATIVE_INSERT
}
