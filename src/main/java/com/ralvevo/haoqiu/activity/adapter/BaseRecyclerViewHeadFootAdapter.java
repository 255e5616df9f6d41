/*
 * Wraps a list of rows for a RecyclerView and adds an optional header view before them and an
 * optional footer view after them, so subclasses only build and bind data rows. getItemCount adds
 * one slot for each header or footer that is set. getItemViewType and onBindViewHolder map adapter
 * positions back to list indexes by subtracting one when a header exists, and onCreateViewHolder
 * wraps the header or footer view in a plain holder. The data methods edit mDataList and then
 * notify the RecyclerView, but setting or removing the header or footer sends no notification. A
 * connection listener and three tag slots let callers pass extra state through the adapter.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.activity.homeupdate.utils.ItemRefreshBean;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Description: 带头部和尾部的适配器基类。
 * 子类重写{@link #genViewHolder(ViewGroup, int)}
 * 和{@link #bindHolder(BaseRecyclerViewHolder, int)}，
 * 有头部时传给bindHolder的position已经减去1
 *
 */
public abstract class BaseRecyclerViewHeadFootAdapter<VH extends BaseRecyclerViewHolder>
        
        extends RecyclerView.Adapter<VH> {
    //数据源
	private static final Logger log = LoggerFactory.getLogger(BaseRecyclerViewHeadFootAdapter.class);
    /**
     * Holds only the data rows, never the header or footer, so an index into this list is the
     * adapter position minus one when a header is set.
     */
    public List<Object> mDataList = new ArrayList<Object>();
    /**
     * View type used for the footer slot; subclasses' getItemType must return other values, or
     * onCreateViewHolder will build their rows around footView.
     */
    public static int FOOT_TYPE = 1002;//尾部类型
    public Context context;
    private View footView;
    
    public int memberShipId;
    public int memberShipType;
    private RecyclerMoreView mRecylerview;
    /**
     * Shared slot for the last holder built by a subclass; the reflection-based subclasses assign
     * it in genViewHolder and then return it.
     */
    public VH holder;
    private List<String> imgUrl;
    
    private List<ItemRefreshBean> itemRefresh;
    /**
     * Exposed through getFlag to whoever reads it; setFlag redraws every row so holders can react
     * to the new value.
     */
    private boolean isFlag = false;

    // 上下文
    public BaseRecyclerViewHeadFootAdapter(Context context) {
        this.context = context;

    }

    public List<Object> getDataList(){
        return mDataList;
    }

    public RecyclerMoreView getRecylerview() {
        return mRecylerview;
    }

    public void setRecylerview(RecyclerMoreView recylerview) {
        mRecylerview = recylerview;
    }

    public VH getHolder() {
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * 移除头部
     */
    public void removeHeadView() {
        // Only the reference is cleared and no notification is sent, so getItemCount drops by one
        // while the RecyclerView still shows the old rows until the next refresh.
        if (headView != null) {
            headView = null;
        }
    }
    public void removeFootView() {
        if (footView != null) {
            footView = null;
        }
    }
    //*************************************************开始列表的组合****************************************

    /**
     * 获取数据
     */
    public List getData() {
        return mDataList;
    }

    /**
     * 在头部插入数据
     *
     * @param data
     */
    public void insertData(List data) {
        // Prepends the new rows; a null list skips the insert, but the full redraw still runs.
        if (mDataList != null && data != null) {
            mDataList.addAll(0, data);
        }
        notifyDataSetChanged();
    }
    /**
     * 刷新数据
     *
     * @param data 如果传了新的数据来，就全部刷新,清空之前的数据
     */
    public void refreshData(List data) {
        // Replaces all rows; with null data the old rows stay and only a redraw happens.
        if (mDataList != null && data != null) {
            mDataList.clear();
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void removeData(List data) {
        if(mDataList!=null){
            // Clears every row only when data is null or empty; a non-empty list leaves the rows
            // as they are.
            if(data==null||data.isEmpty())
                mDataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param data 如果传了新的数据来，就全部刷新,清空之前的数据；为空时清空数据
     */
    public void refresh(List data) {
        // Unlike refreshData, null or empty data empties the list instead of keeping the old rows.
        if (data != null && !data.isEmpty()) {
            if (mDataList != null) {
                mDataList.clear();
                mDataList.addAll(data);
            }
        } else mDataList.clear();
        notifyDataSetChanged();
    }
    /**
     * 追加数据，只在已有数据时生效
     *
     * @param data
     */
    public void addData(List data) {
        // Does nothing and sends no notification while the list is empty, so the first page must
        // arrive through refresh or refreshData.
        if (mDataList != null && !mDataList.isEmpty()) {
            mDataList.addAll(data);
            // Adapter position of the first new row, e.g. 10 old rows plus 5 new gives size 15 and
            // a start of 15 - 5 = 10 with no header. A header adds 1; the footer comes after the
            // new rows and moves nothing before them.
            if ((headView == null) && footView == null)
                notifyItemRangeInserted(mDataList.size() - data.size(), data.size());
            else if (headView != null && footView == null)
                notifyItemRangeInserted(mDataList.size() - data.size() + 1, data.size());
            else if (headView == null)
                notifyItemRangeInserted(mDataList.size() - data.size(), data.size());
            else
                notifyItemRangeInserted(mDataList.size() - data.size() + 1, data.size());
        }
    }
    //*************************************************结束列表的组合****************************************
    /**
     * 设置会员信息
     *
     * @param memberShipId
     * @param memberShipType
     */
    public void setMemberShip(int memberShipId, int memberShipType) {
        this.memberShipId = memberShipId;
        this.memberShipType = memberShipType;
    }
    
    public List<ItemRefreshBean> getItemRefresh() {
        return itemRefresh;
    }

    public void setItemRefresh(List<ItemRefreshBean> itemRefresh) {
        this.itemRefresh = itemRefresh;
    }

    public void setFlag(boolean flag) {
        this.isFlag=flag;
        notifyDataSetChanged();
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
        notifyDataSetChanged();
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public boolean getFlag() {
        return isFlag;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (mDataList != null) {
            if (!mDataList.isEmpty())
                mDataList.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * position is a list index, not an adapter position, so callers with a header must subtract
     * one; an out-of-range index throws from List.remove.
     */
    public void removeItem(int position){
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    //*************************************************开始孩子部分****************************************

    /**
     * 生成holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract VH genViewHolder(ViewGroup parent, int viewType);
    /**
     * 绑定holder
     *
     * @param holder
     * @param position
     */
    public abstract void bindHolder(VH holder, int position);
    /**
     * 重写这个获取数组长度
     */
    public int itemCount() {
        // Number of data rows only; getItemCount adds the header and footer slots on top of it.
        return mDataList.size();
    }
    //*************************************************结束孩子部分****************************************

    /**
     * 获取基本类型，有头部时传给getItemType的position减1
     */
    @Override
    public int getItemViewType(int position) {
        // Header is checked first. With an empty list and both views set, getItemCount is 2:
        // position 0 is the header and position 1 the footer.
        if (headView != null && position == 0) {
            return HEAD_TYPE;
        }
        if (footView != null && position == getItemCount() - 1) {
            return FOOT_TYPE;
        }
        // With a header, adapter position 3 becomes list index 2 before the subclass chooses its
        // type.
        return getItemType(position - (headView == null ? 0 : 1));
    }

    /**
     * 返回type内容，在外部
     */
    public abstract int getItemType(int position);
    /**
     * Must differ from FOOT_TYPE and from every subclass type so onCreateViewHolder can tell the
     * slots apart.
     */
    private static final int HEAD_TYPE = 1001;
    /**
     * 判断是否是头部
     *
     * @param position
     * @return
     */
    public boolean isHeader(int position) {
        return headView != null && position == 0;
    }

    /**
     * 判断是否是尾部
     *
     * @param position
     * @return
     */
    public boolean isFoot(int position) {
        boolean isFoot = false;
        // Unlike getItemViewType, this does not treat a footer that is not VISIBLE as the footer,
        // even though it still takes the last slot in getItemCount.
        if (footView != null && footView.getVisibility() == View.VISIBLE) {
            if (position == getItemCount() - 1) {
                isFoot = true;
            }
        }
        return isFoot;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据Type手动管理item
        BaseRecyclerViewHolder holder = null;

        if (viewType == HEAD_TYPE) {

            // Header and footer holders wrap the stored view itself, so the same View instance is
            // used whenever one is created.
            holder = new BaseRecyclerViewHolder(headView);

        } else if (viewType == FOOT_TYPE) {

            holder = new BaseRecyclerViewHolder(footView);
        } else {
            holder = genViewHolder(parent, viewType);
        }

        // Unchecked cast: the header and footer holders are plain BaseRecyclerViewHolder instances
        // whatever VH is.
        return (VH) holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        //如果是头部跟脚部不做处理
        if (position == 0 && headView != null) {
            log.info("do nothing 1");
        } else if (position == getItemCount() - 1 && footView != null) {
            log.info("do nothing 2");
        } else {
            // Header and footer slots are left unbound. For a data row the header offset is
            // removed, so position 1 with a header binds list index 0.
            bindHolder(holder, position - (headView == null ? 0 : 1));
        }
    }

    @Override
    public int getItemCount() {

        /**
         * 设置了头部或尾部时各多算一项
         */
        return itemCount() + (headView == null ? 0 : 1) + (footView == null ? 0 : 1);

    }

    private View headView;

    public View getHeadView() {
        return headView;
    }

    public void setHeadView(View headView) {
        // No notification is sent; callers must refresh the adapter for the extra slot to appear.
        this.headView = headView;
    }


    // 尾部
    public View getFootView() {
        return footView;
    }

    public void setFootView(View footView) {
        this.footView = footView;

    }

    //--------------------------- 接口

    public interface OnConnectionTaskListener {

        /**
         * Receives the parameter map and task code forwarded by connectionTaskRun.
         */
        void onConnectParameter(BundleMap bundleMap, int task);
    }

    protected OnConnectionTaskListener mOnConnectionTaskListener;

    public void setOnConnectionTaskListener(OnConnectionTaskListener listener) {

        mOnConnectionTaskListener = listener;
    }

    // 链接任务的执行
    public void connectionTaskRun(BundleMap map, int task) {

        // Silently skips when no listener is set or the map is null.
        if (mOnConnectionTaskListener != null && map != null) {
            mOnConnectionTaskListener.onConnectParameter(map, task);
        }
    }

    //*******************************************tag*************************************

    public Object tag;

    /**
     * tag, tag2 and tag3 are free slots for callers to attach objects to the adapter; the adapter
     * itself never reads them.
     */
    public Object tag2;

    public Object tag3;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag2() {
        return tag2;
    }

    public void setTag2(Object tag2) {
        this.tag2 = tag2;
    }

    public Object getTag3() {
        return tag3;
    }

    public void setTag3(Object tag3) {
        this.tag3 = tag3;
    }

}
