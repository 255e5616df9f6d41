/*
 * Shows one reading album: a header with its cover, title, category, article count and description
 * sits above a paged list of its articles, under a title bar with share and collect buttons that
 * fades in as the list scrolls. Loading runs as a chain of process ids. initData calls run(3000)
 * for the album detail, afterProcess then starts 1001 for the first ten articles, and reaching the
 * bottom starts 1002 for the ten after lastArticleId. doDataConnection makes the request for each
 * id, and doProcessData reads the result from paramters[1] and applies it under the same id. The
 * header needs mAlbumn, so it is built only when the 3000 step succeeded before the first page
 * arrives.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.yuedu.BooleanType;
import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduAlbumDetail;
import cn.com.valralia.tf.yuedu.YueduArticleList;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.activity.adapter.AlbumListAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.DoubleClickLayout;
import com.ralvevo.haoqiu.widget.DoubleClickView;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class SpecialListActivity extends BaseStatusBarActivity implements View.OnClickListener, RefreshLayout.OnScrollListListener, DoubleClickView.ListViewTopListener, CollectClick.OnCollectListener {
    ImageView ivBack;
    ImageView ivCollect;
    ImageView ivShare;
    FooterListView listRefresh;
    RefreshLayout pullToRefresh;
    RelativeLayout rlAll;
    DoubleClickLayout rlTitle;
    ProgressBar running;
    DoubleClickView tvBarTitle;
    View vTitleLine;
    private AlbumListAdapter adapter;

    /**
     * Album id from the "album_id" extra; it is 0 when the extra is absent and is sent unchanged
     * in every request.
     */
    private int mAlbumnId;
    private YueduAlbumDetail mAlbumDetail;
    /**
     * Album from the 3000 detail response; null until that succeeds, and setDataView reads it
     * without further null checks.
     */
    private YueduAlbumBean mAlbumn;
    /**
     * First page of articles; each 1002 page is appended to its list, so its last element stays
     * the paging cursor.
     */
    private YueduArticleList datalistAll;
    /**
     * Paging cursor: the id of the last loaded article, passed to getArticleList so the next page
     * of 10 starts after it; 0 asks for the first page.
     */
    private int lastArticleId;

    private View head;
    int height;
    private CollectClick collectClick;
    /**
     * Collect state from the album's likeFlag, later updated by onCollect; setTitleStatus uses it
     * to choose the collect icon.
     */
    private boolean isCollect;

    private ShareListResult mShareResult;

    /**
     * The id travels as the "album_id" extra that initData reads back.
     */
    public static void toSpecialList(Context context, int albumId) {
        Intent intent = new Intent(context, SpecialListActivity.class);
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        listRefresh = (FooterListView) findViewById(R.id.list_refresh);
        pullToRefresh = (RefreshLayout) findViewById(R.id.pullToRefresh);
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rlTitle = (DoubleClickLayout) findViewById(R.id.rl_title);
        running = (ProgressBar) findViewById(R.id.running);
        tvBarTitle = (DoubleClickView) findViewById(R.id.tv_bar_title);
        vTitleLine = findViewById(R.id.v_title_line);

        setSatusBarInitial(rlTitle);

        // The progress bar stays visible until the first article page (1001) is handled or a
        // request fails.
        running.setVisibility(View.VISIBLE);


        // The adapter is created before initData so it already exists when the 1001 result is
        // applied.
        adapter = new AlbumListAdapter(this);
        initData();
        initView();

        BuriedPointApi.setPoint(10011);
    }

    private void initData() {
        mAlbumnId = getIntent().getIntExtra("album_id", 0);
        run(3000);
    }

    private void initView() {
        rlTitle.setAlpha(1);
        tvBarTitle.setListViewTopListener(this);
        ivBack.setOnClickListener(this);
        // isCollect is still false here; setLike later passes the real state through setisCollect
        // once the detail arrives.
        collectClick = new CollectClick(context, isCollect, 2, ivCollect, mAlbumnId);
        collectClick.setOnCollectListener(this);
        ivBack.setImageResource(R.drawable.icon_title_back_white);
        ivShare.setImageResource(R.drawable.icon_title_share_white);
        ivCollect.setImageResource(R.drawable.icon_title_collected_white);
        ivCollect.setVisibility(View.GONE);
    }

    /**
     * Builds the list header from mAlbumn and wires refresh and paging. It is called only from the
     * 1001 result, and only when mAlbumn is set.
     */
    private void setDataView() {
        // The title bar background starts fully transparent over the cover image, and
        // onScrollChanged raises its alpha as the header scrolls away.
        rlTitle.getBackground().mutate().setAlpha(0);
        head = LayoutInflater.from(this).inflate(R.layout.layout_head_special, null);
        ImageView headBack = (ImageView) head.findViewById(R.id.iv_back);

        TextView tvType = (TextView) head.findViewById(R.id.tv_type);
        TextView tvTitle = (TextView) head.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) head.findViewById(R.id.tv_content);
        RelativeLayout rlHead = (RelativeLayout) head.findViewById(R.id.rl_head);
        RelativeLayout rl_content = (RelativeLayout) head.findViewById(R.id.rl_content);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        // The cover keeps a 16:13 shape at full screen width; for example, 1080 px wide gives 1080
        // * 13 / 16 = 877 px high with integer division.
        layoutParams.height = layoutParams.width * 13 / 16;
        rlHead.setLayoutParams(layoutParams);
        //首页图片的加载
        if (mAlbumn != null && mAlbumn.getCover() != null) {
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_abc_default_head)
                    .display(headBack, mAlbumn.getCover().getName());
        }
        tvTitle.setText(mAlbumn.getName());
        TextView tvCount = (TextView) head.findViewById(R.id.tv_count);

        tvCount.setText(mAlbumn.getArticleCount() + "条内容");

        tvType.setText(mAlbumn.getCategory() != null ? mAlbumn.getCategory().getName() : "");
        // The description block is shown only for a non-empty description; otherwise rl_content
        // keeps the visibility from its layout.
        if (mAlbumn.getDes() != null && !mAlbumn.getDes().isEmpty()) {
            rl_content.setVisibility(View.VISIBLE);
            tvContent.setText(mAlbumn.getDes());
        }
        listRefresh.addHeaderView(head);
        // Pull-to-refresh reloads nothing; it only ends the refresh indicator.
        pullToRefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
            }
        });
        pullToRefresh.setOnBottomListener(new RefreshLayout.OnBottomListener() {
            @Override
            public void onBottom() {
                // Requests the page after lastArticleId; doProcessData clears the loading state
                // when the result is handled.
                run(1002);
            }
        });
        pullToRefresh.setHeaderView(head);
        pullToRefresh.setOnScrollListListener(this);
        listRefresh.setAdapter(adapter);

    }

    /**
     * Maps each process id to a request, with the same head bean and album id in every call. Any
     * other id returns null.
     */
    @Override
    public Object doDataConnection(int process, Object... paramters) throws Exception {
        switch (process) {
            case 3000:
                return ShowUtil.getTFYueduInstance().client().getAlbumDetail(
                        ShowUtil.getHeadBean(this, null), mAlbumnId);
            case 1001:
                // First page: cursor 0 and page size 10.
                return ShowUtil.getTFYueduInstance().client().getArticleList(ShowUtil.getHeadBean(this, null), 0, 0, mAlbumnId, 0, 10);
            case 1002:
                // Next page: it starts after lastArticleId with the same page size of 10.
                return ShowUtil.getTFYueduInstance().client().getArticleList(ShowUtil.getHeadBean(this, null), 0, 0, mAlbumnId, lastArticleId, 10);
        }
        return null;
    }

    /**
     * Every id sets the white background first. The refresh and loading indicators are cleared at
     * the end unless case 3000 returns early.
     */
    @Override
    public void doProcessData(int id, Object... paramters) {
        super.doProcessData(id, paramters);

        rlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        switch (id) {
            case 3000:
                mAlbumDetail = (YueduAlbumDetail) paramters[1];
                if (mAlbumDetail == null) {
                    return;
                }
                // A nonzero error code shows the server message and leaves mAlbumn null, so a
                // later 1001 result fills the list without a header.
                if (mAlbumDetail.err != null && mAlbumDetail.err.getCode() != 0) {
                    ToastUtil.show(mAlbumDetail.err.getErrorMsg());
                    return;
                } else {
                    if (mAlbumDetail.getAlbumBean() != null) {
                        mAlbumn = mAlbumDetail.getAlbumBean();
                        setLike(mAlbumDetail);
                    }
                }
                break;
            case 1001:
                datalistAll = (YueduArticleList) paramters[1];
                if (datalistAll != null && datalistAll.getArticleList() != null) {
                    if (mAlbumn != null) {
                        setDataView();
                    }
                    adapter.refreshData(datalistAll.getArticleList());

                    // The cursor comes from the last article; an empty first page leaves it at 0.
                    if (datalistAll.getArticleList() != null && !datalistAll.getArticleList().isEmpty())
                        lastArticleId = datalistAll.getArticleList().get(datalistAll.getArticleList().size() - 1).getId();
                    // Reports how many items arrived against the page size of 10.
                    listRefresh.LoadView(datalistAll.getArticleList().size(), 10);

                }
                running.setVisibility(View.GONE);
                break;
            case 1002:
                YueduArticleList datalist = (YueduArticleList) paramters[1];
                if (datalist != null && datalist.getArticleList() != null) {
                    adapter.addData(datalist.getArticleList());
                    // This keeps datalistAll in step with the adapter, so its last element gives
                    // the cursor for the next 1002 request.
                    if (datalistAll != null && datalistAll.getArticleList() != null) {

                        datalistAll.getArticleList().addAll(datalist.getArticleList());
                        lastArticleId = datalistAll.getArticleList().get(datalistAll.getArticleList().size() - 1).getId();
                    }
                    listRefresh.LoadView(datalist.getArticleList().size(), 10);
                } else {
                    // A null page is reported as zero items.
                    listRefresh.LoadView(0, 10);
                }
                break;
        }
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setLoading(false);
    }

    /**
     * A likeFlag of YES or NO sets the icon and isCollect, and any other value keeps the previous
     * state. Share and collect clicks are wired only here, so taps on those buttons do nothing
     * until the detail has loaded.
     */
    private void setLike(YueduAlbumDetail mAlbumDetail) {
        if (mAlbumDetail.getAlbumBean() == null)
            return;
        if (mAlbumDetail.getAlbumBean().likeFlag == BooleanType.YES) {
            ivCollect.setImageResource(R.drawable.icon_title_collect);
            isCollect = true;
        } else if (mAlbumDetail.getAlbumBean().likeFlag == BooleanType.NO) {
            ivCollect.setImageResource(R.drawable.icon_title_collected_white);
            isCollect = false;
        }
        ivShare.setOnClickListener(this);
        collectClick.setisCollect(isCollect);
        ivCollect.setOnClickListener(collectClick);
    }


    @Override
    public void afterProcess(int process, Object... paramters) {

        // Chains the steps. After 3000 it starts the first article page. After 1001 it fetches
        // share data for the album, keeping only a non-null result for onClick.
        switch (process) {
            case 3000:
                run(1001);
                break;
            case 1001:
                if (mAlbumDetail != null && mAlbumDetail.getAlbumBean() != null) {
                    GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_ALBUM, mAlbumDetail.getAlbumBean().getId() + "", new GetShareDataUtils.onResultListener() {
                        @Override
                        public void onShareResult(ShareListResult shareResult) {
                            if (shareResult != null)
                                mShareResult = shareResult;
                        }
                    });
                }
                break;
        }
        super.afterProcess(process, paramters);
    }


    /**
     * Clears the refresh, loading and progress indicators so a failed request of any id leaves the
     * screen usable, then shows the message.
     */
    @Override
    public void doProcessError(int process, String errorMsg) {
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setLoading(false);
        running.setVisibility(View.GONE);
        ToastUtil.show(errorMsg);
        super.doProcessError(process, errorMsg);
    }


    @Override
    public void onScrollTop() {
        height = -head.getMeasuredHeight();
        float f = (float) (height) / DataTools.dip2px(this, 150);
        f = f > 1 ? 1 : f;
        rlTitle.getBackground().mutate().setAlpha((int) f * 255);
    }

    /**
     * The title bar alpha follows the negated scrollY over 150 dp. If 150 dp is 450 px, scrollY
     * -225 gives f = 0.5 and alpha 127 with white icons, while -450 gives 1.0, alpha 255 and dark
     * icons. The dark-icon test runs before clamping, so any f above 0.8 switches them.
     */
    @Override
    public void onScrollChanged(int scrollY) {
        GLog.e("scrollY下滑", scrollY + "");
        height = head.getMeasuredHeight();
        float f = (float) -scrollY / (float) DataTools.dip2px(this, 150);
        setTitleStatus(f > 0.8);
        f = f > 1 ? 1 : f;
        f = f < 0 ? 0 : f;
        f = f * 255;
        rlTitle.getBackground().mutate().setAlpha((int) f);
        setAlphaStatusBar(f);
    }

    /**
     * Dark icons and the divider line are used once the header is mostly scrolled away, and white
     * icons over the cover. In both themes a collected album shows icon_title_collect, matching
     * setLike.
     */
    private void setTitleStatus(boolean isBlack) {
        if (isBlack) {
            vTitleLine.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.icon_title_back);
            ivShare.setImageResource(R.drawable.icon_title_share);
            ivCollect.setImageResource(!isCollect ? R.drawable.icon_title_collected : R.drawable.icon_title_collect);
            collectClick.setIsTitleShow(false);
        } else {
            vTitleLine.setVisibility(View.INVISIBLE);
            ivBack.setImageResource(R.drawable.icon_title_back_white);
            ivShare.setImageResource(R.drawable.icon_title_share_white);
            ivCollect.setImageResource(!isCollect ? R.drawable.icon_title_collected_white : R.drawable.icon_title_collect);
            collectClick.setIsTitleShow(true);
        }

    }

    /**
     * Share opens the dialog only after afterProcess has stored share data; earlier taps are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBackPressed();
        } else if (v == ivShare) {
            if (mShareResult != null) {

                ShareNewsDialog.showDialog(context, mShareResult, true, CollectionType.SpecialTopic, TopicShareFromType.FROMSHAREALBUM, ShareTypeMsgEnum.PROJECT, ShareFrom.SHARE_ALBUM);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            collectClick.setRun();
        }

    }

    /**
     * Called through ListViewTopListener from the title view; it scrolls the list back to its
     * first row, the header.
     */
    @Override
    public void ViewTop() {
        if (listRefresh != null) {
            listRefresh.smoothScrollToPositionFromTop(0, 0);
        }

    }

    /**
     * Keeps isCollect in step with CollectClick, so the icons redrawn on scroll match the current
     * state.
     */
    @Override
    public void onCollect(boolean isCollect) {
        this.isCollect = isCollect;

    }
}
