/*
 * Shows a shop screen with two tabs: a grid of commodity categories and a brand list grouped under
 * sticky headers with a letter side bar. The task ids passed to run are the ones doDataConnection
 * switches on to pick a CommodityService call, and doProcessData switches on them again to read
 * the result from objects[1] and build the matching adapter. Brands are requested in onCreate.
 * Categories are requested the first time their tab is tapped, and either list is requested again
 * only while its field is still null. BrandAdapter turns the flat brand list into groups, a hot
 * group first and then one per leading letter, and serves both the list rows and the side bar
 * jumps.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CommodityCategoryAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.commodity.CategoryBase;
import com.ralvevo.haoqiu.domain.commodity.CommodityBrand;
import com.ralvevo.haoqiu.domain.commodity.CommodityBrandGroup;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.stickylist.StickyListHeadersAdapter;
import com.ralvevo.haoqiu.widget.stickylist.StickyListHeadersListView;
import com.ralvevo.haoqiu.widget.view.BrandSideBar;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 商品分类
 */
public class CommodityCategoryActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Task ids shared by run, doDataConnection and doProcessData; each picks one request and one
     * result branch.
     */
    private final static int COMMODITY_CATEGORY = 1;
    private final static int COMMODITY_BRAND_CATEGORY = 2;
    ImageView back;
    FrameLayout flBrandList;
    GridView gvCommodityCateCate;

    ImageView ivHeaderCommoditySearch;
    StickyListHeadersListView lvBrandList;
    /**
     * Stays null until a brand result arrives, and onClick uses that null to decide whether to
     * request brands again.
     */
    private List<CommodityBrand> commodityBrandList;
    RelativeLayout rlHeadCommodityCateTitleSearch;
    BrandSideBar sideBar;
    private BrandAdapter brandAdapter;
    TextView tvCommodityCateBrand;
    TextView tvCommodityCateCate;
    TextView tvDialog;
    /**
     * Null until a category result arrives, and onClick uses that null to load categories lazily
     * on the first tap of the category tab.
     */
    private List<CategoryBase> categoryBases;
    private CommodityCategoryAdapter categoryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_category);
        back = (ImageView) findViewById(R.id.back);
        flBrandList = (FrameLayout) findViewById(R.id.fl_brand_list);
        gvCommodityCateCate = (GridView) findViewById(R.id.gv_commodity_cate_cate);
        ivHeaderCommoditySearch = (ImageView) findViewById(R.id.iv_header_commodity_search);
        lvBrandList = (StickyListHeadersListView) findViewById(R.id.lv_brand_list);
        rlHeadCommodityCateTitleSearch = (RelativeLayout) findViewById(R.id.rl_head_commodity_cate_title_search);
        sideBar = (BrandSideBar) findViewById(R.id.sild_bar);
        tvCommodityCateBrand = (TextView) findViewById(R.id.tv_commodity_cate_brand);
        tvCommodityCateCate = (TextView) findViewById(R.id.tv_commodity_cate_cate);
        tvDialog = (TextView) findViewById(R.id.txt_dialog);

        // Logs a fixed buried-point id for this screen; the number is passed through unchanged.
        BuriedPointApi.setPoint(53);
        getIntent().getExtras();
        initSideBar();
        // Brands are requested before initEvents wires the tabs, so the brand list can fill
        // without any tap.
        run(COMMODITY_BRAND_CATEGORY);
        initEvents();
    }

    /**
     * The side bar is given the dialog text view here, before its touch listener is set in
     * initEvents.
     */
    private void initSideBar() {
        sideBar.setmTextDialog(tvDialog);
    }

    private void initEvents() {
        back.setOnClickListener(this);
        rlHeadCommodityCateTitleSearch.setOnClickListener(this);
        tvCommodityCateCate.setOnClickListener(this);
        tvCommodityCateBrand.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new BrandSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (s.equals("热")) {
                    lvBrandList.setSelection(0);
                } else if (brandAdapter != null) {
                    final int position = brandAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // The jump is posted to run 100 ms later on the list. Passing the negative
                        // header overlap to setSelectionFromTop lines the row up with the sticky
                        // header instead of leaving it hidden behind it.
                        lvBrandList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lvBrandList.setSelection(position);
                                lvBrandList.setSelectionFromTop(position, -lvBrandList.getHeaderOverlap(position));
                            }
                        }, 100);
                    }
                }
            }
        });


    }

    /**
     * 0 shows the category grid and 1 shows the brand list. In each case the stroke background
     * goes to the other tab's label and the named tab's label is made transparent. Any other value
     * changes nothing.
     */
    private void setSwitchBtn(int i) {
        if(i == 0){
            tvCommodityCateBrand.setBackgroundResource(R.drawable.bg_gray_stroke);
            tvCommodityCateCate.setBackgroundColor(Color.TRANSPARENT);
            flBrandList.setVisibility(View.GONE);
            gvCommodityCateCate.setVisibility(View.VISIBLE);
        }else if(i == 1){
            tvCommodityCateCate.setBackgroundResource(R.drawable.bg_gray_stroke);
            tvCommodityCateBrand.setBackgroundColor(Color.TRANSPARENT);
            gvCommodityCateCate.setVisibility(View.GONE);
            flBrandList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object doDataConnection(int taskId, Object... objects) throws Exception {
        // The base result is kept as the default, so an unknown task id returns whatever super
        // produced.
        Object res = super.doDataConnection(taskId, objects);
        switch (taskId) {
            case COMMODITY_CATEGORY:
                res = CommodityService.getCategory(0);
                break;
            case COMMODITY_BRAND_CATEGORY:
                res = CommodityService.getCommodityBrand();
                break;
        }
        return res;
    }
    @Override
    public void doProcessError(int taskId, String errorMsg) {
        super.doProcessError(taskId, errorMsg);
        ToastUtil.show(CommodityCategoryActivity.this, errorMsg);
    }

    @Override
    public void doProcessData(int taskId, Object... objects) {
        // A null payload returns before super runs, so neither the base handling nor this method
        // touches the adapters.
        if (objects[1] == null) return;
        super.doProcessData(taskId, objects);
        switch (taskId) {
            case COMMODITY_CATEGORY:
                categoryBases = (List<CategoryBase>) objects[1];
                // An empty category list leaves the grid without an adapter, but categoryBases is
                // no longer null, so tapping the tab will not request it again.
                if(categoryBases.size() == 0) return;
                // When there is more than one entry, the last two are dropped. For example, 5
                // entries keep the first 3, and 2 entries leave an empty list. subList returns a
                // view backed by the received list, not a copy.
                if(categoryBases.size() > 1){
                    categoryBases = categoryBases.subList(0,categoryBases.size() - 2);
                }
                categoryAdapter = new CommodityCategoryAdapter(CommodityCategoryActivity.this);
                categoryAdapter.setCommodityCategoryActivity(CommodityCategoryActivity.this);
                categoryAdapter.setData(categoryBases);
                gvCommodityCateCate.setAdapter(categoryAdapter);
                break;
            case COMMODITY_BRAND_CATEGORY:
                commodityBrandList = (List<CommodityBrand>) objects[1];
                // As with categories, an empty brand list builds no adapter but also blocks a
                // reload, and the side bar listener then skips jumps because brandAdapter stays
                // null.
                if (commodityBrandList.size() == 0) return;
                for (int i = 0; i < commodityBrandList.size(); i++) {
                    // Names are trimmed before the first character is read. A name that is empty
                    // or all spaces leaves the array empty, and no alpha is set for it.
                    char[] temp = commodityBrandList.get(i).getBrand_name().trim().toCharArray();
                    if (temp.length > 0 && Character.isLetter(temp[0])) {
                        commodityBrandList.get(i).setAlpha(temp[0]);
                    }
                }
                // A new adapter is built on each result, because setData appends groups to the
                // adapter's list and never clears it.
                brandAdapter = new BrandAdapter(CommodityCategoryActivity.this);
                brandAdapter.setData(commodityBrandList);
                lvBrandList.setAdapter(brandAdapter);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The intent is only used for the search branch; other branches start no activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_head_commodity_cate_title_search:
                intent = new Intent(this,CommoditySearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_commodity_cate_cate:
                setSwitchBtn(0);
                // Tabs switch views right away, but data is fetched only if it has not been
                // received before.
                if(categoryBases == null){
                    run(COMMODITY_CATEGORY);
                }
                break;
            case R.id.tv_commodity_cate_brand:
                setSwitchBtn(1);
                if (commodityBrandList == null) {
                    run(COMMODITY_BRAND_CATEGORY);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Each adapter row is a whole CommodityBrandGroup, not a single brand. getView lays the group
     * out as a grid of three columns, and the sticky header shows the group's label.
     */
    public class BrandAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
        private Activity context;
        private List<CommodityBrandGroup> list;

        public BrandAdapter(Activity context) {
            this.context = context;
            this.list = new ArrayList<>();
        }

        /**
         * Brands with a null or empty name are skipped. Every remaining brand goes into the sorted
         * letter groups, and brands with display_order above 0 are also copied into the hot group
         * in their input order, so a hot brand appears twice.
         */
        public void setData(List<CommodityBrand> mData2) {
            List<CommodityBrand> hotCourse = new ArrayList<>();
            List<CommodityBrand> tempItemList = new ArrayList<>();
            for (int i= 0; i < mData2.size(); i++) {
                CommodityBrand commodityBrand = mData2.get(i);
                if (commodityBrand.getBrand_name() != null && commodityBrand.getBrand_name().length() > 0) {
                    if (commodityBrand.getDisplay_order() > 0) {
                        hotCourse.add(commodityBrand);
                    }
                    tempItemList.add(commodityBrand);
                }
            }
            Collections.sort(tempItemList, new Comparator<CommodityBrand>() {
                @Override
                public int compare(CommodityBrand entry1, CommodityBrand entry2) {
                    String name1 = entry1.getBrand_name().toUpperCase(Locale.getDefault());
                    String name2 = entry2.getBrand_name().toUpperCase(Locale.getDefault());

                    char c1 = name1.charAt(0);
                    char c2 = name2.charAt(0);
                    if (Character.isDigit(c1) && Character.isLetter(c2))
                        return 1;

                    if (Character.isDigit(c2) && Character.isLetter(c1))
                        return -1;

                    return name1.compareTo(name2);
                }
            });

            String currentKey = "";
            String nextKey = "";
            if (tempItemList.size() > 0) {
                CommodityBrandGroup listTmp = new CommodityBrandGroup();
                for (int i = 0; i < tempItemList.size(); i++) {
                    CommodityBrand data = tempItemList.get(i);
                    // The group key is the upper-cased first char of the name. Anything outside A
                    // to Z, including digits and non-Latin letters, gets the shared "other" label.
                    nextKey = tempItemList.get(i).getBrand_name().substring(0, 1).toUpperCase(Locale.getDefault());
                    if (nextKey.compareTo("A") < 0 || nextKey.compareTo("Z") > 0) {
                        nextKey = context.getResources().getString(R.string.text_other);
                    }

                    // A new group starts whenever the key differs from the previous brand's key,
                    // so only consecutive brands share a group. The finished group is stored only
                    // after the first item, because at i = 0 listTmp is still the empty
                    // placeholder.
                    if (!currentKey.equals(nextKey)) {
                        if (i > 0 && i <= tempItemList.size()) {
                            list.add(listTmp);
                        }
                        listTmp = new CommodityBrandGroup();
                        listTmp.setmSectionLetters(nextKey + "");
                        currentKey = nextKey;
                    }
                    listTmp.addCommodityBrand(data);
                }
                // The last group is never closed inside the loop, so it is added here once it
                // holds at least one brand.
                if (listTmp.getCommodityBrandList().size() > 0) {
                    list.add(listTmp);
                }
            }

            if (hotCourse.size() > 0) {
                CommodityBrandGroup listIndex = new CommodityBrandGroup();
                listIndex.setmSectionLetters(context.getResources().getString(R.string.text_hot_brand));
                listIndex.setCommodityBrandList(hotCourse);
                // The hot group is inserted at index 0 after grouping, which shifts every letter
                // group down by one row.
                list.add(0, listIndex);
            }
            // A group starts a new section only when its label's first char differs from the
            // previous group's. For example, labels hot, A, A, B give indices [0, 1, 3].
            ArrayList<Integer> indexsList = new ArrayList<>();
            char temp = list.get(0).getmSectionLetters().charAt(0);
            indexsList.add(0);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getmSectionLetters().charAt(0) != temp) {
                    temp = list.get(i).getmSectionLetters().charAt(0);
                    indexsList.add(i);
                }
            }

            this.mSectionIndices = new int[indexsList.size()];
            for (int j = 0; j < indexsList.size(); j++) {
                mSectionIndices[j] = indexsList.get(j);
            }

            // One section label is stored per group, not per section, so getSections returns as
            // many entries as there are rows.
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
         * 根据ListView的当前位置获取所在分类的下标
         */
        public int getSectionForPosition(int position) {
            // Returns the last section whose start index is not past the position. With indices
            // [0, 1, 3], position 2 stops at i = 2, since 2 < 3, and returns 1. Positions from 3
            // up return 2.
            for (int i = 0; i < mSectionIndices.length; i++) {
                if (position < mSectionIndices[i]) {
                    return i - 1;
                }
            }
            return mSectionIndices.length - 1;
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // The scan starts at 1, so the group at row 0 is never returned; the side bar reaches
            // row 0 only through its hot entry. Each group is matched by the upper-cased alpha of
            // its first brand, which doProcessData set from the trimmed name when it starts with a
            // letter. Matching is exact on the char code, and -1 is returned when nothing matches.
            for (int i = 1; i < getCount(); i++) {
                char day = Character.toUpperCase(list.get(i).getCommodityBrandList().get(0).getAlpha());
                if (day == section) {
                    return i;
                }
            }

            return -1;
        }

        private int[] mSectionIndices;
        private String[] mSectionLetters;

        @Override
        public Object[] getSections() {
            return mSectionLetters;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewhHderq;
            // Recycled rows keep their ViewHolder in the tag, but the brand cells are rebuilt on
            // every call.
            if (convertView == null) {
                viewhHderq = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.commodity_brand_item, null);
                viewhHderq.ll_brands = (LinearLayout) convertView
                        .findViewById(R.id.ll_brands);
                convertView.setTag(viewhHderq);
            } else {
                viewhHderq = (ViewHolder) convertView.getTag();
            }
            List<CommodityBrand> mData=list.get(position).getCommodityBrandList();
            if (mData != null && mData.size() > 0) {
                // The container is cleared first because a recycled row still holds the previous
                // group's cells.
                viewhHderq.ll_brands.removeAllViews();
                int screenWidth = ScreenUtils.getScreenWidth(context);
                // Rows are the brand count divided by 3, rounded up, and the last row holds the
                // remainder. For example, 7 brands give 3 rows: two full rows and one row with a
                // single cell.
                int rowCount = mData.size() / 3;
                int leftRowCount = mData.size() % 3;
                if ((mData.size() % 3) > 0) {
                    rowCount += 1;
                }
                for (int t = 0; t < rowCount; t++) {
                    LinearLayout rowLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (t > 0) {
                        // Every row after the first gets a 15 dp top gap; the first row sits
                        // flush.
                        rowParams.setMargins(0, DataTools.dip2px(context, 15f), 0, 0);
                    }
                    rowLayout.setLayoutParams(rowParams);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int currentColumCount = 3;
                    if (leftRowCount > 0 && t == rowCount - 1) {
                        currentColumCount = leftRowCount;
                    }

                    for (int i = 0; i < currentColumCount; i++) {
                        View brandItemView = View.inflate(context, R.layout.brand_item, null);
                        // Each cell is a third of the screen width minus 10 dp, converted to
                        // pixels, so three cells fit in a row with room left over.
                        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(screenWidth / 3 - DataTools.dip2px(context, 10f), ViewGroup.LayoutParams.WRAP_CONTENT);
                        brandItemView.setLayoutParams(pa);
                        ImageView iv = (ImageView) brandItemView.findViewById(R.id.iv_head_image);
                        TextView tvName = (TextView) brandItemView.findViewById(R.id.tv_brand_name);
                        // t * 3 + i maps row and column back to the flat group index. This stays
                        // in range because the last row only uses the remainder count of cells.
                        final CommodityBrand cb = mData.get((t * 3) + i);
                        if (cb == null) {
                            continue;
                        }
                        if (StringUtils.isEmpty(cb.getBrand_name())) {
                            tvName.setText("");
                        } else {
                            tvName.setText("" + cb.getBrand_name());
                        }
                        // The logo is only requested when a URL is present; cells are freshly
                        // inflated, so an empty logo leaves the layout's default image.
                        if (!StringUtils.isEmpty(cb.getBrand_logo())) {
                            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true).display(iv, cb.getBrand_logo());
                        }
                        // Only the logo is clickable. It opens CommodityActivity with the brand's
                        // id and name as extras.
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int brand_id=cb.getBrand_id();
                                Intent intent=new Intent(CommodityCategoryActivity.this,CommodityActivity.class);
                                intent.putExtra("brand_id", brand_id);
                                intent.putExtra("brand_name", cb.getBrand_name());
                                context.startActivity(intent);
                            }
                        });
                        rowLayout.addView(brandItemView);

                    }
                    viewhHderq.ll_brands.addView(rowLayout);
                }
            } else {
                viewhHderq.ll_brands.removeAllViews();
            }
            return convertView;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.brand_char, parent, false);
                holder.text = (TextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            String str = "";
            // Out-of-range positions get an empty label instead of throwing.
            if (list.size() > position) {
                str = list.get(position).getmSectionLetters();
            }
            holder.text.setText(str + "");

            return convertView;

        }

        @Override
        public long getHeaderId(int position) {
            if (list.size() > position) {
                // The first char of the label is the header id, so adjacent groups whose labels
                // share a first char show under one sticky header. Out-of-range positions get 0.
                return list.get(position).getmSectionLetters().charAt(0);
            }
            return 0;
        }

        class HeaderViewHolder {
            TextView text;

        }

        class ViewHolder {
            private LinearLayout ll_brands;

        }
    }

}
