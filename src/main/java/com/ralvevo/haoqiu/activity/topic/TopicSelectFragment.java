/*
 * Builds the "selected topics" feed screen: a list of topic posts under a header holding an ad
 * banner carousel, a pager of recommended-user cards, a grid of topic tags and a search bar. After
 * the activity is created, the fragment inflates and sizes the header, binds adapters and opens a
 * disk cache. On the first visible moment it fires three independent requests: banner items,
 * recommended users plus their image, and the hot and selected topic pages. Paging state (page_no,
 * topic_list_last_id) and the shown topic_list are fields the request callbacks, scroll listeners
 * and event handler all read and rewrite. A cached first page serves as an offline fallback, and
 * login results come back through onActivityResult to start a status task or open a user page.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.TopicRecommendBean;
import cn.com.valralia.tf.TopicRecommendImage;
import cn.com.valralia.tf.TopicRecommendList;
import cn.com.valralia.tf.TopicRecommendPage;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseTopicFragment;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.topic.Topic;
import com.ralvevo.haoqiu.domain.topic.TopicData;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.instantmessage.util.FileUtil;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.io.DiskLruCache;
import com.ralvevo.haoqiu.util.io.DiskLruCacheManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.view.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.ralvevo.haoqiu.widget.view.PageControlView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fields such as topic_list, page_no, topic_list_last_id, topicAdapter, mConnectionTask, app and
 * hs_user_remark_name are not declared here; they come from BaseTopicFragment and are shared by
 * every request callback below.
 */
