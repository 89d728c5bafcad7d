/*
 * Handles a tap on the seven-day reward button. It finds the check image for the builder's current
 * day, plays the redraw_7day_down animation on it, and hands the dialog and image to a
 * SevenDayAnimationListener for the animation's callbacks.
 */
package com.telmevex.car.view2d.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mjoys.wxcar.R;

class SevenDayRewardClickListener implements View.OnClickListener{
    private final SevenDayRewardDialog dialog;
    
    SevenDayRewardClickListener(SevenDayRewardDialogBuilder builder, SevenDayRewardDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
    final SevenDayRewardDialogBuilder builder;
    
    @Override
    public void onClick(View v) {
        // builder.day indexes checkIds, so it must lie between 0 and 6 or this throws
        // ArrayIndexOutOfBoundsException. builder.view is only set once build has run setupView.
        ImageView iv = (ImageView)builder.view.findViewById(SevenDayRewardDialogBuilder.checkIds[builder.day]);
        
        // Loaded from the builder's context on every tap, so each tap gets a fresh animation
        // instance.
        Animation animation = AnimationUtils.loadAnimation(builder.context, R.anim.redraw_7day_down);  
        animation.setAnimationListener(new SevenDayAnimationListener(this, dialog, iv));
        iv.startAnimation(animation);
    }
}
