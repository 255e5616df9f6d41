/*
 * Abstract base for topic fragments that keeps public scroll-position and paging fields and,
 * through the ScrollableContainer contract, returns whatever list getScrollableView gives back to
 * its first item.
 */
package com.ralvevo.haoqiu.activity.user;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.widget.ScrollableHelper;

public abstract class UserMainTopicBaseFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    public int topicPosition = 0;
    public int topicPositionTop = 0;
    public int positionTop = 0;
    public boolean isAddrefresh = true;
    public boolean isPageTurning = false;

    /**
     * Views that are neither a ListView nor a RecyclerView are left as they are.
     */
    @Override
    public void scrollToTop() {
        View view = getScrollableView();
        if (view instanceof ListView) {
            ListView listView=(ListView)view;
            listView.setSelection(0);
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView=(RecyclerView)view;
            recyclerView.scrollToPosition(0);
        }
    }

}
