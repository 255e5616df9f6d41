/*
 * Shows a paged grid of gifts with the user's balance and a send button, and sends the chosen gift
 * to a live room. updateViewWithData turns the bound GiftListBean into GiftModel rows, puts them
 * on ViewPager pages of up to ten cells, and builds the page dots. Tapping a cell toggles a single
 * selection across all gifts, stores that gift's id in index, and tints the send button by whether
 * user_balance covers its price. The send button runs call 2026: doDataConnection sends index and
 * liveid, and doProcessData applies the result to the balance, the spectator fragment and the
 * bottom animation.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.valralia.tf.live.compereandaudience.Gift;
import cn.com.valralia.tf.live.compereandaudience.GiftListBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.SendGiftResultBean;
import cn.com.valralia.tf.live.compereandaudience.WhetherCanBalance;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.live.LiveGiftGridViewAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.LiveGiftViewPageAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment;
import com.ralvevo.haoqiu.activity.live.mangaer.AnimatorUtil;
import com.ralvevo.haoqiu.activity.live.model.GiftModel;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailGiftLayout extends BaseXMLLayout<GiftListBean> {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_dot)
    LinearLayout llDot;
    @Bind(R.id.send_gift_btn)
    Button sendGiftBtn;
    @Bind(R.id.user_balance)
    TextView userBalance;
    @Bind(R.id.item_layout)
    LinearLayout itemLayout;
    private int pageSize = 10;// 每页显示的最大的数量
    private List<View> mPagerList;// GridView作为一个View对象添加到ViewPager集合中
    private LayoutInflater mInflater;// 定义一个布局Inflater
    private int pageCount;// 总的页数
    private int curIndex = 0;// 当前显示的是第几页
    private List<GiftModel> mDataList;
    private List<Gift> giftList;
    /**
     * Holds one grid adapter per page, indexed by page number; onPageSelected refreshes the
     * adapter of the page just shown so its cells reflect selection changes made on other pages.
     */
    private LiveGiftGridViewAdapter[] arr;

    private SendGiftResultBean msendGiftResultBean;

    /**
     * Balance in the raw unit from the server. The label shows it divided by 100 with integer
     * division, so 12345 displays as 123, while price checks compare the raw value with
     * GiftModel.getMoney().
     */
    private int user_balance;

    /**
     * Animation file names looked up by gift id minus one in doProcessData; an id outside
     * 1..length, or an empty entry, means no bottom animation after a successful send.
     */
    private String[] giftPath = {
            "", "", "", "", "", "",
            "data_cake.json",//蛋糕
            "data_cue.json",//球杆
            "",
            "data_gold_cue.json",//金球杆
            "data_diamond.json",//钻石
            "data_birdie.json",//小鸟
            "data_love.json",//爱心
            "data_eagle.json",//老鹰
            "data_goddess.json",//女神
            "data_fireworks.json",//烟火
            "data_hole.json",//一杆进洞
            "data_ferrari.json",
            "data_president_cup.json",//总统杯
            "data_yacht.json",//游艇
            "data_slam.json"//大满贯
    };

    public int getUser_balance() {
        return user_balance;
    }

    /**
     * Stores the new balance, redraws the label and re-tints the send button for the selected
     * gift. It walks mDataList, so updateViewWithData must have run first; with no selection the
     * button keeps its current background.
     */
    public void setUser_balance(int user_balance) {
        this.user_balance = user_balance;
        userBalance.setText(user_balance / 100 + "");
        for (int i = 0; i < mDataList.size(); i++) {
            GiftModel giftModel = mDataList.get(i);
            if (giftModel != null && giftModel.isSelected())
                if (user_balance >= giftModel.getMoney()) {
                    sendGiftBtn.setBackground(context.getResources().getDrawable(R.drawable.btn_concatenon_blue));
                } else {
                    sendGiftBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_live_gift_send));
                }
        }
    }

    private Context context;

    public LiveDetailGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    private int liveid;

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_detail_gift;
    }

    @Override
    protected void initView() {


        // Seeds the balance from the shared live-room singleton when it holds room data; otherwise
        // user_balance stays 0 and the label keeps its layout text.
        if (LiveRoomDataBean.getInstance() != null && LiveRoomDataBean.getInstance().getLiveRoomDataBean() != null) {
            user_balance = LiveRoomDataBean.getInstance().getLiveRoomDataBean().getYunBiCount();
            userBalance.setText(LiveRoomDataBean.getInstance().getLiveRoomDataBean() == null ? "0 " : user_balance / 100 + "");
        }

    }

    /**
     * Builds one dot per page and highlights the first; with zero pages there is no dot to
     * highlight. Each call adds another page listener, so repeated data updates stack listeners.
     */
    public void setOvalLayout() {
        llDot.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            llDot.addView(mInflater.inflate(R.layout.dot, null));
        }
        if (pageCount > 0) {
            llDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.icon_dot_gift_white);
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the new page's grid first so its cells show the current selection,
                // then moves the white dot from curIndex to position; curIndex starts at 0,
                // matching the dot highlighted when the dots were built.
                arr[position].notifyDataSetChanged();
                llDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.icon_dot_gift_gray);
                llDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.icon_dot_gift_white);
                curIndex = position;

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    protected void updateViewWithData() {

        // Without gift data nothing is rebuilt, and any earlier pages stay as they were.
        if (data == null || data.getGift() == null) return;
        // Rebuilding the models drops every selection, so index is reset to -2 to match; otherwise
        // the button could send a gift that is no longer highlighted.
        index = -2;
        giftList = data.getGift();

        // 初始化礼物列表数据
        mDataList = new ArrayList<GiftModel>();

        // 循环插入礼物数据
        for (int i = 0; i < giftList.size(); i++) {
            // Each Gift is copied into a fresh GiftModel with selection off, and list order
            // decides each gift's page and cell.
            GiftModel item = new GiftModel();
            item.setImage(giftList.get(i).getImageUrl());
            item.setMoney(giftList.get(i).getPrice());
            item.setName(giftList.get(i).getName());
            item.setGiftId(giftList.get(i).getGiftId());

            mDataList.add(item);
        }
        mInflater = LayoutInflater.from(context);
        // 总的页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil(mDataList.size() * 1.0 / pageSize);

        // 初始化GridView的适配器集合
        arr = new LiveGiftGridViewAdapter[(int) Math.ceil(mDataList.size() * 1.0 / pageSize)];
        // 每一页初始化一个GridView对象,并添加到集合中
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridview = (GridView) mInflater.inflate(R.layout.bottom_gift_gridview, viewpager, false);
            // Each page's adapter gets the whole list plus its page number, so all pages share the
            // same GiftModel objects.
            final LiveGiftGridViewAdapter gridAdapter = new LiveGiftGridViewAdapter(context, mDataList, i);
            gridview.setAdapter(gridAdapter);
            arr[i] = gridAdapter;
            // 设置Item的点击监听
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Walks every gift on every page. The gift whose list position equals the
                    // clicked row id toggles, and all others are deselected, so at most one gift
                    // is selected at a time.
                    for (int i = 0; i < mDataList.size(); i++) {
                        GiftModel giftModel = mDataList.get(i);
                        if (i == id) {
                            if (giftModel.isSelected()) {
                                // Tapping the selected gift again clears it, and index -2 blocks
                                // sending.
                                index = -2;
                                giftModel.setSelected(false);
                                sendGiftBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send));
                            } else {
                                // index holds the gift id rather than the list position, because
                                // it is passed straight to giveGift.
                                index = giftModel.getGiftId();
                                giftModel.setSelected(true);
                                // When the price exceeds the balance, the gift stays selected but
                                // the button gets the inactive background, and a tip dialog's
                                // right button opens PersonalYunbiActivity.
                                if (user_balance >= giftModel.getMoney()) {
                                    sendGiftBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_concatenon_blue));
                                } else {
                                    sendGiftBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send));
                                    new TwoButtonTipDialog(context,
                                            context.getResources().getString(R.string.live_no_avalable),
                                            context.getResources().getString(R.string.live_no_avalable_hint),
                                            context.getString(R.string.cancel),
                                            context.getResources().getString(R.string.confirm_ok),
                                            new TwoButtonTipDialog.OnViewRightClickListener() {
                                                @Override
                                                public void onRightClick() {
                                                    PersonalYunbiActivity.startIntentActivity(context);
                                                }
                                            });
                                }


                            }
                            GLog.i("tag", "==点击位置：" + i + "..id:" + id);
                        } else {
                            giftModel.setSelected(false);
                        }
                    }
                    GLog.i("tag", "状态：" + mDataList.toString());
                    // Only this page's adapter is refreshed here; other pages show the cleared
                    // selections once they are next selected.
                    gridAdapter.notifyDataSetChanged();
                }
            });

            mPagerList.add(gridview);
        }
        //设置viewpage的适配器
        viewpager.setAdapter(new LiveGiftViewPageAdapter(mPagerList, context));
        // Needs pageCount and mInflater, so it runs only after both are set above.
        setOvalLayout();

        //数字两侧添加图片
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_gold);
        Drawable nextDrawable = ContextCompat.getDrawable(context, R.drawable.icon_next_yellow);
        // setCompoundDrawables uses each drawable's existing bounds, so they are set first: a 68
        // by 68 icon left of the balance and a 20 by 30 arrow to its right.
        drawable.setBounds(0, 0, 68, 68);
        nextDrawable.setBounds(0, 0, 20, 30);
        userBalance.setCompoundDrawables(drawable, null, nextDrawable, null);


    }

    /**
     * Selected gift id, or -2 when none. onViewClicked and doDataConnection read it, and
     * doProcessData uses it to pick an animation.
     */
    private int index = -2;


    @Override
    public Object doDataConnection(int m, Object... params) throws Exception {
        Object obj = null;
        // For call 2026, sends the request header, the selected gift id and the live id to
        // giveGift; any other code returns null.
        switch (m) {
            case 2026:
                LiveCompereAndAudienceService.Iface live = ShowUtil.getTFLiveComperAndAudienceInstance().client();
                obj = live.giveGift(ShowUtil.getHeadBean(context, null), index, liveid);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int m, Object... values) {
        switch (m) {
            case 2026:
                // The SendGiftResultBean is taken from the second value; a null result or one
                // carrying err gets only the superclass handling.
                msendGiftResultBean = (SendGiftResultBean) values[1];
                if (msendGiftResultBean != null && msendGiftResultBean.getErr() == null) {
                    // A lessYunbiBalance result shows the top-up dialog and makes the button
                    // inactive instead of updating the balance.
                    if (msendGiftResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance) {
                        new TwoButtonTipDialog(context,
                                context.getResources().getString(R.string.live_no_avalable),
                                context.getResources().getString(R.string.live_no_avalable_hint),
                                context.getString(R.string.cancel),
                                context.getResources().getString(R.string.confirm_ok),
                                new TwoButtonTipDialog.OnViewRightClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        PersonalYunbiActivity.startIntentActivity(context);
                                    }
                                });
                        sendGiftBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_live_gift_send));
                    } else {
                        // On success, the new balance from getUserInfo, or 0 when that is absent,
                        // goes to the visible spectator fragment and to this layout's label.
                        Fragment fragment = getVisibleFragment();
                        if (fragment != null && fragment instanceof LiveDetailSpectatorFragment) {
                            ((LiveDetailSpectatorFragment) fragment).setmYunbiBalance(msendGiftResultBean.getUserInfo() != null ? msendGiftResultBean.getUserInfo().getYunbiBalance() : 0);
                        }
                        user_balance = msendGiftResultBean.getUserInfo() != null ? msendGiftResultBean.getUserInfo().getYunbiBalance() : 0;
                        userBalance.setText(user_balance / 100 + "");
                        // Example: index 7 reads giftPath[6], the cake file, so the bottom
                        // animation runs with the layout height; index 1 reads an empty entry and
                        // skips it.
                        if (index >= 1 && index <= giftPath.length && !giftPath[index - 1].equals("")) {
                            AnimatorUtil.layoutBottomAnimation(this, getHeight());
                        }

                    }
                }
                break;
        }

        // The superclass handling runs for every call code, after the local handling above.
        super.doProcessData(m, values);
    }

    @Override
    public void doProcessError(int m, String error) {
        super.doProcessError(m, error);
        // After the superclass handling, the error text is shown as a toast.
        ToastUtil.show(context, error);
    }

    @OnClick({R.id.send_gift_btn, R.id.user_balance})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.send_gift_btn:
                // Sends only when a live id is set (not -1) and a gift is selected (index not -2);
                // otherwise the tap does nothing.
                if (liveid != -1 && index >= 0) {
                    run(2026);
                }
                break;
            case R.id.user_balance:
                // Tapping the balance always opens PersonalYunbiActivity, whatever the selection.
                PersonalYunbiActivity.startIntentActivity(context);
                break;
            default:
                break;
        }

    }


}
