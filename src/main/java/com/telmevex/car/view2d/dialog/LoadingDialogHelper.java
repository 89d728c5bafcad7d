/*
 * Inflates the loading layout once in the constructor and wraps it in a styled LoadingDialog on
 * request. The progress bar is given a maximum of 100 before the view becomes the dialog content.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mjoys.wxcar.R;

public class LoadingDialogHelper{
    public LoadingDialogHelper(Context context) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated once, so every dialog from createDialog uses this same view
        // instance, and getView returns it.
        view = (RelativeLayout) inflater.inflate(R.layout.loading, null);
    }
    
    private void setupContent(Dialog dialog) {
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // A maximum of 100 means any progress set on this bar reads as a percentage; for example,
        // 40 fills 40% of it.
        progressBar.setMax(100);
        dialog.setContentView(view);
    }
    
    public LoadingDialog createDialog(){
        LoadingDialog loadInfoDialog = new LoadingDialog(context, R.style.loding);
         setupContent(loadInfoDialog);
         return loadInfoDialog;
    }
    
    public View getView() {
        return view;
    }

    private Context context;
    public View view;
}
