/*
 * Shows a circle's members in a vertical RecyclerView and removes a member on request. setData
 * sorts the bound list into three groups: the current user, admins and creators, and plain
 * members. It joins them in that order into mAllList and hands that list, with circleId, isAta and
 * isShowDelete, to CircleMemberAdapter. onEventMainThread stores a row position and member id,
 * then runs request 1824. doDataConnection calls removeMember, and on success doProcessData drops
 * that row from mAllList and posts CircleDetailMemberUpdateEvent.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.circle.CircleMemberProfile;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleMemberAdapter;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailMemberUpdateEvent;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.ralvevo.haoqiu.activity.circle.layout
 * @Description: 圈子成员列表
 */
public class CircleMemberListLayout extends BaseXMLLayout<List<CircleMemberProfile>> {
    /**
     * 成员是否可以被删除
     */
    private boolean isShowDelete;
    /**
     * 圈子管理员
     */
    private List<CircleMemberProfile> mAdmin;

    /**
     * Created in initView; setShowDelete and setType call into it, so initView must have run
     * before they are used.
     */
    private CircleMemberAdapter mAdapter;
    /**
     * 圈子id
     */
    private int circleId = -1;
    /**
     * 是否是Ata 过来
     */
    private boolean isAta = false;
    public static final int FROM_ALL = 0;
    public static final int FROM_SEARCH = 1;
    /**
     * 成员列表
     */
    private List<CircleMemberProfile> mMemberProfileList;
    /**
     * The joined list the adapter shows; removal positions index into it.
     */
    private List<CircleMemberProfile> mAllList;
    /**
     * 当前用户自己
     */
    private List<CircleMemberProfile> mCreatorList;
    /**
     * Written by onEventMainThread, then read both when the removal request is sent and when its
     * result is handled.
     */
    private int memberId;
    private int position;
    RecyclerView mRecyclerViewCircle;

    public CircleMemberListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_recycler;
    }

    @Override
    protected void findViewById(View contentView) {
        mRecyclerViewCircle = (RecyclerView) contentView.findViewById(R.id.recycler_view_circle);
    }

    @Override
    protected void initView() {
        mAdapter = new CircleMemberAdapter(context);
        mRecyclerViewCircle.setHasFixedSize(true);
        mRecyclerViewCircle.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCircle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewCircle.setAdapter(mAdapter);
        mMemberProfileList = new ArrayList<>();
        mAdmin = new ArrayList<>();
        mAllList = new ArrayList<>();
        mCreatorList = new ArrayList<>();
    }

    @Override
    protected void updateViewWithData() {
        setData();
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setIsAta(boolean isAta) {
        this.isAta = isAta;
    }

    /**
     * Pushes the flag to the adapter at once; setData also passes it again on each rebuild.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        notifyDataSetChanged();
    }

    /**
     * 赋值数据
     */
    public void setData() {
        // All four lists are cleared first, so calling setData again rebuilds the list instead of
        // appending to it.
        mCreatorList.clear();
        mAdmin.clear();
        mMemberProfileList.clear();
        mAllList.clear();
        for (int i = 0; i < data.size(); i++) {
            CircleMemberProfile memberProfile = data.get(i);
            // Entries with no profile or no user are skipped.
            if (memberProfile == null || memberProfile.getUser() == null) {
                continue;
            }
            // The current user's entry sets the adapter's own-role value. Under isAta it is left
            // out of the list, but the role is still set.
            if (UserManager.getMemberId(context) == memberProfile.getUser().getMemberId()) {
                //我的身份icon 的显示
                mAdapter.setMyMemberType(memberProfile.getMemberType().getValue());
                if (!isAta) {
                    mCreatorList.add(memberProfile);
                }
            } else {
                // Admins and creators share one group in data order; any type other than admin,
                // creator or member is dropped.
                if (memberProfile.getMemberType() == CircleMemberType.admin || memberProfile.getMemberType() == CircleMemberType.creator) {
                    mAdmin.add(memberProfile);
                } else if (memberProfile.getMemberType() == CircleMemberType.member) {
                    mMemberProfileList.add(memberProfile);
                }
            }
        }

        //按 自己、管理员、普通成员 的顺序加到总list
        if (mCreatorList.size() > 0) {
            // Example: data [me as member, A admin, B member, C creator] gives [me, A, C, B], or
            // [A, C, B] when isAta is true.
            mAllList.addAll(mCreatorList);
        }

        if (mAdmin.size() > 0) {
            mAllList.addAll(mAdmin);
        }

        if (mMemberProfileList.size() > 0) {
            mAllList.addAll(mMemberProfileList);
        }
        mAdapter.setCircleId(circleId);
        mAdapter.setAta(isAta);
        mAdapter.setShowDelete(isShowDelete);
        mAdapter.refreshData(mAllList);

    }

    public void setType(int from) {
        mAdapter.setType(from);
    }

    public void onEventMainThread(int position, int memberId) {
        this.position = position;
        this.memberId = memberId;
        run(1824);
    }

    @Override
    public Object doDataConnection(int what, Object... objArgs) throws Exception {
        if (what == 1824) {
            // Sends circleId, which is still -1 if setCircleId was never called, together with the
            // stored memberId.
            CircleMemberService.Iface ts = ShowUtil.getTFCircleMemberInstance().client();
            AckBean bean = ts.removeMember(ShowUtil.getHeadBean(context, null), circleId, memberId);
            return bean;
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... objArgs) {
        super.doProcessData(what, objArgs);
        if (what == 1824) {
            // The call's result is read from objArgs[1]. A null result or a server error shows a
            // message and leaves the list untouched.
            AckBean bean = (AckBean) objArgs[1];
            if (bean == null) {
                ToastUtil.show("删除失败");
                return;
            }
            if (bean.getErr() != null) {
                ToastUtil.show(bean.getErr().getErrorMsg());
                return;
            }
            // Removes by index, not by member id, so position must match mAllList as last built by
            // setData.
            mAllList.remove(position);
            mAdapter.refreshData(mAllList);
            ToastUtil.show("删除成功");
            EventBus.getDefault().post(new CircleDetailMemberUpdateEvent(position, memberId));
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        ToastUtil.show(error);
    }


    /**
     * Re-sends the delete flag before redrawing, so rows pick up its current value without
     * rebuilding the list.
     */
    public void notifyDataSetChanged() {
        mAdapter.setShowDelete(isShowDelete);
        mAdapter.notifyDataSetChanged();
    }
}
