/*
 * Animation callback for the seven-day reward dialog; only the end of the animation does anything.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the check mark has dropped in, it stays shown and the builder's listener claims the reward.
 */
class SevenDayAnimationListener implements Animation.AnimationListener {
    final SevenDayRewardClickListener clickListener;
    private final SevenDayRewardDialog dialog;
    private final ImageView iv;

    SevenDayAnimationListener(SevenDayRewardClickListener clickListener, SevenDayRewardDialog dialog, ImageView iv) {
        this.clickListener = clickListener;
        this.dialog = dialog;
        this.iv = iv;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        iv.setVisibility(View.VISIBLE);
        // Runs after the view is made visible and reaches the listener through the click
        // listener's builder, which must hold a non-null listener. It passes the dialog together
        // with BUTTON_POSITIVE.
        clickListener.builder.listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
