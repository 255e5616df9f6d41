/*
 * Computes per-item spacing for RecyclerView lists. It picks one of ten layouts from the type code
 * given at construction and the adapter position of each child. Most two-column layouts split the
 * gap by position parity: even and odd items get a full gap on one side and half a gap on the
 * other, so the two halves meet in the middle. Sides that a branch does not set are left as they
 * were, and a type outside 0 to 9 adds no offset.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView的Item的offset值 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels. Halves and thirds use integer division, so a space of 5 gives 2 for space/2
     * and 1 for space/3.
     */
    private int space;

    /**
     * Layout code, compared against the constants below and against the bare values 8 and 9 in
     * getItemOffsets.
     */
    private int type;

    private int TYPE_NORMAL = 0;
    private int TYPE_SPACE_SPECIAL = 1;
    private int TYPE_SPACE_SEARCH = 2;
    private int TYPE_SPACE_COLLECT = 3;
    private int TYPE_SPACE_ARCHIVES = 4;
    private int TYPE_CART_OUYU = 5;
    private int TYPE_COMMODITY_MAIN = 6;
    private int TYPE_USER_ALBUM = 7;

    /** A two-column grid with a 5dp gap (the travel lists). */
    public SpaceItemDecoration() {
        // Converts 5dp to pixels with rounding (density 3 gives 15.5, truncated to 15) and selects
        // type 3, the collect layout.
        this((int) (5 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f), 3);
    }

    public SpaceItemDecoration(int space, int type) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Position 0 gets no offset, so a header cell sits flush. From position 1 on, even items
        // take the full gap on the right and odd items take it on the left.
        if (type == TYPE_SPACE_SPECIAL) {
            if (parent.getChildPosition(view) >0 ) {
                outRect.top = space;
                if(parent.getChildPosition(view)%2==0){
                    outRect.right = space;
                    outRect.left = space/2;
                }else if(parent.getChildPosition(view)%2==1){
                    outRect.left = space;
                    outRect.right = space/2;
                }
            }
        }else if(type == TYPE_SPACE_SEARCH){
            outRect.right = space;
        }else if(type == TYPE_SPACE_COLLECT){
            outRect.top = space;
            if(parent.getChildPosition(view)%2==0){
                outRect.left = space;
                outRect.right = space/2;
            }else if(parent.getChildPosition(view)%2==1){
                outRect.right = space;
                outRect.left = space/2;
            }
        }else if(type == TYPE_SPACE_ARCHIVES){
            // Only the first item gets a leading left gap. Every item gets a right gap, so items
            // in a row are separated by one gap each.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = space;
                outRect.right = space;
            } else {
                outRect.right = space;
            }
        }else if(type == TYPE_CART_OUYU){
            outRect.top = space/2;
            if(parent.getChildPosition(view)%2==0){
                outRect.right = space;
                outRect.left = space/2;
            }else if(parent.getChildPosition(view)%2==1){
                outRect.left = space;
                outRect.right = space/2;
            }
        }
        else if(type == TYPE_COMMODITY_MAIN){
            outRect.top = space;
            if(parent.getChildPosition(view)%2==0){
                outRect.right = space;
                outRect.left = space/2;
            }else if(parent.getChildPosition(view)%2==1){
                outRect.left = space;
                outRect.right = space/2;
            }
        }else if(type == TYPE_USER_ALBUM){
            // The first item gets both sides, middle items get a third of the gap on the right,
            // and the last item (position itemCount-1) gets a full trailing gap. With a single
            // item, only the first branch applies.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = space;
                outRect.right = space;
            } else if(parent.getChildPosition(view) > 0 && parent.getChildPosition(view) < (state.getItemCount()-1)) {
                outRect.right = space/3;
            }
            else{
                outRect.right = space;
            }
        }
        else if(type == TYPE_NORMAL){
            if (parent.getChildPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = space;
            }
        }
        else if(type==8){
            if (parent.getChildPosition(view) == 0) {
                outRect.left = space;
            }
        }else if(type==9){
            // The top gap is half the space except on the first row (positions 0 and 1). Each
            // column gets a half gap only on the side facing the other, so outer edges stay flush
            // and the centre gap totals space/2 plus space/2.
            outRect.top = space/2;
            if(parent.getChildPosition(view)==0||parent.getChildPosition(view)==1){
                outRect.top = 0;
            }
            if(parent.getChildPosition(view)%2==0){
                outRect.left = 0;
                outRect.right = space/2;
            }else if(parent.getChildPosition(view)%2==1){
                outRect.right = 0;
                outRect.left = space/2;
            }
        }
    }
}
