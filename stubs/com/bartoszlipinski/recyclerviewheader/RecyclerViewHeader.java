package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the header library: a layout laid in a FrameLayout over the top of its RecyclerView
 * (the bottom when the list is reversed). The list leaves room for it beside its first row, and it
 * moves with that row as the list scrolls.
 */
public final class RecyclerViewHeader extends LinearLayout {
    /** The list the header is attached to. */
    public RecyclerView recyclerView;
    /** Whether the list is laid out in reverse. */
    public boolean reversed;
    /** Whether the header is attached. */
    public boolean attached;

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupAlignment(RecyclerView recyclerView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = this.reversed ? Gravity.BOTTOM : Gravity.TOP;
        setLayoutParams(params);
    }

    public final void setupHeader(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                boolean firstRow = layoutManager instanceof GridLayoutManager
                        ? ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanGroupIndex(position, ((GridLayoutManager) layoutManager).getSpanCount()) == 0
                        : position == 0;
                if (firstRow && RecyclerViewHeader.this.reversed) {
                    outRect.bottom = getMeasuredHeight();
                } else if (firstRow) {
                    outRect.top = getMeasuredHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View first = recyclerView.getLayoutManager().findViewByPosition(0);
                int height = getMeasuredHeight();
                if (first == null) {
                    setTranslationY(RecyclerViewHeader.this.reversed ? height : -height);
                    return;
                }
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
                if (RecyclerViewHeader.this.reversed) {
                    setTranslationY(first.getBottom() + margins.bottomMargin + height - recyclerView.getHeight());
                } else {
                    setTranslationY(first.getTop() - margins.topMargin - height);
                }
            }
        });
    }
}
