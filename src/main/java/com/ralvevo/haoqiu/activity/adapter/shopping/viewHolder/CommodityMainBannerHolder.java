/*
 * Binds a banner row made of a full-width image pager with indicator dots. The constructor sizes
 * the container, the pager and the placeholder image once to screen width at a 220:750 height
 * ratio. fillData then passes the item's child list to setBanner. setBanner shows the placeholder
 * when the list is empty. Otherwise it builds a fragment pager adapter over the list, sets up the
 * dots and starts auto scrolling. A page-change listener keeps the dots in step with the pager.
 */
package com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.commodity.CommodityMainBannerFragment;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemChildrenData;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemData;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.scroller.AutoScrollViewPager;
import com.ralvevo.haoqiu.widget.scroller.LoopViewPager;
import com.ralvevo.haoqiu.widget.view.PageControlView;

import java.util.List;

public class CommodityMainBannerHolder extends BaseRecyclerViewHolder<CommodityMainItemData> {
    RelativeLayout flInfo;
    ImageView ivDefault;
    /**
     * Auto-scrolling pager whose width and height are forced in initBannerView.
     */
    AutoScrollViewPager mainBanner;
    PageControlView pageControl;

    ImageView iv_banner;

    /**
     * Replaced by a new adapter on every bind with a non-empty list.
     */
    PicViewPagerAdapter picViewPagerAdapter;

    public CommodityMainBannerHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseAdapter) {
        super(itemView, context, baseAdapter);
        mainBanner = (AutoScrollViewPager) itemView.findViewById(R.id.main_banner);
        pageControl = (PageControlView) itemView.findViewById(R.id.pageControl);
        ivDefault = (ImageView) itemView.findViewById(R.id.iv_default);
        flInfo = (RelativeLayout) itemView.findViewById(R.id.fl_info);
        iv_banner = (ImageView) itemView.findViewById(R.id.iv_banner);
        initBannerView();
    }


    /**
     * Integer math, e.g. a 1080 px wide screen gives 1080*220/750 = 237600/750 = 316.8, truncated
     * to 316 px. All three views get the same size, so the placeholder and the pager cover the
     * same area. requestLayout makes each view apply its changed params.
     */
    private void initBannerView() {
        int bannerHeight;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        bannerHeight = screenWidth * 220 / 750;
        flInfo.getLayoutParams().height = bannerHeight;
        flInfo.getLayoutParams().width = screenWidth;
        flInfo.requestLayout();

        mainBanner.getLayoutParams().height = bannerHeight;
        mainBanner.getLayoutParams().width = screenWidth;
        mainBanner.requestLayout();

        ivDefault.getLayoutParams().height = bannerHeight;
        ivDefault.getLayoutParams().width = screenWidth;
        ivDefault.requestLayout();
    }

    @Override
    public void fillData(final CommodityMainItemData itemData, int position) {
        super.fillData(itemData, position);
        // A null item only swaps the iv_banner drawable. flInfo and ivDefault keep whatever
        // visibility the previous bind left.
        if (itemData == null) {
            iv_banner.setImageResource(R.drawable.ic_no_banner);
            return;
        }
        setBanner(itemData.getItemList());
    }

    private void setBanner(final List<CommodityMainItemChildrenData> list) {
        // A null or empty list hides the pager container and shows the placeholder image in its
        // place.
        if (list == null || list.isEmpty()) {
            flInfo.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            iv_banner.setImageResource(R.drawable.ic_banner);
            ivDefault.setVisibility(View.GONE);
            flInfo.setVisibility(View.VISIBLE);
            mainBanner.setFocusable(true);
            // context must be a BaseActivity, or this cast throws ClassCastException. The adapter
            // works through that activity's support FragmentManager.
            picViewPagerAdapter = new PicViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(),
                    list);
            mainBanner.setAdapter(picViewPagerAdapter);
            picViewPagerAdapter.notifyDataSetChanged();

            // One dot per banner. The first dot is marked to match setCurrentItem(0) below.
            pageControl.setCount(list.size());
            pageControl.generatePageControl(0);

            // A single banner cannot be swiped, but auto scroll is still started.
            mainBanner.setNoScroll(list.size() == 1);
            mainBanner.startAutoScroll();
            mainBanner.setCurrentItem(0);

            mainBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions are reduced modulo the list size, e.g. position 7 with 3
                    // banners marks dot 1.
                    if (pageControl != null)
                        pageControl.generatePageControl(position % list.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
    }

    /**
     * Fragment pager over the banner children, with one CommodityMainBannerFragment per page.
     */
    private static class PicViewPagerAdapter
            extends FragmentStatePagerAdapter {

        private List<CommodityMainItemChildrenData> list;

        /**
         * Only replaces the list; notifyDataSetChanged must be called afterwards for the pager to
         * see it.
         */
        public void setList(List<CommodityMainItemChildrenData> list) {
            this.list = list;
        }

        public PicViewPagerAdapter(FragmentManager fm, List<CommodityMainItemChildrenData> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            if (list != null) {
                // The pager index is mapped into the list's range through
                // LoopViewPager.toRealPosition before the lookup.
                int index = LoopViewPager.toRealPosition(i, list.size());
                return CommodityMainBannerFragment.newInstance(list.get(index));
            }
            return CommodityMainBannerFragment.newInstance(null);
        }


        @Override
        public int getCount() {
            // With no list the pager still shows one page, which getItem builds from null data.
            if (list != null)
                return list.size();
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and recreate the fragments, so
            // pages never keep data from an earlier list.
            return POSITION_NONE;
        }
    }
}
