/*
 * Adds the space above each row except the first, so the gaps fall only between rows.
 */
package com.mitavio.testsuite.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the rows of a list.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The first row gets position 0 and a view being removed gets -1. Neither receives an
        // offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
