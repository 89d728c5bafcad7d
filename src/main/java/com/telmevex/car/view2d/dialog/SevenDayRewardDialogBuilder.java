/*
 * Builds the seven-day reward dialog from a zero-based day index. setupView inflates the layout
 * and sets each day's markers: done for earlier days, an animated to-do marker for the current
 * day, and nothing for later days. build then starts the button flash and attaches the click
 * handler when a listener is set. The inflated view and the day stay in package-private fields
 * that SevenDayRewardClickListener reads.
 */
package com.telmevex.car.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mjoys.wxcar.R;

public class SevenDayRewardDialogBuilder{
    public SevenDayRewardDialogBuilder(Context context,int day) {
        super();
        this.context = context;
        this.day = day;
    }
    
    /**
     * The three arrays run in parallel: index i holds the views for day i+1, and all have seven
     * entries to match the loop below.
     */
    private static final int[] doneIds = new int[]{
        R.id.reward_7day_1day_done, R.id.reward_7day_2day_done, R.id.reward_7day_3day_done,
        R.id.reward_7day_4day_done, R.id.reward_7day_5day_done, R.id.reward_7day_6day_done,
        R.id.reward_7day_7day_done
    };
    private static final int[] todoIds = new int[]{
        R.id.reward_7day_1day_do, R.id.reward_7day_2day_do, R.id.reward_7day_3day_do,
        R.id.reward_7day_4day_do, R.id.reward_7day_5day_do, R.id.reward_7day_6day_do,
        R.id.reward_7day_7day_do
    };
    static final int[] checkIds = new int[]{
        R.id.reward_7day_1day_gou, R.id.reward_7day_2day_gou, R.id.reward_7day_3day_gou,
        R.id.reward_7day_4day_gou, R.id.reward_7day_5day_gou, R.id.reward_7day_6day_gou, 
        R.id.reward_7day_7day_gou
    };
    
    private void setupView(SevenDayRewardDialog dialog) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_7_day_reward, null);
        // Every marker is hidden first, then only the relevant ones are shown. For example, with
        // day=2, indices 0 and 1 show done, index 2 shows the to-do marker with its circle
        // animation, and 3 to 6 stay hidden. With day at 7 or more, all seven show done and no
        // to-do marker appears; with a negative day, every marker stays hidden.
        for(int i=0; i<7; ++i){
            view.findViewById(doneIds[i]).setVisibility(View.INVISIBLE);
            view.findViewById(todoIds[i]).setVisibility(View.INVISIBLE);
            // Check marks always start hidden; only the click handler's animation targets them
            // afterwards.
            view.findViewById(checkIds[i]).setVisibility(View.INVISIBLE);
            if(i<day){
                view.findViewById(doneIds[i]).setVisibility(View.VISIBLE);
            }else if(i == day){
                view.findViewById(todoIds[i]).setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.reward_7days_circle);  
                // setAnimation only attaches the animation, so it runs once the view is drawn,
                // which happens after the dialog is shown.
                view.findViewById(todoIds[i]).setAnimation(anim);
            }
        }
        
        // The view is kept in the field as well, because build and the click handler look up views
        // through it after this call.
        dialog.setContentView(view);
    }
    
    public SevenDayRewardDialog build() {
        SevenDayRewardDialog dialog = new SevenDayRewardDialog(context, R.style.popup);
        setupView(dialog);
        
        // Requires setupView to have run, since view is null before that. The cast fails unless
        // the flash view's background is an AnimationDrawable.
        AnimationDrawable animBuy = (AnimationDrawable) view.findViewById(R.id.reward_7day_btn_flash).getBackground();
        animBuy.start();
        
        // Without a listener the reward button gets no click handler, so tapping it does nothing.
        if(listener != null){
            view.findViewById(R.id.reward_7day_btn).setOnClickListener(new SevenDayRewardClickListener(this, dialog));
        }
        return dialog;
    }
    
    public SevenDayRewardDialogBuilder setListener(DialogInterface.OnClickListener listener){
        this.listener = listener;
        return this;
    }
    
    /**
     * Package-private so SevenDayRewardClickListener can read the context, day and inflated view.
     */
    Context context;
    int day;
    View view;
    DialogInterface.OnClickListener listener;
}
