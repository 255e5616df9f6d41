/*
 * Extends ListView so that scrolling back to the top, after having scrolled away, shows a loading
 * header and asks an OnLoadListener for more data. The scroll listener installed in the
 * constructor arms a flag once the first visible item is past 0. It then fires one load each time
 * the list returns to the top. The host calls LoadView after each load to hide the header. Once
 * that call reports a last visible index inside the list, the header is removed and stopRefresh
 * ends further loads.
 */
package com.ralvevo.haoqiu.activity.imyunxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvevo.haoqiu.R;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class HeadLoadListView extends ListView {

    private View more;
    private LinearLayout loading;
    boolean isRefresh = false;
    boolean stopRefresh = false;
    int isFristAddCount = 0;
    private Context context;

    public HeadLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isListViewReachTopEdge();
        this.context = context;
    }


    /**
     * Adds the header only when the list has none, so repeated calls never stack headers. It
     * starts GONE and the scroll listener makes it visible.
     */
    public void setheadView() {
        if (getHeaderViewsCount() == 0) {
            more = View.inflate(this.context, R.layout.layout_load_head, null);
            more.setVisibility(View.GONE);
            loading = (LinearLayout) more.findViewById(R.id.ll_load);
            loading.setVisibility(View.VISIBLE);
            addHeaderView(more);
        }
    }

    public void removeHeadView() {
        if (getHeaderViewsCount() != 0) {
            removeHeaderView(more);
        }
    }

    public void LoadView(int lastVisibleIndex, int totalItemCount) {
        if (more != null) {
            more.setVisibility(View.GONE);
        }
        // Example: LoadView(9, 10) gives 9 <= 9, so the header is removed and loading stops.
        // LoadView(10, 10) only hides the header. This class never sets stopRefresh back to false,
        // so the stop lasts for the life of the view.
        if (lastVisibleIndex <= totalItemCount - 1) {
            removeHeadView();
            stopRefresh = true;
        }
    }

    /**
     * Builds a fresh item view for adapter position headViewPosition - 1 and measures it with
     * unspecified width and height (0, 0). Position 3 measures item 2, and position 0 returns 0
     * without touching the adapter.
     */
    public int setHeadViewHeight(int headViewPosition) {
        if (headViewPosition == 0) {
            return 0;
        }
        View childView = this.getAdapter().getView(
                headViewPosition - 1, null, this);
        childView.measure(0, 0);
        return childView.getMeasuredHeight();
    }

    public void isListViewReachTopEdge() {
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (firstVisibleItem == 0) {
                    if (isRefresh) {
                        if (!stopRefresh) {
                            // isFristAddCount lets the scroll path add the header at most once.
                            // After removeHeadView, the header is not added again from here.
                            if (isFristAddCount == 0) {
                                setheadView();
                                isFristAddCount++;
                            }

                            if (more != null) {
                                more.setVisibility(View.VISIBLE);
                            }
                            if (listener != null) {
                                listener.load();
                            }
                            // Disarming here gives one load per arrival at the top. Scrolling past
                            // item 0 again re-arms the flag in the branch below, unless
                            // stopRefresh is set.
                            isRefresh = false;
                            GLog.e("log", "滑到顶部");
                        }
                    }
                }

                if (firstVisibleItem > 0) {
                    if (!stopRefresh) {
                        isRefresh = true;
                    }

                }
            }
        });
    }

    public OnLoadListener listener;

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public interface OnLoadListener {
        public void load();
    }
}
