/*
 * Binds a list of activity entries to image tiles in a RecyclerView, each showing the entry's
 * picture or a fallback image. onBindViewHolder shows the left spacer only on the first tile and
 * the right spacer only on the last one. It then wires a click that records tracking point 31 and
 * passes an Inform built from the entry to PushUtils.toinform. The adapter keeps the caller's list
 * by reference, so the item count follows whatever that list holds.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.ActivityBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public class TeachClassListAdapter extends RecyclerView.Adapter<TeachClassListAdapter.TeachClassListViewHolder> {

    /**
     * Stored as the caller's own list, not a copy. It may be null, in which case getItemCount
     * reports 0 and binding returns early.
     */
    private List<ActivityBean> activityBeanList;

    private Context context;
    private LayoutInflater mLayoutInflater;

    private static String TAG = "TeachClassListAdapter";

    public TeachClassListAdapter(Context context, List<ActivityBean> activityBeanList) {
        this.context = context;
        this.activityBeanList = activityBeanList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public TeachClassListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeachClassListViewHolder(mLayoutInflater.inflate(R.layout.item_teach_class_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TeachClassListViewHolder holder, final int position) {
        try {
            // Returns before touching any view when the list is null or empty, so get(position)
            // below is never reached on such a list.
            if (activityBeanList == null || activityBeanList.size() <= 0) return;
            GLog.e(TAG, "position =" + position + "");
            // Spacers frame the row. With three entries, position 0 shows only the left spacer, 1
            // shows neither and 2 shows only the right one; a single entry shows both.
            if (position != 0) {
                holder.magin_left.setVisibility(View.GONE);
            } else {
                holder.magin_left.setVisibility(View.VISIBLE);
            }
            if (position == activityBeanList.size() - 1) {
                holder.magin_right.setVisibility(View.VISIBLE);
            } else {
                holder.magin_right.setVisibility(View.GONE);
            }

            // The click reads the entry at the position captured in this bind. It copies that
            // entry's id, type, sub type, picture, page and name into a fresh Inform.
            holder.iv_teach_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointApi.setPoint(31);
                    Inform inform = new Inform();
                    inform.setData_id(activityBeanList.get(position).getDataId());
                    inform.setData_type(activityBeanList.get(position).getDataType());
                    inform.setSub_type(activityBeanList.get(position).getSubType());
                    inform.setActivity_picture(activityBeanList.get(position).getActivityPicture());
                    inform.setActivity_page(activityBeanList.get(position).getActivityPage());
                    inform.setActivity_name(activityBeanList.get(position).getActivityName());
                    PushUtils.toinform(context, inform);
                }
            });

            // A non-empty picture URL is loaded center-cropped. Otherwise the bundled placeholder
            // is shown centered, unscaled.
            if (!StringUtils.isEmpty(activityBeanList.get(position).getActivityPicture())) {
                holder.iv_teach_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getImageLoaderInstance().displayImage(activityBeanList.get(position).getActivityPicture(),
                        holder.iv_teach_pic, ImageLoaderUtil.getEmptyOptions());
            } else {
                holder.iv_teach_pic.setScaleType(ImageView.ScaleType.CENTER);
                holder.iv_teach_pic.setImageResource(R.mipmap.main_defeat_booking_pic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return activityBeanList == null ? 0 : activityBeanList.size();
    }

    /**
     * Looks up the tile image and the two spacer views once per inflated row, so each bind can
     * reuse them.
     */
    public static class TeachClassListViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_teach_pic;
        View magin_left;
        View magin_right;

        public TeachClassListViewHolder(View itemView) {
            super(itemView);
            iv_teach_pic = (ImageView) itemView.findViewById(R.id.iv_teach_pic);
            magin_left = itemView.findViewById(R.id.magin_left);
            magin_right = itemView.findViewById(R.id.magin_right);
        }
    }
}
