/*
 * Binds one recommended golf course to a ranked list row and opens the course detail screen on
 * tap. The row shows a photo, rank, name with an optional badge, course type and hole count,
 * distance and address, booking buttons, lowest price and up to three packages. The constructor
 * resolves every view once. fillData sets text and visibility from the bean on each bind, and the
 * only other input it reads is the row position, which it uses for the rank.
 */
package com.ralvevo.haoqiu.activity.teetime.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.RecommendCourseListBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.quaroto.golfbaselibrary.utils.TextViewUtil;

public class RecommendListThemeHolder extends BaseRecyclerViewHolder<RecommendCourseListBean> {

    /**
     * 球场图片
     */
    ImageView mIvGround;
    /**
     * 排名
     */
    TextView tv_ranking;
    /**
     * 球场名字
     */
    TextView tv_recommend_club;
    /**
     * 球场类型和洞数
     */
    TextView tv_recommend_type;
    /**
     * 球场地址
     */
    TextView tv_recommend_address;
    /**
     * 官网预订
     */
    TextView tv_official;
    /**
     * 快速预订
     */
    TextView tv_fast_book;
    /**
     * 球场预订价格
     */
    TextView tv_recommend_price;
    /**
     * 套餐布局
     */
    RelativeLayout rl_meal;
    /**
     * 第一行套餐名
     */
    TextView tv_recommend_meal_one;
    /**
     * 第一行价格
     */
    TextView tv_recommend_meal_price_one;
    /**
     * 第二行套餐名
     */
    TextView tv_recommend_meal_two;
    /**
     * 第二行价格
     */
    TextView tv_recommend_meal_price_two;
    /**
     * 第三行套餐名
     */
    TextView tv_recommend_meal_three;
    /**
     * 第三行价格
     */
    TextView tv_recommend_meal_price_three;
    /**
     * 查看更多
     */
    TextView tv_recommend_meal_more;

    /**
     * 第一行
     */
    LinearLayout ll_recommend_meal_one;
    /**
     * 第二行
     */
    LinearLayout ll_recommend_meal_two;
    /**
     * 第三行
     */
    LinearLayout ll_recommend_meal_three;

    /**
     * 价格的布局
     */
    RelativeLayout rl_club_reserve;
    private View itemView;

