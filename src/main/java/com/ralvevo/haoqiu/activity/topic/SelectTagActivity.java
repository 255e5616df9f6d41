/*
 * Runs a searchable, paged tag picker. Typing restarts the search at page 1, and scrolling onto
 * the footer row posts a message to MyHandler, which loads the next page. When the search text has
 * no exact match as the first result, a made-up "#text#" tag is added at the top so the user can
 * pick a new tag. Tapping a row returns its name and tag_id as the result. page_no, the list
 * shared with the adapter, and the visibility of the footer views together decide whether another
 * page may load.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SelectTagAdapter;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.FrontUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择话题标签
 */
public class SelectTagActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText et_select_tag;
    private TextView tv_select_tag;
    private ListView listView_select_tag;
    private ProgressBar running;

    private View moreView;
    private TextView load_over;
    private LinearLayout loading;
    /**
     * The index of the last visible row, footer included. It equals tagAdapter.getCount() only
     * when the footer is showing. Example: with 10 tags the footer sits at index 10, so
     * firstVisible 3 plus visibleCount 8 minus 1 gives 10, which allows a load.
     */
    private int lastItem;
    private Handler handler;

    private SelectTagAdapter tagAdapter;
    private final int TAG_LIST = 0x01;
    /**
     * The adapter holds this same list, so it is only ever cleared and refilled in place, followed
     * by notifyDataSetChanged.
     */
    private List<TopicTag> list = new ArrayList<>();
    /**
     * 1-based page index. MyHandler raises it before a request, and it is lowered again when a
     * later page fails or comes back null.
     */
    private int page_no = 1;
    /**
     * Running total of rows received, reset on page 1.
     */
    private int count = 0;

    /**
     * Set by the first qualifying edit and never reset in this class, so later first pages may get
     * the made-up tag.
     */
    private boolean isTextChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        handler = new MyHandler(this);
        initData();
        initView();
        setListner();
        run(TAG_LIST);
    }

    private void initData() {
        tagAdapter = new SelectTagAdapter(this, list);
    }

    private void initView() {
        et_select_tag = (EditText) findViewById(R.id.et_select_tag);
        tv_select_tag = (TextView) findViewById(R.id.tv_select_tag);
        listView_select_tag = (ListView) findViewById(R.id.listView_select_tag);

        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);

        running = (ProgressBar) findViewById(R.id.running);
        // The footer is added before setAdapter and is not selectable, so item positions match
        // indices in list.
        listView_select_tag.addFooterView(moreView, null, false);
        listView_select_tag.setAdapter(tagAdapter);
    }

    private void setListner() {
        tv_select_tag.setOnClickListener(this);
        et_select_tag.addTextChangedListener(new TextWatcher() {
            private int length;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Trimmed length before the edit, compared with the trimmed length in
                // onTextChanged.
                length = et_select_tag.getText().toString().trim().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restart the search only when the trimmed text changed and the inserted text is not a single space
                if (et_select_tag.getText().toString().trim().length()!=length&&!" ".equals(et_select_tag.getText().toString().substring(start,start+count))){
                    // Example: going from "golf" to "golfs" changes the trimmed length from 4 to 5
                    // and restarts the search. A trailing space keeps the length the same and is
                    // skipped.
                    isTextChanged = true;
                    page_no  = 1;
                    // Old rows are cleared at once so stale results do not show while page 1
                    // loads.
                    list.clear();
                    if (!TextUtils.isEmpty(et_select_tag.getText().toString().trim()))
                        tagAdapter.setSearch(true);
                    else
                        tagAdapter.setSearch(false);
                    tagAdapter.setSearchStr(et_select_tag.getText().toString().trim());
                    tagAdapter.notifyDataSetChanged();
                    run(TAG_LIST);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView_select_tag.setOnItemClickListener(this);
        listView_select_tag.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A load needs all of these: scrolling has stopped, the footer is the last visible
                // row, and the spinner is showing. The spinner shows only after a full page.
                if (scrollState == SCROLL_STATE_IDLE && lastItem == tagAdapter.getCount()
                        && moreView.getVisibility() == View.VISIBLE && loading.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_tag:
                finish();
                break;
        }
    }

    @Override
    public Object doDataConnection(int action, Object... obj) throws Exception {
        switch (action) {
            case TAG_LIST:
                // Searches the trimmed text at the current page_no.
                return TopicService.getTag_list(et_select_tag.getText().toString().trim(), page_no, "",0);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... obj) {
        switch (action) {
            case TAG_LIST:
                running.setVisibility(View.GONE);
                // This local list shadows the field; this.list is the adapter's data.
                List list = (List) obj[1];
                if (list!=null){
                    if (page_no==1){
                        this.list.clear();
                        count = list.size();
                        // A page of exactly 10 is treated as possibly having more. Example: 10
                        // rows show the spinner, while 7 rows hide the footer.
                        if (list.size()==10){
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }else{
                            moreView.setVisibility(View.GONE);
                        }
                        // With no results, a single made-up tag "#text#" is offered, converted to
                        // traditional characters when isTW. Example: "golf" gives "#golf#".
                        if (list.size()==0){
                            TopicTag tag = new TopicTag();
                            tag.setTag_description(getResources().getString(R.string.text_select_tag_2));
                            String str = "#"+et_select_tag.getText().toString().trim()+"#";
                            if(FrontUtils.isTW()){
                                tag.setTag_name(FrontUtils.simplifiedTotraditional(str));
                            }else {
                                tag.setTag_name(str);
                            }
                            tag.setTag_image("");
                            this.list.add(tag);
                        }else{
                            if (isTextChanged){
                                String str = "#"+et_select_tag.getText().toString().trim()+"#";
                                // The simplified form of "#text#" is compared with the first
                                // result's name. Without an exact match, the made-up tag goes in
                                // before addAll, so it lands at index 0.
                                if (!TextUtils.isEmpty(et_select_tag.getText().toString().trim())&&!FrontUtils.traditionalTosimplified(str).equals(((TopicTag)list.get(0)).getTag_name())){
                                    TopicTag tag = new TopicTag();
                                    tag.setTag_description(getResources().getString(R.string.text_select_tag_2));
                                    String str_tag = et_select_tag.getText().toString().trim();
                                    if(FrontUtils.isTW()){
                                        tag.setTag_name("#"+FrontUtils.simplifiedTotraditional(str_tag)+"#");
                                    }else {
                                        tag.setTag_name("#"+str_tag+"#");
                                    }
                                    tag.setTag_image("");
                                    this.list.add(tag);
                                }
                            }
                        }
                    }else{
                        count += list.size();
                        if (list.size()==10){
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }else{
                            // A short later page swaps the spinner for the end text. Because the
                            // scroll check needs the spinner visible, loading then stops.
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            load_over.setVisibility(View.VISIBLE);
                        }
                    }
                    this.list.addAll(list);
                }else{
                    // A null page is undone so the next scroll asks for the same page again.
                    if (page_no>1)
                        page_no--;
                }
                tagAdapter.notifyDataSetChanged();
                break;
        }
        super.doProcessData(action, obj);
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        // Same rollback as for a null page, so a failed page is requested again.
        if (what == TAG_LIST && page_no > 1) {
            page_no--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("name", list.get(position).getTag_name());
        intent.putExtra("tag_id", list.get(position).getTag_id());
        setResult(RESULT_OK, intent);
        finish();
    }

    static class MyHandler extends Handler {
        WeakReference<SelectTagActivity> mActivity;

        MyHandler(SelectTagActivity activity) {
            // Bound to the main looper, so handleMessage touches views on the UI thread.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<SelectTagActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectTagActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 0:
                    // Skipped while a request is running, so page_no is not raised twice for one
                    // load.
                    if (!theActivity.mConnectionTask.isConnection()) {
                        theActivity.page_no++;
                        theActivity.run(theActivity.TAG_LIST);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
