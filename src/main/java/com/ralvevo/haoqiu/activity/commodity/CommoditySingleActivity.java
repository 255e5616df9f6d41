/*
 * Shows a paged, swipe-to-refresh list of commodities for one module_id under a URL-decoded title.
 * onCreate reads the extras, sets up the RecyclerMoreView and adapter, then makes the first
 * request behind a loading dialog. Pull-to-refresh resets page_no to 1 and scroll-more advances
 * it, and both call run(COMMODITY_LIST). doDataConnection fetches that page with the application's
 * longitude and latitude, and doProcessData either replaces or appends the rows and updates the
 * footer.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.shopping.viewHolder.CommoditySingleHolder;
import com.ralvevo.haoqiu.domain.commodity.Commodity;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.net.URLDecoder;
import java.util.List;

public class CommoditySingleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request type matched in doDataConnection, doProcessData and doProcessError.
     */
    private final int COMMODITY_LIST=1;

    ImageView mBack;
    TextView mCenterText;
    SwipeRefreshLayout mSwiperefresh;
    RecyclerMoreView recyclerview;
    private BaseRecylerViewItemAdapter adapter;
    private int module_id ;
    private String title;
    /**
     * One-based page number, read by doDataConnection when each request is made.
     */
    private int page_no=1;
    /**
     * The title is expected URL-encoded, because getIntentData decodes it.
     */
    public static void start(Context context, int module_id, String title){
        Intent intent=new Intent(context,CommoditySingleActivity.class);
        intent.putExtra("module_id",module_id);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_single);
        mBack = (ImageView)findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mSwiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        recyclerview = (RecyclerMoreView) findViewById(R.id.recyclerview);

        mBack.setOnClickListener(this);
        getIntentData();
        initView();
        initData();
    }

    public void getIntentData() {
        title= getIntent().getStringExtra("title");
        module_id=getIntent().getIntExtra("module_id",0);
        try {
            // If decoding throws, the title becomes empty; a missing title also makes
            // URLDecoder.decode throw, so it ends up empty as well.
            title= URLDecoder.decode(title, "UTF-8");
        } catch (Exception e) {
            title="";
            e.printStackTrace();
        }
    }

    private void initView(){
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setText(title);
        mCenterText.setVisibility(View.VISIBLE);
        mSwiperefresh.setColorSchemeResources(R.color.blue_font_color);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes doProcessData replace the list rather than append to
                // it.
                page_no=1;
                run(COMMODITY_LIST);
            }
        });
        final LinearLayoutManager manager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerview.setLayoutManager(manager);
        adapter=new BaseRecylerViewItemAdapter(context, CommoditySingleHolder.class,R.layout.item_commodity_single);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                // page_no is advanced before the request is sent. A failed load rolls it back in
                // doProcessError, so the next scroll asks for the same page again.
                page_no++;
                run(COMMODITY_LIST);
            }
        });
    }
    private void initData(){
        // The dialog is dismissed by doProcessData on success or by doProcessError on failure.
        showLoadingDialog();
        run(COMMODITY_LIST);
    }
    @Override
    public Object doDataConnection(int type, Object... agr1) throws Exception {
        switch (type){
            case COMMODITY_LIST://商品
                // Location comes from the application object at the time of the request.
                List<Commodity> list= CommodityService.getCommodityInfoSingle(page_no,HaoQiuApplication.app.getLongitude(),HaoQiuApplication.app.getLatitude(),module_id);
                return list;
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... agr1) {
        super.doProcessData(type, agr1);
        dismissLoadingDialog();
        mSwiperefresh.setRefreshing(false);
        switch (type){
            case COMMODITY_LIST:
                // The page of results is read from the second argument.
                List<Commodity>list= (List<Commodity>) agr1[1];
                if (list!=null&&list.size()!=0){
                    if (page_no==1){
                        adapter.refreshData(list);
                    }else {
                        adapter.addData(list);
                    }
                    // Passes the page size of 20, this page's count and the total now held by the
                    // adapter to the footer.
                    recyclerview.setFootViewStatus(20, list.size(), adapter.getData()!=null?adapter.getData().size():0);
                }else{
                    // An empty or null page leaves the existing rows in place, even after a
                    // refresh of page 1.
                    recyclerview.setFootViewStatus(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        dismissLoadingDialog();
        mSwiperefresh.setRefreshing(false);
        // Undoes the scroll-more advance so the next scroll asks for the same page again.
        if (type==COMMODITY_LIST&&page_no>1){
            page_no--;
        }
        ToastUtil.show(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
