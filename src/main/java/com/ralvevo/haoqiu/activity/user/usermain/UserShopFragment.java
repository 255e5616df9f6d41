/*
 * Shows an agent's store profile: a cover block, a header with icon and name, contact and info
 * rows, and a description. ShopService.getinitStore(agentId) is called through
 * run(USER_MAIN_SHOP), and doProcessData fills the views, hiding each row whose field is empty.
 * The edit entries for the cover and description are shown only when member_id equals the
 * logged-in member. The fragment listens on EventBus, where edit and refresh events reload the
 * store and RefreshStoreEvent uploads picked image paths instead. The first load happens once the
 * tab is visible after onActivityCreated.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.user.UserMainTopicBaseFragment;
import com.ralvevo.haoqiu.activity.user.usermain.event.RefreshStoreEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.RefreshStoreIndexEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserEditInputEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserRefreshStoreEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.response.shop.ShopIndexResponse;
import com.ralvevo.haoqiu.response.user.StoreIndexBean;
import com.ralvevo.haoqiu.service.ShopService;
import com.ralvevo.haoqiu.service.UpLoadService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.UserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserShopFragment extends UserMainTopicBaseFragment implements View.OnClickListener {


    /**
     * Request tag passed to run and matched in doDataConnection and doProcessData.
     */
    private final static int USER_MAIN_SHOP = 2;
    /**
     * True once views exist; the first visible load clears it, so later visibility changes do not
     * reload.
     */
    private boolean isLoadingFinsih;
    private View rootView;
    private UserMainActivity userMainActivity;
    private TextView tv_shop_explain;
    private ListView list_no_data;
    private RelativeLayout rl;
    /**
     * 代理Id
     */
    private int agentId;
    /**
     * 用户ID
     */
    private int member_id;
    private RelativeLayout rl_shop;
    private ImageView iv_shop_explain;
    private TextView tv_explain_size;
    private LinearLayout ll_shop_pic;
    private LinearLayout ll_shop_explain;
    /**店铺介绍*/
    private String msgStr;

    private ImageView iv_store_pic;
    private TextView tv_store_name;
    private TextView tv_name;//创建人
    private TextView tv_kefu;//客服
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_store_time;//成立时间
    private TextView tv_store_commdity;//主营商品
    private TextView tv_message;
    private RelativeLayout r2;
    private RelativeLayout r3;
    private RelativeLayout r4;
    private RelativeLayout r5;
    private RelativeLayout r6;
    private RelativeLayout r7;
    /**
     * Image paths from the latest RefreshStoreEvent, handed to the uploader.
     */
    private List<String> mPathList;
    /**
     * Cover URL passed to the album screen; null until a response with a cover arrives.
     */
    private String coverUrl;
    /**
     * Starts as an empty bean and is replaced by the response data, which may be null; the
     * store-link click checks for null.
     */
    private StoreIndexBean indexBean;

    public void setMemberId(int member_id) {
        this.member_id = member_id;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_user_shop, null);
        // The cast requires the host to be UserMainActivity; any other host throws
        // ClassCastException here.
        userMainActivity = (UserMainActivity) getActivity();
        // Registered in onCreateView but unregistered only in onDestroy, so a view that is created
        // again skips registering while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        indexBean = new StoreIndexBean();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLoadingFinsih = true;
        // A tab that was already visible before its views existed loads now.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads at most once per onActivityCreated because the flag is cleared before the request.
        if (getUserVisibleHint() && rootView != null && isLoadingFinsih) {
            isLoadingFinsih = false;
            showLoadingDialog();
            run(USER_MAIN_SHOP);
        }
    }

    private void initView() {
        rl_shop = (RelativeLayout) rootView.findViewById(R.id.rl_shop);
        iv_shop_explain = (ImageView) rootView.findViewById(R.id.iv_shop_explain);
        tv_explain_size = (TextView) rootView.findViewById(R.id.tv_explain_size);

        tv_message = (TextView) rootView.findViewById(R.id.tv_message);
        ll_shop_pic = (LinearLayout) rootView.findViewById(R.id.ll_shop_pic);
        ll_shop_explain = (LinearLayout) rootView.findViewById(R.id.ll_shop_explain);
        tv_shop_explain = (TextView) rootView.findViewById(R.id.tv_shop_explain);
        list_no_data = (ListView) rootView.findViewById(R.id.list_no_data);

        iv_store_pic = (ImageView) rootView.findViewById(R.id.iv_store_pic);
        tv_store_name = (TextView) rootView.findViewById(R.id.tv_store_name);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_kefu = (TextView) rootView.findViewById(R.id.tv_kefu);
        tv_phone = (TextView) rootView.findViewById(R.id.tv_phone);
        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        tv_store_time = (TextView) rootView.findViewById(R.id.tv_store_time);
        tv_store_commdity = (TextView) rootView.findViewById(R.id.tv_store_commdity);
        rl = (RelativeLayout) rootView.findViewById(R.id.rl1);
        r2 = (RelativeLayout) rootView.findViewById(R.id.rl2);
        r3 = (RelativeLayout) rootView.findViewById(R.id.rl3);
        r4 = (RelativeLayout) rootView.findViewById(R.id.rl4);
        r5 = (RelativeLayout) rootView.findViewById(R.id.rl5);
        r6 = (RelativeLayout) rootView.findViewById(R.id.rl6);
        r7 = (RelativeLayout) rootView.findViewById(R.id.rl7);

        // Clicks are dispatched by view id in onClick.
        iv_shop_explain.setOnClickListener(this);
        ll_shop_explain.setOnClickListener(this);
        ll_shop_pic.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        iv_store_pic.setOnClickListener(this);
        tv_store_name.setOnClickListener(this);

    }


    @Override
    public Object doDataConnection(int tag, Object... params) throws Exception {
        switch (tag) {
            case USER_MAIN_SHOP:
                // Only agentId goes into the request; member_id is used just to decide which edit
                // entries show.
                return ShopService.getinitStore(agentId);
            default:
                // Other tags produce no data.
                return null;
        }
    }

    @Override
    public void doProcessData(int tag, Object... params) {
        super.doProcessData(tag, params);
        dismissLoadingDialog();
        switch (tag) {
            case USER_MAIN_SHOP:
                // params[1] carries the parsed response; a null response leaves every view as it
                // was.
                ShopIndexResponse shopIndexResponse = (ShopIndexResponse) params[1];
                if (shopIndexResponse != null) {
                    indexBean = shopIndexResponse.getData();
                    if (indexBean != null) {
                        // With a cover, the cover block shows with its image count, for example 5
                        // images gives "5张"; without one, the message shows, and the upload entry
                        // shows only to the owner.
                        if(!TextUtils.isEmpty(indexBean.getStoreCoverImage())){
                            tv_message.setVisibility(View.GONE);
                            rl_shop.setVisibility(View.VISIBLE);
                            ll_shop_pic.setVisibility(View.GONE);
                            coverUrl = indexBean.getStoreCoverImage();
                            GlideImageUtil.loadRoundImg(getActivity(),iv_shop_explain,indexBean.getStoreCoverImage(),0);
                            tv_explain_size.setText(indexBean.getImageCount()+"张");
                        }else{
                            tv_message.setVisibility(View.VISIBLE);
                            rl_shop.setVisibility(View.GONE);
                            if (member_id == UserManager.getMemberId(getContext())) {
                                ll_shop_pic.setVisibility(View.VISIBLE);
                            } else {
                                ll_shop_pic.setVisibility(View.GONE);
                            }
                        }

                        // The header row and icon appear only when the store has a name.
                        if (!TextUtils.isEmpty(indexBean.getName())){
                            GlideImageUtil.loadRoundImg(getActivity(),iv_store_pic,indexBean.getIcon(),4);
                            rl.setVisibility(View.VISIBLE);
                        }else{
                            rl.setVisibility(View.GONE);
                        }
                        tv_store_name.setText(indexBean.getName());

                        // Each of the following rows is shown only when its field is non-null or
                        // non-empty, and is hidden otherwise.
                        if (indexBean.getOwner() != null){
                            r2.setVisibility(View.VISIBLE);
                            tv_name.setText(indexBean.getOwner().getDisplay_name());
                        }else{
                            r2.setVisibility(View.GONE);
                        }

                        if (indexBean.getKefu() != null){
                            r3.setVisibility(View.VISIBLE);
                            tv_kefu.setText(indexBean.getKefu().getDisplay_name());
                        }else{
                            r3.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(indexBean.getMobilePhone())){
                            tv_phone.setText(indexBean.getMobilePhone());
                            r4.setVisibility(View.VISIBLE);
                        }else{
                            r4.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(indexBean.getLocation())){
                            tv_address.setText(indexBean.getLocation());
                            r5.setVisibility(View.VISIBLE);
                        }else{
                            r5.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(indexBean.getBeginDate())){
                            tv_store_time.setText(indexBean.getBeginDate());
                            r6.setVisibility(View.VISIBLE);
                        }else{
                            r6.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(indexBean.getSaleDescription())){
                            tv_store_commdity.setText(indexBean.getSaleDescription());
                            r7.setVisibility(View.VISIBLE);
                        }else{
                            r7.setVisibility(View.GONE);
                        }

                        // An empty description hides the text and offers the edit entry to the
                        // owner only; a non-empty one is stored in msgStr for the edit screen.
                        if (TextUtils.isEmpty(indexBean.getStoreDescription())){
                            if (member_id == UserManager.getMemberId(getContext())) {
                                ll_shop_explain.setVisibility(View.VISIBLE);
                            } else {
                                ll_shop_explain.setVisibility(View.GONE);
                            }
                            tv_shop_explain.setVisibility(View.GONE);
                        }else{
                            msgStr = indexBean.getStoreDescription();
                            tv_shop_explain.setVisibility(View.VISIBLE);
                            tv_shop_explain.setText(indexBean.getStoreDescription());
                            ll_shop_explain.setVisibility(member_id == UserManager.getMemberId(getActivity()) ? View.VISIBLE : View.GONE);
                        }

                    }else{
                        // Null data shows the message and hides the cover block; the other rows
                        // keep their previous state.
                        tv_message.setVisibility(View.VISIBLE);
                        rl_shop.setVisibility(View.GONE);
                    }


                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int tag, Object... params) {
        super.afterProcess(tag, params);
    }

    @Override
    public void doProcessError(int tag, String error) {
        super.doProcessError(tag, error);
    }

    @Override
    public View getScrollableView() {
        return list_no_data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_explain:
                // The cover image and the empty-cover entry both open the album with the same
                // arguments.
                UserStoreAlbumActivity.startIntentActivity(getActivity(),coverUrl,member_id,agentId);
                break;

            case R.id.ll_shop_explain://简介
                // Passes the current description, which is null if none has been loaded or edited.
                UserIntroduceActivity.startIntentActivity(getActivity(),msgStr);
                break;

            case R.id.ll_shop_pic://封面
                UserStoreAlbumActivity.startIntentActivity(getActivity(),coverUrl,member_id,agentId);
                break;

            case R.id.iv_store_pic:
            case R.id.tv_store_name:
                // Guards against a response whose data was null.
                if (indexBean == null)
                    break;
                // The store page URL is the store base URL plus the storeHome path and the agent
                // id from the response.
                String url = Constants.getStoreUrl()+ "storeHome?agentId:"+indexBean.getAgentId();
                WebDataExtraActivity.start(getContext(), url);//跳转h5
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(UserEditInputEvent editInputEvent) {
        if (editInputEvent == null)
            return;
        // The edited text is kept at once and the store is then reloaded from the server.
        msgStr = editInputEvent.getEditStore();
        run(USER_MAIN_SHOP);
    }

    public void onEvent(UserRefreshStoreEvent reEvent) {
        if (reEvent == null || !reEvent.isRefresh())
            return;
        // Reloads the store without showing the loading dialog.
        run(USER_MAIN_SHOP);
    }

    /**
     * 刷新店铺
     */
    public void onEvent(RefreshStoreIndexEvent reEvent) {
        if (reEvent == null || !reEvent.isRefresh())
            return;
        // Reloads the store without showing the loading dialog.
        run(USER_MAIN_SHOP);
    }

    public void onEvent(RefreshStoreEvent refreshStoreEvent) {
        if (refreshStoreEvent == null || !refreshStoreEvent.isRefresh())
            return;
        mPathList = refreshStoreEvent.getPath();
        // Shows an upload dialog and starts the upload of the picked paths; this handler does not
        // reload the store.
        AndroidUtils.showRoundUpLoadDialog(getActivity(), "正在上传中...");
        UpLoadService.upLoad(getContext(), Constants.getThriftHomeHead(), mPathList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
