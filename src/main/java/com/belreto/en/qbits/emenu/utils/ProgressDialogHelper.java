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

    private Dialog dialog;
    public Dialog getDialog() {
        return dialog;
    }

    public Dialog showProgressWithListener(Context context, CharSequence title, boolean indeterminate, DialogInterface.OnCancelListener listener) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = li.inflate(R.layout.progress_bar, null);

        if (title != null) {
            ((TextView) myView.findViewById(R.id.id_title)).setText(title);
        }
        dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(myView);
        dialog.setCancelable(indeterminate);
        dialog.setOnCancelListener(listener);


        dialog.show();
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            //noinspection ConstantConditions
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams params = window.getAttributes();
                window.setDimAmount(0);
                window.setAttributes(params);
            }
        }
        return dialog;
    }

    public Dialog showProgressNoTitle(Context context, boolean indeterminate) {
        return showProgress(context, null, indeterminate);
    }





    public Dialog showProgress(Context context, CharSequence title, boolean indeterminate) {
        return showProgressWithListener(context, title, indeterminate, null);
    }
}