public class TopicSelectFragment extends BaseTopicFragment implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(TopicSelectFragment.class);
    /**
     * TOPIC_RECOMMEND_STATUS is a task id passed to run() and handled in
     * doDataConnection/doProcessData, while the other constants only serve as keys that tell apart
     * the results packed into one HashMap by a single request.
     */
    public final int TOPIC_RECOMMEND_STATUS=7;
    private final int TOPIC_RECOMMEND = 3;
    private final int TOPIC_LIST_HOT = 5;
    private final int TOPIC_LIST_SELECT = 6;
    private final int GET_RECOMMEND_IMAGE=8;
    private LinearLayout ll_topic_recommend_user;
    private View header;
    private FooterListView lv_topic_select;
    private RelativeLayout rl_topic_no_network;
    private RefreshLayout rl_topic_selec_root;

    private MyGrideView gv_topic_select_label;

    private LabelAdapter labelAdapter;

    private Topic topicHot;
    private Topic topicSelect;
    private List<Inform> inform_list=null;

    private RelativeLayout rl_topic_search_root;
    private AutoScrollViewPager autoScrollViewPager;
    private TopicRecommendPage topicRecommendPage;
    private View scroller_viewpager;
    /**
     * Member id remembered before a login screen opens; after result 5002 it opens that user's
     * page, and zero means no card was clicked.
     */
    private int click_recommend_user_id;
    List<View> views = new ArrayList<View>();

    private FragmentActivity activity;
    private LoopViewPager viewPager;
    /**
     * Starts as an empty list so getCount() and the card-jump loops work before any data arrives;
     * a successful load replaces the reference with the server list plus one trailing placeholder
     * entry.
     */
    private List<TopicRecommendBean> topicRecommendBeen=new ArrayList<>();

    /**
     * Both cache handles stay null if opening fails in initData, and every use checks both before
     * touching them.
     */
    private DiskLruCache diskLruCache;
    private DiskLruCacheManager diskLruCacheManager;
    public void setClick_recommend_user_id(int user_id){
        this.click_recommend_user_id=user_id;
    }
    public List<TopicRecommendBean> getRecommendListBeen(){
        return topicRecommendBeen;
    }
    public LoopViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_select, container,
                false);
        // Point 84 is reported here and again in refresh(), so each view creation and each full
        // reload is counted once.
        BuriedPointApi.setPoint(84);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before setUserVisibleHint is re-sent below so the first visible call can load;
        // setData() clears it, so later visibility changes do not reload and only refresh() or the
        // refresh event fetch again.
        isLoadingFinsih = true;
        initUI(Objects.requireNonNull(getView()));
        initData();
        initEvents();
        // The hint may have arrived before the view existed, when getView() was still null and the
        // load was skipped; re-sending the current hint gives that call a second chance now that
        // the views are ready.
        setUserVisibleHint(getUserVisibleHint());
    }

    boolean isLoadingFinsih;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions are needed: setData touches views, so it cannot run before
        // onCreateView, and the flag keeps it to a single run.
        if (getUserVisibleHint() && getView() != null && isLoadingFinsih) {
            setData();
        }
    }

    private void initUI(View view) {
        lv_topic_select = (FooterListView) view.findViewById(R.id.lv_topic_select);
        rl_topic_no_network = (RelativeLayout) view.findViewById(R.id.rl_topic_no_network);
        rl_topic_selec_root = (RefreshLayout) view.findViewById(R.id.rl_topic_selec_root);
        // The header has no parent here; initData adds it to the list as a header view, and it
        // stays hidden until the banner request completes.
        header = View.inflate(getContext(), R.layout.head_topic_select, null);

        autoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.vg_topic_select_banner);
        rl_topic_search_root = (RelativeLayout) header.findViewById(R.id.rl_topic_search_root);
        gv_topic_select_label = (MyGrideView) header.findViewById(R.id.gv_topic_select_label);
        viewPager = (LoopViewPager) header.findViewById(R.id.vg_topic_select_recommend_user);
        scroller_viewpager = header.findViewById(R.id.scroller_viewpager);
        ll_topic_recommend_user = (LinearLayout) header.findViewById(R.id.ll_topic_recommend_user);
        // Leaves 20 px between neighbouring recommended-user cards.
        viewPager.setPageMargin(20);
        header.setVisibility(View.GONE);

        int screen_width = ScreenUtils.getScreenWidth(Objects.requireNonNull(getActivity()));
        // Banner height keeps a 280:750 ratio to the screen width with integer division, e.g.
        // width 1080 gives 1080*280/750 = 403 px; the carousel and its wrapper get the same size.
        int banner_scroll_height = screen_width * 280 / 750;
        autoScrollViewPager.getLayoutParams().height = banner_scroll_height;
        autoScrollViewPager.getLayoutParams().width = screen_width;
        autoScrollViewPager.requestLayout();
        scroller_viewpager.getLayoutParams().height = banner_scroll_height;
        scroller_viewpager.getLayoutParams().width = screen_width;
        scroller_viewpager.requestLayout();
        // Recommended-user pager uses a 340:720 ratio, e.g. width 1080 gives 1080*340/720 = 510
        // px.
        viewPager.getLayoutParams().height = screen_width * 340 / 720;
        viewPager.getLayoutParams().width = screen_width;
        viewPager.requestLayout();
    }

    private void initData() {
        activity = getActivity();
        // 热门话题
        topicAdapter = new TopicAdapter(activity,lv_topic_select);
        topicAdapter.setData(topic_list);
        topicAdapter.setTopic_type(3);
        topicAdapter.setShare_topic_tpye(0);
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        lv_topic_select.addHeaderView(header);
        lv_topic_select.setAdapter(topicAdapter);

        // 精选话题分类标签
        List<TopicTag> tagList = new ArrayList<>();
        // Starts with an empty tag list, so the grid shows nothing until the first page of topics
        // supplies tags.
        labelAdapter = new LabelAdapter(tagList);
        gv_topic_select_label.setAdapter(labelAdapter);

        try {
            // Opens a disk cache in the app cache directory; the size argument works out to 10 *
            // 1024 * 1024 = 10,485,760.
            diskLruCache = DiskLruCache.open(FileUtil.getCacheDir(getContext()), Float.parseFloat("9.24"), 1, 10 * 1024 * 1024L);
            diskLruCacheManager = new DiskLruCacheManager<>();
        }catch(Exception e){
            // On failure both cache fields remain null, which turns off both saving the first page
            // and the offline fallback in getTopicListData.
            log.error(e.getMessage(),e);
        }
    }

    private void setData() {
        isLoadingFinsih = false;
        // The dialog is closed by getTopicListData's OnComplete, by any OnFaild below, or by
        // doProcessError.
        showLoadingDialog();

        // 精选活动banner图
        getActivityList();
        // 推荐用户
        getTopicRecommend();
        // 热门 精选
        getTopicListData();
    }

    /**
     * Fetches the banner items using the app's location, resolution and channel; doRequst catches
     * every exception and returns null, which onSuccess treats the same as an empty list.
     */
    private void getActivityList() {
        NetworkUtils.toRequest(new BaseRequsetListener<List<Inform>>() {

            @Override
            public List<Inform> doRequst() {
                List<Inform> inform_list = null;
                try {
                    inform_list = TeetimeService.getInformList(app
                            .getLongitude(), app
                            .getLatitude(), 7, app
                            .getResolution(), 0, DataTools.getChannelStr(getContext()));
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return inform_list;
            }

            @Override
            public void onSuccess(List<Inform> result) {
                // Kept in a field because PicViewPagerAdapter and onResume read inform_list, not
                // the callback argument.
                inform_list=result;
                if (inform_list != null && !inform_list.isEmpty()) {
                    scroller_viewpager.setVisibility(View.VISIBLE);
                    setBanner(inform_list);
                } else {
                    // With no banner items, auto-scrolling is stopped so the hidden carousel does
                    // not keep paging.
                    if(autoScrollViewPager.isAutoScroll){
                        autoScrollViewPager.stopAutoScroll();
                    }
                    scroller_viewpager.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnComplete() {
                // The whole header stays GONE until this request completes.
                header.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
                // Each failure handler clears both the pull-to-refresh and the load-more
                // indicators and closes the dialog, since the request that would have done so has
                // failed.
                rl_topic_selec_root.setRefreshing(false);
                rl_topic_selec_root.setLoading(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the recommended users and the recommendation image in one request and returns both
     * in a map under keys 3 and 8; any exception makes doRequst return null instead of a map.
     */
    public void getTopicRecommend() {
        NetworkUtils.toRequest(new BaseRequsetListener<HashMap<Integer, Object>>() {

            @Override
            public HashMap<Integer, Object> doRequst() {
                try {
                    HashMap<Integer,Object> hashMap=new HashMap<>();
                    hashMap.put(TOPIC_RECOMMEND,
                    ShowUtil.getTFInstance().client().topicRecommend(ShowUtil.getHeadBean(getContext(),null)));
                    hashMap.put(GET_RECOMMEND_IMAGE,
                            ShowUtil.getTFInstance().client().getTopicRecommendImage(ShowUtil.getHeadBean(getContext(),null)));
                    return  hashMap;
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(HashMap<Integer, Object> result) {
                TopicRecommendList topicRecommendList =null;
                TopicRecommendImage topicRecommendImage=null;
                // A null map or an unexpected type throws inside this try; the locals then stay
                // null and the recommend section is left as it was.
                try{
                    topicRecommendList= (TopicRecommendList) result.get(TOPIC_RECOMMEND);
                    topicRecommendImage= (TopicRecommendImage) result.get(GET_RECOMMEND_IMAGE);
                }catch(Exception ex){
                    log.error(ex.getMessage(),ex);
                }
                if (topicRecommendList != null) {
                    // A nonzero error code is handed to ShowUtil.handleError and the card pager is
                    // not touched.
                    if (topicRecommendList.getErr() != null && topicRecommendList.getErr().getCode() != 0) {
                        ShowUtil.handleError(getContext(), TopicSelectFragment.this, mConnectionTask, topicRecommendList.getErr());
                        return;
                    }
                    // Replaces the field's reference, not its contents; RecommendUserAdapter and
                    // the card-jump loops read the field, so they see the new list.
                    topicRecommendBeen = topicRecommendList.getTopicRecommendList();
                    if(topicRecommendBeen!=null&&!topicRecommendBeen.isEmpty()){
                        ll_topic_recommend_user.setVisibility(View.VISIBLE);
                        // A placeholder card is appended after the real users, e.g. 4 users become
                        // 5 pages with it at index 4; it carries member id -1, handicap -100, the
                        // recommendation image URL when one arrived (otherwise "1"), and "1" in
                        // its text fields.
                        TopicRecommendBean recommendBean=new TopicRecommendBean();
                        recommendBean.setMemberId(-1);
                        recommendBean.setNickname("1");
                        if(topicRecommendImage!=null){
                            recommendBean.setHeadimg(topicRecommendImage.getImageUrl());
                        }else{
                            recommendBean.setHeadimg("1");
                        }
                        recommendBean.setAge("1");
                        recommendBean.setLocation("1");
                        recommendBean.setHandicap(-100);
                        recommendBean.setPhotolist(new ArrayList<>());
                        topicRecommendBeen.add(recommendBean);
                      // A new adapter is built on each load; its POSITION_NONE rule makes the
                      // pager rebuild every page instead of reusing stale card fragments.
                      RecommendUserAdapter adapter = new RecommendUserAdapter(activity.getSupportFragmentManager());
                        viewPager.setAdapter(adapter);
                    }else{
                        ll_topic_recommend_user.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnComplete() {
                // A nonzero Constants.currentCardMemberId asks the pager to jump to that member's
                // card; it is reset to 0 only when a match is found, so an unmatched id stays
                // pending for onResume.
                if(Constants.currentCardMemberId!=0){
                    try {
                        for (int i = 0; i < topicRecommendBeen.size(); i++) {
                            if (topicRecommendBeen.get(i).getMemberId() == Constants.currentCardMemberId) {
                                viewPager.setCurrentItem(i);
                                Constants.currentCardMemberId=0;
                                break;
                            }
                        }
                    }catch(Exception e){
                        log.error(e.getMessage(),e);
                    }
                }
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
                rl_topic_selec_root.setRefreshing(false);
                rl_topic_selec_root.setLoading(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Page 1 asks for both the hot list (key 5) and the selected list (key 6); later pages ask
     * only for the selected list, continuing from topic_list_last_id. The user remark map is
     * reloaded on each request.
     */
    private void getTopicListData() {
        NetworkUtils.toRequest(new BaseRequsetListener<HashMap<Integer, Object>>() {
            @Override
            public HashMap<Integer, Object> doRequst() {
                try {
                    hs_user_remark_name = UserManager.getHashUser(getContext());
                    HashMap<Integer, Object> hashMap = new HashMap<>();
                    // The two getTopList calls differ in their fifth argument (1 versus 4) and in
                    // their last two arguments, where the selected list passes topic_list_last_id
                    // as the cursor.
                    if(page_no==1) {
                        hashMap.put(TOPIC_LIST_HOT,
                                TopicService.getTopList(UserManager.getSessionId(getContext()), 0, 0, 0, 1, page_no, app.getLongitude(), app.getLatitude(), "", 0, "", 2));
                    }
                    hashMap.put(TOPIC_LIST_SELECT,
                            TopicService.getTopList(UserManager.getSessionId(getContext()), 0, 0, 0, 4, page_no, app.getLongitude(), app.getLatitude(), "", 0, topic_list_last_id, ""));
                    return hashMap;
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            public void onSuccess(HashMap<Integer, Object> result) {
                try {
                    // topicHot is replaced only on page 1, so later pages keep the hot data from
                    // the last first-page load.
                    topicSelect = (Topic) result.get(TOPIC_LIST_SELECT);
                    if(page_no==1) {
                        topicHot = (Topic) result.get(TOPIC_LIST_HOT);
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    return;
                }
                if (topicSelect != null) {
                    if(topicSelect.getTopic_list()!=null) {
                        // Hands the number of topics received and the page size 20 to the list's
                        // footer logic.
                        lv_topic_select.LoadView(topicSelect.getTopic_list().size(), 20);
                    }
                    // 第一页：热门加精选
                    if (page_no == 1) {
                        List<TopicTag> topicTagList = topicHot.getTag_list();
                        if (topicTagList != null && !topicTagList.isEmpty()) {
                            // Appends one extra "more hot topics" tag; when the server sends three
                            // tags, the added one sits at index 3, which LabelAdapter's click
                            // handler opens as the full tag list.
                            TopicTag topicTag=new TopicTag();
                            topicTag.setTag_name(getString(R.string.text_more_hot_topic));
                            topicTagList.add(topicTag);
                            labelAdapter.setDatas(topicTagList);
                            labelAdapter.notifyDataSetChanged();
                        }
                        // The old list object, which the adapter still holds, is emptied before
                        // the field is pointed at the new page's list.
                        topic_list.clear();
                        topic_list = topicSelect.getTopic_list();
                        try {
                            // When both lists have more than one item, selected items 0 and 2 are
                            // marked type 2 and the first two hot topics are marked type 1 and
                            // inserted at 2 and 3; e.g. [A,B,C,D] becomes [A,B,H0,H1,C,D] with A
                            // and C marked type 2.
                            if(topic_list!=null&&topic_list.size()>1&&topicHot!=null&&topicHot.getTopic_list()!=null&&topicHot.getTopic_list().size()>1) {
                                if(topic_list.size()==1) {
                                    topic_list.get(0).setTopic_select_type(2);
                                }else{
                                    topic_list.get(0).setTopic_select_type(2);
                                    topic_list.get(2).setTopic_select_type(2);
                                }
                                topicHot.getTopic_list().get(0).setTopic_select_type(1);
                                topicHot.getTopic_list().get(0).setTopic_hot_index(0);
                                topicHot.getTopic_list().get(1).setTopic_select_type(1);
                                topicHot.getTopic_list().get(1).setTopic_hot_index(1);
                                topic_list.add(2, topicHot.getTopic_list().get(0));
                                topic_list.add(3, topicHot.getTopic_list().get(1));
                            } else if((topic_list == null || topic_list.size() <= 1 ||topicHot==null) && topicHot != null && topicHot.getTopic_list() != null && !topicHot.getTopic_list().isEmpty()) {
                                topicHot.getTopic_list().get(0).setTopic_select_type(1);
                                topicHot.getTopic_list().get(0).setTopic_hot_index(0);
                                topic_list.add(topicHot.getTopic_list().get(0));
                                if(topicHot.getTopic_list().size()>1) {
                                    topicHot.getTopic_list().get(1).setTopic_select_type(1);
                                    topicHot.getTopic_list().get(1).setTopic_hot_index(1);
                                    topic_list.add(topicHot.getTopic_list().get(1));
                                }
                            }
                            // The merged first page is saved under "topic_select_cache" inside a
                            // TopicData wrapper; OnFaild reads it back when a later first-page
                            // load fails.
                            if(diskLruCacheManager!=null&&diskLruCache!=null) {
                                diskLruCacheManager.setCacheData(diskLruCache, new TopicData(topic_list), "topic_select_cache");
                            }
                        }catch(Exception ex){
                            log.error(ex.getMessage(),ex);
                        }
                    } else {
                        // 展示加载出来的热点加精选
                        topic_list = TopicUtils.removeDup(topic_list, topicSelect.getTopic_list());
                    }

                    // 加载下一页的起始标识
                    topic_list_last_id = topicSelect.getTopic_list_last_id();
                    if (topic_list != null) {
                        // 整理用户备注
                        for (int i = 0; i < topic_list.size(); i++) {
                            if (hs_user_remark_name != null && hs_user_remark_name.containsKey(topic_list.get(i).getMember_id())) {
                                topic_list.get(i).setDisplay_name(hs_user_remark_name.get(topic_list.get(i).getMember_id()));
                            }
                        }
                        topicAdapter.setData(topic_list);
                        topicAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void OnComplete() {
                // Runs after the result is handled and clears the refresh and load-more
                // indicators, closes the dialog, and reveals the search bar.
                rl_topic_selec_root.setRefreshing(false);
                rl_topic_selec_root.setLoading(false);
                dismissLoadingDialog();
                rl_topic_search_root.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
                rl_topic_selec_root.setRefreshing(false);
                rl_topic_selec_root.setLoading(false);
                dismissLoadingDialog();
                // Only a failed first page with nothing on screen triggers the fallback: the
                // cached list if there is one, otherwise the no-network view in place of the
                // refresh layout.
                if(page_no==1){
                    if(topic_list.isEmpty()) {
                        if(diskLruCache!=null&&diskLruCacheManager!=null&&diskLruCacheManager.existCacheData(diskLruCache,"topic_select_cache")){
                            try{
                                // The footer is removed before the cached list is shown.
                                lv_topic_select.removeFootView();
                                topicAdapter.setData(((TopicData)diskLruCacheManager.getCacheData(diskLruCache,"topic_select_cache",TopicData.class)).getTopic_list());
                                topicAdapter.notifyDataSetChanged();
                            }catch(Exception e){
                                log.error(e.getMessage(),e);
                            }
                        } else {
                            rl_topic_no_network.setVisibility(View.VISIBLE);
                            rl_topic_selec_root.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void initEvents() {
        // Uses the xUtils listener to pause bitmap loading while the list scrolls and flings, and
        // to resume it when scrolling stops.
        lv_topic_select.setOnScrollListener(new PauseOnScrollListener(MyBitmapUtils.bitmapUtils,true,true));
        // The first drag reveals the search bar if it is still hidden.
        rl_topic_selec_root.setDragFirstCallBack(() -> {
            if (rl_topic_search_root.getVisibility() != View.VISIBLE) {
                rl_topic_search_root.setVisibility(View.VISIBLE);
            }
        });
        rl_topic_selec_root.setOnRefreshListener(() -> refresh());
        // Loads the next page only when no connection task is running and the last selected page
        // was non-empty, e.g. page_no goes from 1 to 2; an empty last page ends paging and the
        // loading indicator is simply cleared.
        rl_topic_selec_root.setOnBottomListener(() -> {
            if (!mConnectionTask.isConnection() && topicSelect != null && topicSelect.getTopic_list() != null && !topicSelect.getTopic_list().isEmpty()) {
                page_no++;
                getTopicListData();
                return;
            }
            rl_topic_selec_root.setLoading(false);
        });
        rl_topic_search_root.setOnClickListener(this);
        //网络不给力页面点击事件
        rl_topic_no_network.setOnTouchListener(new View.OnTouchListener() {
            float upX, upY;
            float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getRawX();
                        upY = event.getRawY();
                        double sqrt = Math.sqrt(Math.pow((downX - upX), 2)
                                + Math.pow((downY - upY), 2));
                        if (sqrt <= 4f) {
                            refresh();
                        }
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                if(i==1){
                    System.gc();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void onEventMainThread(TopicInfoEvent eventBusObj) {
        switch (eventBusObj.getEvent()) {
            case TOPIC_REFRESH_SELECT:
                if (lv_topic_select != null) {
                    // 如果当前已经停在精选最上面，主动执行下拉刷新
                    if (lv_topic_select.getFirstVisiblePosition() == 0 && !mConnectionTask.isConnection()) {
                        rl_topic_selec_root.setRefreshing(true);
                        refresh();
                    } else {
                        lv_topic_select.setSelection(0);
                    }
                }
                break;
            // Removes every entry with the deleted id: type 1 (hot) and type 0 entries are dropped
            // as they are, other unknown types are skipped, and i-- re-checks the index the next
            // item has shifted into.
            case TOPIC_DELETE:
                // 从精选热门中删除主题
                if (eventBusObj.getTopicInfo() != null) {
                    if (topic_list != null) {
                        int del_topic_id = eventBusObj.getTopicInfo().getTopic_id();
                        boolean isSelect;
                        for (int i = 0; i < topic_list.size(); i++) {
                            if (del_topic_id == topic_list.get(i).getTopic_id()) {
                                if (topic_list.get(i).getTopic_select_type() == 1) {
                                    topic_list.remove(i);
                                } else if (topic_list.get(i).getTopic_select_type() == 2) {
                                    // When a type 2 entry is deleted and no type 1 entry follows
                                    // it, the next entry inherits type 2; e.g. in [X, C(2), D]
                                    // deleting C marks D as type 2 before C is removed.
                                    isSelect = false;
                                    for (int j = i; j < topic_list.size(); j++) {
                                        if (topic_list.get(j).getTopic_select_type() == 1) {
                                            isSelect = true;
                                            break;
                                        }
                                    }
                                    if (!isSelect && topic_list.size() > (i + 1)) {
                                        topic_list.get(i + 1).setTopic_select_type(2);
                                    }
                                    topic_list.remove(i);
                                } else if (topic_list.get(i).getTopic_select_type() == 0) {
                                    topic_list.remove(i);
                                } else {
                                    continue;
                                }
                                i--;
                            }
                        }
                        topicAdapter.notifyDataSetChanged();
                    }
                }
            default:
                break;
        }
    }

    /**
     * For TOPIC_RECOMMEND_STATUS, the recommend page is fetched into a field first and the status
     * ack becomes the task result, so doProcessData can read both; other task ids return the base
     * class result unchanged.
     */
    @Override
    public Object doDataConnection(int taskId, Object... param) throws Exception {
        Object obj = super.doDataConnection(taskId, param);
        switch (taskId) {
            case TOPIC_RECOMMEND_STATUS:
                topicRecommendPage=ShowUtil.getTFInstance().client()
                        .getTopicRecommendPage(ShowUtil.getHeadBean(getContext(),null));
                obj=ShowUtil.getTFInstance().client()
                        .topicRecommendStatus(ShowUtil.getHeadBean(getContext(),null));
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int taskId, Object... param) {
        super.doProcessData(taskId, param);
        AckBean ackBean = null;
        switch (taskId) {
            case TOPIC_RECOMMEND_STATUS:
                try {
                    // The ack is read from param[1]; a failed cast or a short array is logged and
                    // leaves it null, so nothing further happens.
                    ackBean = (AckBean) param[1];
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                if (ackBean != null) {
                    if (ackBean.getErr() != null && ackBean.getErr().getCode() != 0) {
                        ShowUtil.handleError(getContext(), this, mConnectionTask, ackBean.getErr());
                        return;
                    }
                    if(topicRecommendPage!=null) {
                        if (topicRecommendPage.getErr() != null && topicRecommendPage.getErr().getCode() != 0) {
                            ShowUtil.handleError(getContext(), this, mConnectionTask, topicRecommendPage.getErr());
                            return;
                        }
                        // With a success payload, an Inform is built from the ack's status and the
                        // recommend page URL, tagged with this class as its source, and opened
                        // through PushUtils.
                        if (ackBean.getSuccess() != null) {
                            Inform inform = new Inform();
                            inform.setRequest_status(ackBean.getSuccess().getStatus());
                            inform.setActivity_page(topicRecommendPage.getPageUrl());
                            PushUtils.setFrom(TopicSelectFragment.class.getName());
                            PushUtils.toinform(getContext(), inform);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errMsg) {
        super.doProcessError(requestCode, errMsg);
        rl_topic_selec_root.setRefreshing(false);
        rl_topic_selec_root.setLoading(false);
        dismissLoadingDialog();
    }

    /**
     * With no network it only shows a toast and stops the spinner; otherwise it hides the
     * no-network view, resets paging to page 1 with cursor 0, and fires all three requests again,
     * unless a connection task is already running.
     */
    private void refresh() {
        if (!NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            ToastUtil.show(getString(R.string.network_connection_msg));
            rl_topic_selec_root.setRefreshing(false);
        } else {
            rl_topic_no_network.setVisibility(View.GONE);
            rl_topic_selec_root.setVisibility(View.VISIBLE);
            if (!mConnectionTask.isConnection()) {
                page_no = 1;
                topic_list_last_id = 0;
                getActivityList();
                getTopicRecommend();
                getTopicListData();
                BuriedPointApi.setPoint(84);
            } else {
                rl_topic_selec_root.setRefreshing(false);
            }
        }
    }

    /**
     * Inflates one image view per banner item into views and sets a fresh PicViewPagerAdapter,
     * which builds its pages from inform_list.
     */
    private void setBanner(final List<Inform> informs) {
        views.clear();
        for (int i = 0; i < informs.size(); i++) {
            View v = View.inflate(getContext(), R.layout.activity_image_view, null);
            ImageView iv = (ImageView) v.findViewById(R.id.iImage);
            MyBitmapUtils.getBitmapUtils(getContext(), true).display(iv, informs.get(i).getActivity_picture());
            views.add(v);
        }
        autoScrollViewPager.setFocusable(true);
        //广告图片
        PicViewPagerAdapter adapter = new PicViewPagerAdapter(activity.getSupportFragmentManager());
        autoScrollViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //小圆点
        final PageControlView pageControl = (PageControlView) header.findViewById(R.id.pageControl);
        pageControl.setCount(informs.size());
        pageControl.generatePageControl(0);
        // A single banner item does not auto-scroll.
        if(informs.size()>1){
            autoScrollViewPager.startAutoScroll();
        }
        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The pager index is reduced modulo the item count to pick the active dot, e.g.
                // with 3 items page 4 lights dot 1.
                pageControl.generatePageControl(arg0%informs.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Serves one RecommendUserFragment per entry of topicRecommendBeen, including the trailing
     * placeholder, and hands it this fragment as well.
     */
    class RecommendUserAdapter extends FragmentStatePagerAdapter {
        public RecommendUserAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position goes through LoopViewPager.toRealPosition and is then reduced modulo
            // the list size before it indexes the list.
            position = LoopViewPager.toRealPosition(position, getCount());
            return RecommendUserFragment.newInstance(topicRecommendBeen.get(position% topicRecommendBeen.size()), TopicSelectFragment.this);
        }

        @Override
        public int getCount() {
            return topicRecommendBeen.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and recreate every page whenever the data set
            // changes.
            return POSITION_NONE;
        }
    }


    /**
     * Serves one PicViewPagerFragment per banner item, reading the inform_list field; the value 19
     * is passed through as it stands.
     */
    private class PicViewPagerAdapter extends FragmentStatePagerAdapter{

        public PicViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            i = LoopViewPager.toRealPosition(i, getCount());
            return PicViewPagerFragment.newInstance(inform_list.get(i), 19);
        }

        @Override
        public int getCount() {
            return inform_list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Backs the tag grid and handles clicks on each tag; the tag list is swapped by reference
     * through setDatas.
     */
    private class LabelAdapter extends BaseAdapter implements View.OnClickListener {

        private List<TopicTag> datas;

        public LabelAdapter(List<TopicTag> datas) {
            super();
            this.datas = datas;
        }

        public void setDatas(List<TopicTag> data) {
            this.datas = data;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder vh;
            if (convertView == null) {
                vh = new MyViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_topic_label, parent, false);
                vh.ll_topic_label_root = (LinearLayout) convertView
                        .findViewById(R.id.ll_topic_label_root);
                vh.tv_label_name = (TextView) convertView
                        .findViewById(R.id.tv_label_name);
                vh.tv_label_name_tag = (TextView) convertView
                        .findViewById(R.id.tv_label_name_tag);
                vh.v_label_bottom = convertView
                        .findViewById(R.id.v_label_bottom);
                vh.v_label_right = convertView.findViewById(R.id.v_label_right);
                convertView.setTag(vh);
            } else {
                vh = (MyViewHolder) convertView.getTag();
            }

            TopicTag tag = datas.get(position);

            vh.tv_label_name.setText(tag.getTag_name());
            // Positions 2 and 3 hide the bottom divider and positions 1 and 3 hide the right
            // divider, so the first four tags are drawn as a two-by-two block; positions 0 and 1
            // get mirrored side margins of 26 and 20 px.
            if (position == 2 || position == 3) {
                vh.v_label_bottom.setVisibility(View.GONE);
            } else {
                vh.v_label_bottom.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.v_label_bottom
                        .getLayoutParams();
                if (position == 0) {
                    params.setMargins(26, 0, 20, 0);
                    vh.v_label_bottom.setLayoutParams(params);
                } else if (position == 1) {
                    params.setMargins(20, 0, 26, 0);
                    vh.v_label_bottom.setLayoutParams(params);
                }
            }
            if (position == 1 || position == 3) {
                vh.v_label_right.setVisibility(View.GONE);
            } else {
                vh.v_label_right.setVisibility(View.VISIBLE);
            }

            // The position is stored as the view's tag so onClick knows which tag was pressed.
            vh.ll_topic_label_root.setTag(position);
            vh.ll_topic_label_root.setOnClickListener(this);
            // Only the subtitles "最新" and "推荐" show a badge, each on its own background; any other
            // subtitle hides the badge.
            if (!StringUtils.isEmpty(tag.getTag_subtitle()) && "最新".equals(tag.getTag_subtitle())) {
                vh.tv_label_name_tag.setBackgroundResource(R.drawable.bg_roundangle_color_ff6633);
                vh.tv_label_name_tag.setText(tag.getTag_subtitle());
                vh.tv_label_name_tag.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(tag.getTag_subtitle()) && "推荐".equals(tag.getTag_subtitle())) {
                vh.tv_label_name_tag.setBackgroundResource(R.drawable.bg_roundangle_color_0b89e1);
                vh.tv_label_name_tag.setText(tag.getTag_subtitle());
                vh.tv_label_name_tag.setVisibility(View.VISIBLE);
            } else {
                vh.tv_label_name_tag.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_topic_label_root:
                    try {
                        // Index 3, the slot the appended "more" tag takes, opens TopicTagActivity;
                        // any other index opens that tag's topic list. Exceptions from the tag
                        // cast or list lookup are logged.
                        int index = (int) v.getTag();
                        BuriedPointApi.setPoint(36,String.valueOf(index));
                        if (index == 3) {
                            // 点击查看更多标签
                            Intent intent = new Intent(activity, TopicTagActivity.class);
                            startActivity(intent);
                        } else {
                            // 点击标签，跳转到标签话题列表页
                            toTagTopicActivity(datas.get(index));
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Opens the tag's topic list, passing the tag itself and topic_type 1 in the extras.
         */
        private void toTagTopicActivity(TopicTag topicTag) {
            Intent intent = new Intent(getContext(), TagTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag", topicTag);
            bundle.putInt("topic_type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        static class MyViewHolder {
            LinearLayout ll_topic_label_root;
            TextView tv_label_name;
            TextView tv_label_name_tag;
            View v_label_bottom;
            View v_label_right;
        }
    }
	
	/**
	 * The search bar opens the search screen with this class as its source and search type 3; the
	 * no-network case also retries through refresh().
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_topic_search_root:
                BuriedPointApi.setPoint(35);
				Intent intent = new Intent(getContext(), SearchCommendActivity.class);
				intent.putExtra("from", TopicSelectFragment.class.getName());
				intent.putExtra("searchType", 3);
				startActivity(intent);
				break;
            case R.id.rl_topic_no_network:
                refresh();
                break;
			default:
				break;
		}
	}

    /**
     * Applies any pending card jump the recommend load could not match, and restarts banner
     * auto-scrolling with a 1000 ms argument when more than one item is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Constants.currentCardMemberId!=0){
            try {
                for (int i = 0; i < topicRecommendBeen.size(); i++) {
                    if (topicRecommendBeen.get(i).getMemberId() == Constants.currentCardMemberId) {
                        viewPager.setCurrentItem(i);
                        Constants.currentCardMemberId=0;
                        break;
                    }
                }
            }catch(Exception e){
                log.error(e.getMessage(),e);
            }
        }
        if(autoScrollViewPager!=null&&!autoScrollViewPager.isAutoScroll) {
            if(inform_list!=null&&inform_list.size()>1) {
                autoScrollViewPager.startAutoScroll(1000L);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scrolling stops while the fragment is paused and is restarted by onResume.
        if(autoScrollViewPager!=null&&autoScrollViewPager.isAutoScroll){
            autoScrollViewPager.stopAutoScroll();
        }
    }

    /**
     * Only RESULT_OK results are handled; other result codes return before super is called. Code
     * 5001 runs the recommend status task after login, and 5002 opens the remembered user's page
     * after login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1: RESULT_OK
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            //登录
            case 5001:
                if(UserManager.isLogin(getContext())) {
                    BuriedPointApi.setPoint(37, String.valueOf(UserManager.getMemberId(getContext())));
                    run(TOPIC_RECOMMEND_STATUS);
                }
                break;
            case 5002:
                if(UserManager.isLogin(getContext())) {
                    BuriedPointApi.setPoint(38, String.valueOf(UserManager.getMemberId(getContext())));
                    if(click_recommend_user_id!=0) {
                        UserMainActivity.startUserMainActivity(getActivity(), click_recommend_user_id);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
