/*
 * Shows a full-screen, undimmed progress dialog built from the progress_bar layout, with an
 * optional title. The last dialog shown is kept in a field so callers can reach it through
 * getDialog. showProgress and showProgressNoTitle fill in the missing arguments and end up in
 * showProgressWithListener.
 */
package com.belreto.en.qbits.emenu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.reportes.R;

public final class ProgressDialogHelper {

    /**
     * Each show replaces this field, so an earlier dialog stays on screen unless its caller
     * dismisses it.
     */
    private Dialog dialog;
    public Dialog getDialog() {
        return dialog;
    }

    public Dialog showProgressWithListener(Context context, CharSequence title, boolean cancelable, DialogInterface.OnCancelListener listener) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = li.inflate(R.layout.progress_bar, null);

        // A null title keeps the text from the layout.
        if (title != null) {
            ((TextView) myView.findViewById(R.id.id_title)).setText(title);
        }
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(myView);
        dialog.setCancelable(cancelable);
        // A null listener means cancelling only closes the dialog.
        dialog.setOnCancelListener(listener);


        dialog.show();
        if (dialog != null) {
            Window window = dialog.getWindow();
            //noinspection ConstantConditions
            if (window != null) {
                // A transparent background, full-screen size and zero dim leave only the inflated
                // view visible, without darkening the screen behind it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams params = window.getAttributes();
                window.setDimAmount(0);
                window.setAttributes(params);
            }
        }
        return dialog;
    }

    public Dialog showProgressNoTitle(Context context, boolean cancelable) {
        return showProgress(context, null, cancelable);
    }





    public Dialog showProgress(Context context, CharSequence title, boolean cancelable) {
        return showProgressWithListener(context, title, cancelable, null);
    }
}
