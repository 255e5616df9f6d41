/*
 * Loads the commodity brand list through a BaseConnectionTask and shows it in a sticky-header
 * list, grouped by the first letter of each name, with a hot-brands group at the top. onCreateView
 * creates the task once, wires the search box to CommoditySearchActivity, attaches a BrandAdapter
 * and calls run(COMMODITY_BRAND). The task calls doDataConnection to fetch the brands, then calls
 * doProcessData, which reads the result from param[1] and hands it to BrandAdapter.setData.
 * setData builds the groups, section starts and labels. getView lays out each group as rows of
 * three logo tiles, and tapping a logo broadcasts the brand and then leaves the screen.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.commodity.CommodityBrand;
import com.ralvevo.haoqiu.domain.commodity.CommodityBrandGroup;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.LOGV4Fragment;
import com.ralvevo.haoqiu.widget.stickylist.StickyListHeadersAdapter;
import com.ralvevo.haoqiu.widget.stickylist.StickyListHeadersListView;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * @Description:商品品牌
 */
public class CommodityBrandFragment extends LOGV4Fragment implements IDataConnectListener {

    /**
     * Request tag passed to run and matched in the doDataConnection and doProcessData switches.
     */
    private static final int COMMODITY_BRAND = 5;

    private StickyListHeadersListView lv_brand_list;
    private BrandAdapter adapter;

    private RelativeLayout rl_commodity_search; //搜索


