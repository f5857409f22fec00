package com.talneto.whitecrow.appilication.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talneto.whitecrow.util.TextFormatter;

/**
 * Text view that passes all of its text through TextFormatter before showing it.
 */
public class PersianNumberTextView extends AppCompatTextView {

    public PersianNumberTextView(Context context) {
        super(context);
    }

    public PersianNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersianNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PersianNumberTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleRes is not passed on, because the three-argument super constructor is used.
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every setText call, including text set from XML, goes through TextFormatter. A null text
        // throws here, since toString is called on it.
        super.setText(TextFormatter.format(text.toString()), type);
    }
}
