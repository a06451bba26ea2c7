/*
 * A Dialog subclass whose static factory builds one with the CustomProgressDialog style, sets the
 * given view as its content and centers its window.
 */
package com.ralsavo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ralsavo.lgbb.R;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        super(context);
    }

    public FullScreenDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds only the most recent dialog; each createDialog call overwrites it.
     */
    private static FullScreenDialog dialog = null;

    public static  FullScreenDialog createDialog(Context context, View view) {
        dialog = new FullScreenDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

}
