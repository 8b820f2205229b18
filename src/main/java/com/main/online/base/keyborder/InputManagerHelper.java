/*
 * Used as attachToActivity(...).bind(...).offset(...). offset may come after bind because the
 * listener reads it at each layout pass, and while offset is still 0 the view never scrolls.
 */
package com.main.online.base.keyborder;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the last bound view above the soft keyboard by scrolling the first bound view, by at most
 * the offset.
 */
public class InputManagerHelper {
    private final Activity activity;
    private View[] views;
    private int offset;

    private InputManagerHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    /**
     * Needs at least one view. views[0] is the one that scrolls and the last view is the one kept
     * visible, so a single view plays both roles.
     */
    public InputManagerHelper bind(View... views) {
        this.views = views;
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                View last = InputManagerHelper.this.views[InputManagerHelper.this.views.length - 1];
                int[] location = new int[2];
                last.getLocationInWindow(location);
                View scroller = InputManagerHelper.this.views[0];
                // Adding the current scroll gives the overlap as if the scroller were unscrolled,
                // for a last view inside it. Example: top 850, height 50, visible bottom 700 and
                // scrollY 0 give 200; with offset 150 it scrolls to 150.
                int covered = location[1] + last.getHeight() - visible.bottom + scroller.getScrollY();
                boolean keyboardShown = root.getHeight() - visible.bottom > 0;
                scroller.scrollTo(0, keyboardShown && covered > 0 ? Math.min(covered, offset) : 0);
            }
        });
        return this;
    }

    public InputManagerHelper offset(int offset) {
        this.offset = offset;
        return this;
    }
}
