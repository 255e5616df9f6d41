/*
 * Builds a grid "more" panel for a live-stream detail screen. initView creates seven
 * MoreInforModel entries, gives them to a LiveDetailMoreAdapter on the bound GridView, and
 * attaches a click listener to each entry. The toggle entries (camera, light, mute) call
 * LivePushConfigManager, flip the model's tag, change its icon or label, and then refresh the
 * adapter. The other entries slide this panel down, hide it in the animation's end callback, and
 * then show or animate views obtained from LiveDetailControllerManager.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.live.LiveDetailMoreAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailAnchorFragment;
import com.ralvevo.haoqiu.activity.live.mangaer.AnimatorUtil;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;
import com.ralvevo.haoqiu.activity.live.model.MoreInforModel;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

public class LiveDetailMoreLayout extends BaseXMLLayout {

    @Bind(R.id.gridview)
    GridView mGridview;

    /**
     * The adapter holds listModel and its model instances, so changing a model's icon, name or tag
     * and then calling notifyDataSetChanged redraws that cell.
     */
    LiveDetailMoreAdapter mAdapter;

    /**
     * The models are public, so code holding this layout can reach them; the listeners below read
     * these fields whenever they are clicked.
     */
    public MoreInforModel reversalModel;//翻转
    public MoreInforModel lightModel;//闪光灯
    public MoreInforModel cleanModel;//清屏
    public MoreInforModel muteModel;//静音
    public MoreInforModel soundModel;//音效
    public MoreInforModel noticeModel;//直播间公告
    public MoreInforModel messageLinkModel;//发消息

    /**
     * The order of items in this list is the order of cells in the grid.
     */
    private List<MoreInforModel> listModel = new ArrayList<MoreInforModel>();


    public LiveDetailMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getViewLayoutId() {
        return R.layout.layout_live_detail_more;
    }

    protected void initView() {


        // initView creates and appends new models on every call, so clearing first keeps entries
        // from piling up if it runs more than once.
        listModel.clear();

        reversalModel = new MoreInforModel(R.drawable.bg_live_more_reversal, "反转");
        lightModel = new MoreInforModel(R.drawable.bg_live_more_open_light, "闪关灯");
        cleanModel = new MoreInforModel(R.drawable.bg_live_more_clean, "清屏");
        muteModel = new MoreInforModel(R.drawable.bg_live_more_mute, "静音");
        soundModel = new MoreInforModel(R.drawable.bg_live_more_sound, "音效");
        noticeModel = new MoreInforModel(R.drawable.bg_live_more_notice, "直播间公告");
        messageLinkModel = new MoreInforModel(R.drawable.bg_live_more_message, "发消息");

        listModel.add(reversalModel);
        listModel.add(lightModel);
        listModel.add(cleanModel);
        listModel.add(muteModel);
        listModel.add(soundModel);
        listModel.add(noticeModel);
        listModel.add(messageLinkModel);

        // This needs mGridview already bound through its @Bind field; otherwise setAdapter would
        // be called on null.
        mAdapter = new LiveDetailMoreAdapter(context, listModel);
        mGridview.setAdapter(mAdapter);


        reversalModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The negated current tag is passed and then the tag is flipped, so afterwards the
                // tag equals the value last passed to switchCamera.
                LivePushConfigManager.getInstance().switchCamera(!reversalModel.isTag());

                reversalModel.setTag(!reversalModel.isTag());

                // switching back to the front camera turns the light off
                if (!reversalModel.isTag()) {
                    // Only a lit light is switched off: openCloseLight(false), the icon goes back
                    // to open_light and the tag becomes false. An unlit light is left alone.
                    if (lightModel.isTag()) {
                        LivePushConfigManager.getInstance().openCloseLight(!lightModel.isTag());
                        lightModel.setResId(!lightModel.isTag() ? R.drawable.bg_live_more_close_light : R.drawable.bg_live_more_open_light);
                        lightModel.setTag(!lightModel.isTag());
                        mAdapter.notifyDataSetChanged();
                    }
                }


            }
        };


        lightModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the front camera is active, the click only shows a toast and returns,
                // leaving the tag and the icon unchanged.
                boolean isFontCamera = LivePushConfigManager.getInstance().getFrontCamera();
                if (isFontCamera) {
                    ToastUtil.show(context, "闪光灯启动失败，请打开后置摄像头");
                    return;
                }
                LivePushConfigManager.getInstance().openCloseLight(!lightModel.isTag());
                // The icon is chosen from the old tag before it flips. Turning on (tag false to
                // true) shows close_light, and turning off shows open_light.
                lightModel.setResId(!lightModel.isTag() ? R.drawable.bg_live_more_close_light : R.drawable.bg_live_more_open_light);
                lightModel.setTag(!lightModel.isTag());
                mAdapter.notifyDataSetChanged();

            }
        };

        cleanModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel slides down by its own height, and all follow-up work waits for the
                // end callback so it runs after the panel is out of view.
                AnimatorUtil.layoutBottomAnimation(LiveDetailMoreLayout.this, getHeight(), new AnimatorUtil.OnEndListener() {
                    @Override
                    public void end() {
                        setVisibility(INVISIBLE);
                        //清屏时需要显示控制底部按钮
                        LiveDetailControllerManager.getInstance().getBottomButtonView().setVisibility(VISIBLE);

                        // Only an anchor fragment is switched to simple mode; with a null or other
                        // fragment, the panel is hidden and the bottom buttons are shown.
                        Fragment mFragment = getVisibleFragment();
                        if (mFragment != null) {
                            if (mFragment instanceof LiveDetailAnchorFragment) {
                                ((LiveDetailAnchorFragment) mFragment).setSimpleMode(true);
                            }
                        }

                    }
                });
            }
        };

        muteModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // This follows the light's pattern, except that the icon is chosen before the tag
                // flips and the name after it. Muting (tag false to true) therefore sets icon
                // no_mute and the second label, and unmuting restores icon mute and the first
                // label.
                LivePushConfigManager.getInstance().setMute(!muteModel.isTag());

                muteModel.setResId(!muteModel.isTag() ? R.drawable.bg_live_more_no_mute : R.drawable.bg_live_more_mute);
                muteModel.setTag(!muteModel.isTag());
                muteModel.setName(!muteModel.isTag() ? "静音" : "关闭静音");
                mAdapter.notifyDataSetChanged();

            }
        };

        soundModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimatorUtil.layoutBottomAnimation(LiveDetailMoreLayout.this, getHeight(), new AnimatorUtil.OnEndListener() {
                    @Override
                    public void end() {
                        setVisibility(INVISIBLE);
                        // A null list ends the callback once the panel is hidden.
                        List<View> listBottomViews = LiveDetailControllerManager.getInstance().getListBottomViews();
                        if (null == listBottomViews) return;
                        for (int i = 0; i < listBottomViews.size(); i++) {

                            // Null views and views without a String tag are skipped, so only
                            // String tags are compared with the live_bottom_sound string. Every
                            // matching view is animated up by its own height.
                            if (listBottomViews.get(i) == null) continue;

                            if (listBottomViews.get(i).getTag() == null) continue;
                            if (!(listBottomViews.get(i).getTag() instanceof String))
                                continue;

                            if (listBottomViews.get(i).getTag().equals(getResources().getString(R.string.live_bottom_sound))) {
                                AnimatorUtil.layoutTopAnimation(listBottomViews.get(i), listBottomViews.get(i).getHeight());
                            }
                        }

                    }
                });

            }
        };

        noticeModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimatorUtil.layoutBottomAnimation(LiveDetailMoreLayout.this, getHeight(), new AnimatorUtil.OnEndListener() {
                    @Override
                    public void end() {
                        setVisibility(INVISIBLE);
                        // The tag is set before the shared send-message view is shown, and it is
                        // the only step that differs from the messageLinkModel path, which sets
                        // live_bottom_anchor_chat instead.
                        LiveDetailControllerManager.getInstance().getAnchorSendMsgView().setTag(getResources().getString(R.string.live_bottom_announcement));
                        LiveDetailControllerManager.getInstance().getAnchorSendMsgView().setVisibility(View.VISIBLE);
                        // The bottom buttons are hidden while the send-message view is visible,
                        // which is the reverse of what the clean entry does.
                        LiveDetailControllerManager.getInstance().getBottomButtonView().setVisibility(View.INVISIBLE);

                    }
                });
            }
        };

        messageLinkModel.mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimatorUtil.layoutBottomAnimation(LiveDetailMoreLayout.this, getHeight(), new AnimatorUtil.OnEndListener() {
                    @Override
                    public void end() {
                        setVisibility(INVISIBLE);
                        // These are the same steps as the notice entry, with a different tag
                        // string.
                        LiveDetailControllerManager.getInstance().getAnchorSendMsgView().setTag(getResources().getString(R.string.live_bottom_anchor_chat));
                        LiveDetailControllerManager.getInstance().getAnchorSendMsgView().setVisibility(View.VISIBLE);
                        LiveDetailControllerManager.getInstance().getBottomButtonView().setVisibility(View.INVISIBLE);

                    }
                });
            }
        };

    }

    /**
     * This is empty because the panel's content is fixed in initView, so there is nothing to
     * refresh from data here.
     */
    protected void updateViewWithData() {

    }


}
