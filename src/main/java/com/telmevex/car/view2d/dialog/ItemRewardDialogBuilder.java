/*
 * Builds a popup dialog that lists three item counts from a raw map, with an OK button that closes
 * it and notifies the listener.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;

import java.util.HashMap;

/**
 * Builds the hourly item reward dialog; counts maps "item1".."item3" to the number of each item.
 */
public class ItemRewardDialogBuilder {
    public ItemRewardDialogBuilder(Context context, HashMap counts) {
        this.context = context;
        this.counts = counts;
    }

    public ItemRewardDialogBuilder setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context, R.style.popup);
        // The layout is set first so the three text views below exist. Each count is concatenated
        // as it is, so a map of {item1=2} shows 导弹 x 2 and a missing key prints null.
        dialog.setContentView(R.layout.dialog_item_reward);
        ((TextView) dialog.findViewById(R.id.item_reward_item1)).setText("导弹 x " + counts.get("item1"));
        ((TextView) dialog.findViewById(R.id.item_reward_item2)).setText("地雷 x " + counts.get("item2"));
        ((TextView) dialog.findViewById(R.id.item_reward_item3)).setText("护盾 x " + counts.get("item3"));
        dialog.findViewById(R.id.item_reward_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, which must be set by then since it is
                // called without a null check.
                dialog.dismiss();
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        return dialog;
    }

    private final Context context;
    private final HashMap counts;
    private DialogInterface.OnClickListener listener;
}
