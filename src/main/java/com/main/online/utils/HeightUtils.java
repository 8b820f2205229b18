/*
 * Sizes list views to fit their content. setGridViewHeight takes one item height per row, sums
 * them, adds the vertical spacing and writes the result into the grid's layout params.
 * setFixHeight returns early when the RecyclerView has no adapter.
 */
package com.main.online.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

public class HeightUtils {
    public static void setGridViewHeight(GridView gridView, int gridviewColumns) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int rows;
        int totalCount = listAdapter.getCount();
        // 计算行数
        if (totalCount % gridviewColumns==0) {
            rows = totalCount / gridviewColumns;
        } else {
            rows = (totalCount / gridviewColumns) + 1;
        }
        int onlindefaultheight=0;
        for (int i = 0; i < rows; i++) {
            // Measures the item at index i, using the first items' heights as the height of each
            // row.
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            onlindefaultheight+=listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing is counted rows + 1 times; with 3 rows and spacing 10, 40 is added to the summed
        // heights.
        params.height = onlindefaultheight + (gridView.getVerticalSpacing() * (rows +1));
        gridView.setLayoutParams(params);
    }

    public static void setFixHeight(RecyclerView listView) {
        RecyclerView.Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        for (int i = 0; i <listAdapter.getItemCount(); i++) {
            View listItem =  listView.getChildAt(i);
            L.e("x");
        }


    }
}
