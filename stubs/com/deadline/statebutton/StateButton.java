// Stand-in for StateButton: a button whose background tells enabled, pressed and disabled apart.
package com.deadline.statebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // The state colors are fixed here, where the library reads them from XML attributes.
        background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.rgb(189, 189, 189)));
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(21, 101, 192)));
        background.addState(new int[]{}, new ColorDrawable(Color.rgb(30, 136, 229)));
        setBackground(background);
        setTextColor(Color.WHITE);
    }
}