    /**
     * Looks up all views once; fillData later only writes to them, so each id has to exist in the
     * row layout or the matching field stays null.
     */
    public RecommendListThemeHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.itemView = itemView;
        mIvGround = itemView.findViewById(R.id.iv_recommend_club);
        tv_ranking = itemView.findViewById(R.id.tv_ranking);
        tv_recommend_club = itemView.findViewById(R.id.tv_recommend_club);
        tv_recommend_type = itemView.findViewById(R.id.tv_recommend_type);
        tv_recommend_address = itemView.findViewById(R.id.tv_recommend_address);
        tv_official = itemView.findViewById(R.id.tv_official);
        tv_fast_book = itemView.findViewById(R.id.tv_fast_book);
        tv_recommend_price = itemView.findViewById(R.id.tv_recommend_price);
        rl_meal = itemView.findViewById(R.id.rl_meal);
        tv_recommend_meal_one = itemView.findViewById(R.id.tv_recommend_meal_one);
        tv_recommend_meal_price_one = itemView.findViewById(R.id.tv_recommend_meal_price_one);
        tv_recommend_meal_two = itemView.findViewById(R.id.tv_recommend_meal_two);
        tv_recommend_meal_price_two = itemView.findViewById(R.id.tv_recommend_meal_price_two);
        tv_recommend_meal_three = itemView.findViewById(R.id.tv_recommend_meal_three);
        tv_recommend_meal_price_three = itemView.findViewById(R.id.tv_recommend_meal_price_three);
        tv_recommend_meal_more = itemView.findViewById(R.id.tv_recommend_meal_more);
        ll_recommend_meal_one = itemView.findViewById(R.id.ll_recommend_meal_one);
        ll_recommend_meal_two = itemView.findViewById(R.id.ll_recommend_meal_two);
        ll_recommend_meal_three = itemView.findViewById(R.id.ll_recommend_meal_three);
        rl_club_reserve = itemView.findViewById(R.id.rl_club_reserve);

    }

    /**
     * 设置数据
     *
     * @param data
     * @param position
     */
    @Override
    public void fillData(final RecommendCourseListBean data, int position) {
        super.fillData(data, position);
        GlideImageUtil.loadRoundImg(context, mIvGround, data.getClub_photo(), 2);
        // The rank is the position plus one, so position 0 shows rank 1.
        tv_ranking.setText(context.getString(R.string.text_ranking, position + 1));
        // A flag value of 1 appends the badge text after the name on an icon background; any other
        // value shows the plain name.
        if (data.getIsCloudHome() == 1) {
            TextViewUtil.setEndWithBackground(tv_recommend_club, data.getClub_name(), " 云朵之家 ",R.mipmap.icon_yunduozhijia);
        } else {
            tv_recommend_club.setText(data.getClub_name());
        }

        // Kind, type and the hole suffix are joined with no separator, so a type of 18 ends the
        // text with 18洞.
        tv_recommend_type.setText(data.getCourse_kind() + data.getCourse_type() + "洞");
        // The distance is followed by "km" and two spaces, then the address, e.g. 12.5 gives
        // "12.5km  " before the address.
        tv_recommend_address.setText(data.getRemote() + "km  " + data.getAddress());

        // Real-time booking shows both buttons whatever the official flag says; otherwise fast
        // booking is hidden and official booking shows only when is_official is 1.
        if (data.getIsRealTimeBooking()==1) {
            //显示快速预定，官网预定、
            tv_fast_book.setVisibility(View.VISIBLE);
            tv_official.setVisibility(View.VISIBLE);
        } else {
            tv_official.setVisibility(data.getIs_official()==1?View.VISIBLE:View.GONE);
            tv_fast_book.setVisibility(View.GONE);
        }
        // The price block is hidden when the minimum price is zero or below, yet its text is still
        // written, divided by 100 the same way as package prices.
        rl_club_reserve.setVisibility(data.getMin_price() > 0 ? View.VISIBLE : View.GONE);
        tv_recommend_price.setText(String.valueOf(data.getMin_price() / 100));

        /**
         * 设置套餐
         */
        rl_meal.setVisibility((data.getPackage_list() != null && data.getPackage_list().size() > 0) ? View.VISIBLE : View.GONE);
        // Rows are filled by list size. One or two entries show that many rows. Three or more show
        // all three rows with the first three entries, and entries past the third are not listed.
        if (data.getPackage_list() != null && data.getPackage_list().size() > 0) {
            if (data.getPackage_list().size() == 1) {
                ll_recommend_meal_one.setVisibility(View.VISIBLE);
                ll_recommend_meal_two.setVisibility(View.GONE);
                ll_recommend_meal_three.setVisibility(View.GONE);

                tv_recommend_meal_one.setText(data.getPackage_list().get(0).getPackage_name());
                tv_recommend_meal_price_one.setText(String.valueOf(data.getPackage_list().get(0).getCurrent_price() / 100));
            } else if (data.getPackage_list().size() == 2) {
                ll_recommend_meal_one.setVisibility(View.VISIBLE);
                ll_recommend_meal_two.setVisibility(View.VISIBLE);
                ll_recommend_meal_three.setVisibility(View.GONE);

                tv_recommend_meal_one.setText(data.getPackage_list().get(0).getPackage_name());
                tv_recommend_meal_price_one.setText(String.valueOf(data.getPackage_list().get(0).getCurrent_price() / 100));
                tv_recommend_meal_two.setText(data.getPackage_list().get(1).getPackage_name());
                tv_recommend_meal_price_two.setText(String.valueOf(data.getPackage_list().get(1).getCurrent_price() / 100));
            } else {
                ll_recommend_meal_one.setVisibility(View.VISIBLE);
                ll_recommend_meal_two.setVisibility(View.VISIBLE);
                ll_recommend_meal_three.setVisibility(View.VISIBLE);

                // The more link appears only for more than three packages, e.g. four packages show
                // three rows plus the link, while exactly three show no link.
                tv_recommend_meal_more.setVisibility(data.getPackage_list().size() > 3 ? View.VISIBLE : View.GONE);
                tv_recommend_meal_one.setText(data.getPackage_list().get(0).getPackage_name());
                tv_recommend_meal_price_one.setText(String.valueOf(data.getPackage_list().get(0).getCurrent_price() / 100));
                tv_recommend_meal_two.setText(data.getPackage_list().get(1).getPackage_name());
                tv_recommend_meal_price_two.setText(String.valueOf(data.getPackage_list().get(1).getCurrent_price() / 100));
                tv_recommend_meal_three.setText(data.getPackage_list().get(2).getPackage_name());
                tv_recommend_meal_price_three.setText(String.valueOf(data.getPackage_list().get(2).getCurrent_price() / 100));

            }
        }


        // Rebound on each bind so that a tap uses the club id of the course now in this row, not
        // one from an earlier bind of the recycled view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroundCourtDetailActivity.startIntentActivity(context, data.getClub_id());
            }
        });
    }

}
