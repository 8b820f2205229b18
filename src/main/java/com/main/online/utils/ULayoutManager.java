/*
 * Builds vertical RecyclerView layout managers, either one column or a two-column grid, whose
 * canScrollVertically answer is fixed at creation. Passing false stops the list from scrolling by
 * itself, so an enclosing scroll container takes the vertical drags; the one-argument forms always
 * return true. The grid methods return the LinearLayoutManager supertype, so callers that need
 * span settings must cast to GridLayoutManager.
 */
package com.main.online.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ULayoutManager {

    //RecyclerView滑动防冲突
    public static LinearLayoutManager getLayoutManager(Context context) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    //RecyclerView滑动防冲突
    public static LinearLayoutManager getLayoutManager(Context context, boolean isTrue) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // isTrue is captured when the manager is created, so changing whether the list can
                // scroll needs a new manager.
                return isTrue;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    //RecyclerView滑动防冲突
    public static LinearLayoutManager getGridLayoutManager(Context context) {
        // The arguments give 2 spans, vertical orientation and no reverse layout; the
        // setOrientation call below repeats that orientation.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    //RecyclerView滑动防冲突
    public static LinearLayoutManager getGridLayoutManager(Context context, boolean isTrue) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return isTrue;
            }
        };
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return mLayoutManager;
    }
}
