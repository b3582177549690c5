/*
 * Builds, shows and returns a loading dialog with an animated image and a message; the caller
 * keeps the returned dialog to dismiss it later. The back button can cancel it, but touching
 * outside cannot.
 */
package com.telvino.onlinemeeting.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvino.onlinemeeting.R;

public class LoadingDialogUtil {

    public static Dialog createLoadingDialog(Context context,String message){
        View v = LayoutInflater.from(context).inflate(R.layout.activity_loading_dialog, null);
        Dialog dialog = new Dialog(context, R.style.progressdialog);

        ImageView imageView =  v.findViewById(R.id.dialog_img);
        // The cast requires the layout's image drawable to be an AnimationDrawable; otherwise it
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        TextView tipTextView = v.findViewById(R.id.loading_message);
        tipTextView.setText(message);
        // The content is laid out at 200 by 200 pixels.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                200, 200);
        dialog.setContentView(v, p);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

}
