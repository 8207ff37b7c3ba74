package com.belreto.en.qbits.emenu.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;

public class CustomTextView extends v_2 {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
