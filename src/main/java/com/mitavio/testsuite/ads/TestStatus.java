/*
 * Each status carries four resource ids: an icon, a background color, a text color and a badge
 * drawable. TEST_FAILED and WARNING use the same four resources, so they look identical, and
 * UN_TESTING shares its badge with OK.
 */
package com.mitavio.testsuite.ads;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.mitavio.testsuite.R;

public enum TestStatus {
    UN_TESTING(R.drawable.adts_icon_question, R.color.adts_F5F6FB, R.color.adts_46A8EE,
            R.drawable.adts_home_adn_success),
    TEST_FAILED(R.drawable.adts_icon_warning, R.color.adts_FEF7E6,
            R.color.adts_F8B400, R.drawable.adts_home_adn_warning),
    WARNING(R.drawable.adts_icon_warning, R.color.adts_FEF7E6, R.color.adts_F8B400,
            R.drawable.adts_home_adn_warning),
    ERROR(R.drawable.adts_icon_alert, R.color.adts_14DF2E30, R.color.adts_DF2E30,
            R.drawable.adts_home_adn_failed),
    OK(R.drawable.adts_icon_successfull, R.color.adts_1A0CA050,
            R.color.adts_0CA050, R.drawable.adts_home_adn_success);

    /**
     * These are ints naming resources, which need a Context or Resources to become a drawable or
     * color.
     */
    @DrawableRes
    public final int iconRes;
    @ColorRes
    public final int bgColorRes;
    @ColorRes
    public final int textColorRes;
    @DrawableRes
    public final int badgeRes;

    TestStatus(@DrawableRes int iconRes, @ColorRes int bgColorRes,
               @ColorRes int textColorRes, @DrawableRes int badgeRes) {
        this.iconRes = iconRes;
        this.bgColorRes = bgColorRes;
        this.textColorRes = textColorRes;
        this.badgeRes = badgeRes;
    }
}