    protected BaseConnectionTask mConnectionTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_commodity_brand,container,false);

        rl_commodity_search = (RelativeLayout) view.findViewById(R.id.rl_commodity_search);
        lv_brand_list = (StickyListHeadersListView) view.findViewById(R.id.lv_brand_list);

        // The task is created only once, so recreating the view reuses the same task and listener
        // instead of making a second one.
        if (mConnectionTask == null) {
            mConnectionTask = new BaseConnectionTask();
            mConnectionTask.setConnectionListener(this);
            mConnectionTask.setContext(getActivity());
        }

        //搜索
        rl_commodity_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommoditySearchActivity.class);
                getActivity().startActivity(intent);
            }
        });
        adapter = new BrandAdapter(getActivity());
        lv_brand_list.setAdapter(adapter);

        // Starts the brand request as soon as the view exists. Results arrive later through
        // doProcessData.
        run(COMMODITY_BRAND);
        return view;
    }


    @Override
    public Object doDataConnection(int tag, Object... param) throws Exception {
        switch (tag){
            case COMMODITY_BRAND:
                // Any tag other than COMMODITY_BRAND returns null.
                return CommodityService.getCommodityBrand();
        }
        return null;
    }

    @Override
    public void afterProcess(int tag, Object... param) {

    }

    @Override
    public void doProcessData(int tag, Object... param) {
        switch (tag){
            case COMMODITY_BRAND:
                // The fetched list is read from param[1] with an unchecked cast. A null or empty
                // list leaves the adapter and the screen unchanged.
                List<CommodityBrand>  list= (List<CommodityBrand>) param[1];
                if (list != null && list.size() > 0) {
                  adapter.setData(list);
                  adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public synchronized void run(int Tag) {
        if (!mConnectionTask.isConnection()) {
            mConnectionTask.setConnectionType(Tag, getActivity());
            mConnectionTask.connection();
        }
    }

    @Override
    public void doProcessError(int tag, String errorMSG) {

    }

    /**
     * Each adapter item is a whole group, such as one letter's brands, not a single brand. Headers
     * and section indexing therefore work in group positions.
     */
    public  class BrandAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
        private Activity context;
        private List<CommodityBrandGroup> list;
        /**
         * Group positions where the first character of the group label changes. These act as
         * section start positions.
         */
        private int[] mSectionIndices;
        /**
         * One label per group, in group order.
         */
        private String[] mSectionLetters;

        public BrandAdapter(Activity context) {
            this.context = context;
            list=new ArrayList<CommodityBrandGroup>();
        }

        public void setData(List<CommodityBrand> l) {
            List<CommodityBrand> temp = new ArrayList<CommodityBrand>();
            List<CommodityBrand> all = new ArrayList<CommodityBrand>();
            //热门品牌
            for (int i = 0; i < l.size(); i++) {
                CommodityBrand commodityBrand = l.get(i);
                // Brands with a null or empty name are dropped from both lists. Those with
                // display_order above 0 also go into the hot list, in their original order.
                if (commodityBrand.getBrand_name() != null && commodityBrand.getBrand_name().length() > 0) {
                    if (commodityBrand.getDisplay_order() > 0) {
                        temp.add(l.get(i));
                    }
                    all.add(commodityBrand);
                }
            }

            // Compares upper-cased names. If one name starts with a digit and the other with a
            // letter, the digit one sorts last. Example: "3M" against "Adidas" returns 1, so 3M
            // follows Adidas. Any other pair falls through to plain String.compareTo.
            Collections.sort(all, new Comparator<CommodityBrand>() {
                @Override
                public int compare(CommodityBrand lhs, CommodityBrand rhs) {

                    String a = lhs.getBrand_name().toUpperCase(Locale.getDefault());
                    String b = rhs.getBrand_name().toUpperCase(Locale.getDefault());
                    // ignore case
                    char ac = a.charAt(0);
                    char bc = b.charAt(0);
                    if (Character.isDigit(ac)) {
                        if (Character.isLetter(bc)) {
                            return 1;
                        }
                    } else if (Character.isDigit(bc))
                        if (Character.isLetter(ac)) {
                            return -1;
                        }
                    return a.compareTo(b);
                }
            });
            if (all.size() > 0) {
                CommodityBrand bA;
                String currentA = "";
                CommodityBrandGroup commodityBrandGroup = new CommodityBrandGroup();
                for (int i = 0; i < all.size(); i++) {
                    bA = all.get(i);
                    // The group label is the upper-cased first character. Anything outside A to Z
                    // is replaced by the text_other string.
                    String a = bA.getBrand_name().substring(0, 1).toUpperCase(Locale.getDefault());
                    if (a.compareTo("A") < 0 || a.compareTo("Z") > 0) {
                        a = context.getResources().getString(R.string.text_other);
                    }
                    if (!currentA.equals(a)) {
                        // At i == 0 the initial empty group is discarded rather than added. Each
                        // later label change adds the finished group before starting a new one.
                        if (i > 0) {
                            list.add(commodityBrandGroup);
                        }
                        commodityBrandGroup = new CommodityBrandGroup();
                        commodityBrandGroup.setmSectionLetters(a + "");
                        currentA = a;
                    }
                    commodityBrandGroup.addCommodityBrand(bA);
                }
                // The loop adds a group only when the label changes, so the last open group has to
                // be added here.
                if (commodityBrandGroup.getCommodityBrandList().size() > 0) {
                    list.add(commodityBrandGroup);
                }

            }
            if (temp.size() > 0) {
                CommodityBrandGroup commodityBrandGroup0 = new CommodityBrandGroup();
                commodityBrandGroup0.setmSectionLetters(context.getResources().getString(R.string.text_hot_brand));
                commodityBrandGroup0.setCommodityBrandList(temp);
                // Inserting at index 0 puts the hot-brands group ahead of every letter group, so
                // it gets the first header.
                list.add(0, commodityBrandGroup0);
            }
            ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
            // Records the start of a new section wherever a group's first label character differs
            // from the previous one. Example: groups labelled hot, A, B and other give [0, 1, 2,
            // 3].
            char lastFirstChar = list.get(0).getmSectionLetters().charAt(0);
            sectionIndices.add(0);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getmSectionLetters().charAt(0) != lastFirstChar) {
                    lastFirstChar = list.get(i).getmSectionLetters().charAt(0);
                    sectionIndices.add(i);
                }
            }
            mSectionIndices = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
                mSectionIndices[i] = sectionIndices.get(i);
            }
            mSectionLetters = new String[list.size()];
            for (int j = 0; j < list.size(); j++) {
                mSectionLetters[j] = list.get(j).getmSectionLetters();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The row container is cleared and rebuilt on every bind, so a recycled view shows only
         * the current group's tiles.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.commodity_brand_item1, null);
                holder.ll_brands = (LinearLayout) convertView.findViewById(R.id.ll_brands);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CommodityBrandGroup commodityBrandGroup = list.get(position);
            List<CommodityBrand> commodityBrandList = commodityBrandGroup.getCommodityBrandList();
            if (commodityBrandList != null && commodityBrandList.size() > 0) {
                holder.ll_brands.removeAllViews();
                // Usable width is the screen width minus 30dp. Each tile is a third of that minus
                // 10dp.
                int width = ScreenUtils.getScreenWidth(context) - DataTools.dip2px(context, 30);
                // The number of rows is the brand count divided by three, rounded up. Example: 7
                // brands give 2 full rows plus 1 row holding patch = 1 tile.
                int count = commodityBrandList.size() / 3;
                int patch = commodityBrandList.size() % 3;
                if (patch > 0) {
                    count = count + 1;
                }
                for (int i = 0; i < count; i++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every row after the first gets a 10dp top margin to space the rows apart.
                    if (i > 0) {
                        layoutParams.setMargins(0, DataTools.dip2px(context, 10), 0, 0);
                    }
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int count1 = 3;
                    // Only the last row is shortened, and only when the count is not a multiple of
                    // three.
                    if(patch>0&&i==count-1){
                        count1=patch;
                    }
                    int itemWidth = width / 3 - DataTools.dip2px(context, 10);
                    for (int j = 0; j < count1; j++) {
                        View itemView = View.inflate(context, R.layout.brand_item1, null);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                        itemView.setLayoutParams(layoutParams1);
                        RoundAngleImageView iv_head_image = (RoundAngleImageView) itemView.findViewById(R.id.iv_head_image);
                        TextView tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
                        // Brands are laid out row by row. Example: row i = 2, column j = 0 takes
                        // index 6, the seventh brand.
                        final CommodityBrand commodityBrand = commodityBrandList.get(i * 3 + j);
                        // A null entry adds no tile, so that row ends up shorter.
                        if (commodityBrand != null) {
                            if (StringUtils.isEmpty(commodityBrand.getBrand_name())) {
                                tv_brand_name.setText("");
                            } else {
                                tv_brand_name.setText(commodityBrand.getBrand_name() + "");
                            }
                            if (!StringUtils.isEmpty(commodityBrand.getBrand_logo())) {
                                // The logo is loaded only when a URL is present. Otherwise the
                                // freshly inflated tile keeps its layout default.
                                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app,true).display(iv_head_image,commodityBrand.getBrand_logo());
                            }
                            iv_head_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The broadcast carries brand_id and brand_name and is sent
                                    // before onBackPressed, so receivers get it as this screen
                                    // closes.
                                    int brand_id=commodityBrand.getBrand_id();
                                    Intent mIntent = new Intent();
                                    mIntent.setAction("com.ralvevo.haoqiu.brand.broadcast");
                                    mIntent.putExtra("brand_id", brand_id);
                                    mIntent.putExtra("brand_name", commodityBrand.getBrand_name());
                                    getActivity().sendBroadcast(mIntent);
                                    getActivity().onBackPressed();
                                }
                            });
                            linearLayout.addView(itemView);
                        }
                    }
                    holder.ll_brands.addView(linearLayout);
                }
            }else{
                // A group with no brands still clears its container, so no tiles from a reused
                // view remain.
                holder.ll_brands.removeAllViews();
            }
            return convertView;
        }

        class ViewHolder {
            private LinearLayout ll_brands;
        }

        @Override
        public int getPositionForSection(int section) {
            if (section >= mSectionIndices.length) {
                section = mSectionIndices.length - 1;
            } else if (section < 0) {
                section = 0;
            }
            return mSectionIndices[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            for (int i = 0; i < mSectionIndices.length; i++) {
                if (position < mSectionIndices[i]) {
                    return i - 1;
                }
            }
            return mSectionIndices.length - 1;
        }

        @Override
        public Object[] getSections() {
            return mSectionLetters;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.brand_char1, parent, false);
                holder.text = (TextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // The header shows the group's own label, such as a letter, the other label or the
            // hot-brands label.
            String headerText = "" + list.get(position).getmSectionLetters();
            holder.text.setText(headerText);
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the character code of the label's first character, so adjacent
            // groups whose labels start with the same character get equal ids.
            return list.get(position).getmSectionLetters().charAt(0);
        }

        class HeaderViewHolder {
            TextView text;
        }
    }

}
