/*
 * Builds a horizontal title bar in code. On the left sits a text that calls onBackPressed on the
 * hosting activity; the rest is a centred 18sp title. Callers change both texts through the two
 * setters after construction.
 */
package com.main.online.view.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.online.R;

/**
 * The screen's title bar: a left text that goes back and the title.
 */
public class TitleBar extends LinearLayout {
    private final TextView leftText;
    private final TextView titleText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftText.setText(R.string.back);
        // 12dp converted to pixels and truncated: at density 1.5 this is 18 pixels on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftText.setPadding(pad, pad, pad, pad);
        // The cast needs the view's context to be the Activity itself; any other context makes the
        // click throw ClassCastException.
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the width the left text leaves, so its centre
        // gravity centres the title within that remainder, not across the whole bar.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setLeftText(int resId) {
        leftText.setText(resId);
    }
}
