/*
 * Renders the global search page as a vertical list of sections, one per map in
 * searchResultHashMapList. Each section has a title, a nested RecyclerView of results and an
 * optional "see more" link. The host Activity calls setKeywords and setSearchResultHashMapList and
 * then notifies the adapter. onBindViewHolder works out the section type from which known key the
 * map contains, builds the matching child adapter over that key's list, and passes the keywords on
 * to it. When the map's hasMore equals 1, the link starts SearchCommendActivity for a result,
 * carrying the keywords and a per-section searchType.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.search.SearchCommendActivity;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.widget.recyclerview.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class GlobalSearchResultAdapter extends RecyclerView.Adapter <GlobalSearchResultAdapter.GlobalSearchResultViewHolder>{

    /**
     * Built once from the Activity in the constructor and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;
    /**
     * Held as an Activity rather than a plain Context because the see-more clicks call
     * startActivityForResult on it, so results come back to this Activity.
     */
    private Activity context;
    /**
     * Each map is one section: one list stored under a type key such as "course" or "news", plus
     * an Integer under "hasMore". It stays null until set, and getItemCount then reports zero
     * rows.
     */
    private List<HashMap<String,Object>> searchResultHashMapList;
    /**
     * Handed to child adapters at bind time. The click listeners read this field only when tapped,
     * so a later setKeywords changes what an already bound see-more link sends.
     */
    private String keywords;
    /**
     * Replaced on every bind, so it only ever refers to the manager of the most recently bound
     * section.
     */
    private WrapContentLinearLayoutManager linearLayoutManager;

    public GlobalSearchResultAdapter( Activity context){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Stores the reference only and does not notify the adapter. The caller must trigger a refresh
     * afterwards for the new sections to appear.
     */
    public void setSearchResultHashMapList(List<HashMap<String, Object>> searchResultHashMapList) {
        this.searchResultHashMapList = searchResultHashMapList;
    }

    @Override
    public GlobalSearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new GlobalSearchResultViewHolder(layoutInflater.inflate(R.layout.item_global_search_result,parent,false));
    }

    @Override
    public void onBindViewHolder(final GlobalSearchResultViewHolder holder, int position) {
        // A new manager is created on each bind because a LayoutManager can serve only one
        // RecyclerView. Sharing one across the nested lists of several rows makes RecyclerView
        // throw.
        linearLayoutManager = new WrapContentLinearLayoutManager(context);
        // Auto-measure lets the nested list measure itself from its children, so it can size to
        // its content inside the outer row.
        linearLayoutManager.setAutoMeasureEnabled(true);
        // Keys are tested in a fixed order: course, membership, commodity, topic, question, user,
        // news, coach, combo, circle. The first key present decides the section, so a map holding
        // two keys shows only the earlier one. A map with none of them leaves the title, list and
        // link as they were last bound; only the gap below is still set.
        if (searchResultHashMapList.get(position).containsKey("course")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            // A raw List cast: the element type is not checked here, so a mismatch surfaces inside
            // the child adapter.
            final List newsBeanList = (List) hashMap.get("course");
            holder.search_result_title.setText(R.string.text_course);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            CourseResultGlobalAdapter adapter = new CourseResultGlobalAdapter(context,newsBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            // hasMore is unboxed from Integer, so it must be present and be an Integer, or the
            // cast or unboxing throws. Only exactly 1 shows the link; 0 or any other value hides
            // it.
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_course);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        // searchType tells SearchCommendActivity which category to search. The
                        // values per section are course 1, commodity 2, topic 3, user 4, news 5,
                        // coach 6, combo 7, circle 8, question 9, membership 10. Every section
                        // uses request code 2, so the result callback cannot tell sections apart
                        // by that code.
                        intent.putExtra("searchType",1);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                // Hiding is needed because holders are recycled. A row that last showed a section
                // with more results would otherwise keep a visible link and its old listener.
                holder.ll_search_result_more.setVisibility(View.GONE);
            }
        }else if (searchResultHashMapList.get(position).containsKey("membership")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List membershipCardResultBeanList =(List) hashMap.get("membership");
            holder.search_result_title.setText(R.string.collection_membership);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            // The membership child adapter is the only one not given the keywords.
            MemberShipGlobalAdapter adapter = new MemberShipGlobalAdapter(context,membershipCardResultBeanList);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_member_ship);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",10);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }

        } else if (searchResultHashMapList.get(position).containsKey("commodity")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List commodityResultBeanList = (List) hashMap.get("commodity");
            holder.search_result_title.setText(R.string.text_mall);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            CommodityResultGlobalAdapter adapter = new CommodityResultGlobalAdapter(context,commodityResultBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_commodity);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",2);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }

        }else if (searchResultHashMapList.get(position).containsKey("topic")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List topicResultBeanList = (List) hashMap.get("topic");
            holder.search_result_title.setText(R.string.text_tab_topic);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            // Topics and questions share TopicResultGlobalAdapter. The third argument, 3 here and
            // 9 for questions, matches the searchType each section sends.
            TopicResultGlobalAdapter adapter = new TopicResultGlobalAdapter(context,topicResultBeanList,3);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_topic);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",3);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }

        }else if (searchResultHashMapList.get(position).containsKey("question")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List questionResultBeanList = (List) hashMap.get("question");
            holder.search_result_title.setText(R.string.comment_question);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            TopicResultGlobalAdapter adapter = new TopicResultGlobalAdapter(context,questionResultBeanList,9);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_question);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",9);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }
        }else if (searchResultHashMapList.get(position).containsKey("user")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List userResultBeanList = (List) hashMap.get("user");
            holder.search_result_title.setText(R.string.text_user);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            UserResultGlobalAdapter adapter = new UserResultGlobalAdapter(context,userResultBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_user);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",4);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }

        }else if (searchResultHashMapList.get(position).containsKey("news")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List newsBeanList = (List) hashMap.get("news");
            holder.search_result_title.setText(R.string.text_top_line);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            NewsResultGlobalAdapter adapter = new NewsResultGlobalAdapter(context,newsBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_news);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",5);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }

        }else if (searchResultHashMapList.get(position).containsKey("coach")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List coachResultBeanList = (List) hashMap.get("coach");
            holder.search_result_title.setText(R.string.text_coach);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            CoachResultGlobalAdapter adapter = new CoachResultGlobalAdapter(context,coachResultBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_coach);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",6);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }
        }else if (searchResultHashMapList.get(position).containsKey("combo")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List combResultBeanList= (List) hashMap.get("combo");
            holder.search_result_title.setText(R.string.text_comb);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            ComboSearchGolbalAdapter adapter = new ComboSearchGolbalAdapter(context,combResultBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_comb);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",7);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }
        }else if (searchResultHashMapList.get(position).containsKey("circle")){
            final HashMap<String,Object> hashMap = searchResultHashMapList.get(position);
            final List groupResultBeanList = (List) hashMap.get("circle");
            holder.search_result_title.setText(R.string.text_circlr);
            holder.search_result_recycler.setLayoutManager(linearLayoutManager);
            CirCrleSearchGolbalAdapter adapter = new CirCrleSearchGolbalAdapter(context,groupResultBeanList);
            adapter.setKeywords(keywords);
            holder.search_result_recycler.setAdapter(adapter);
            if ((Integer)hashMap.get("hasMore") == 1){
                holder.ll_search_result_more.setVisibility(View.VISIBLE);
                holder.search_result_more.setText(R.string.text_see_more_circle);
                holder.search_result_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SearchCommendActivity.class);
                        intent.putExtra("keywords",keywords);
                        intent.putExtra("searchType",8);
                        context.startActivityForResult(intent,2);
                    }
                });
            }else {
                holder.ll_search_result_more.setVisibility(View.GONE);
            }
        }
        // The last section gets a 45f gap and all the others 5f, both converted through
        // DataTools.dip2px. For example, with 3 sections, positions 0 and 1 get the 5f gap and
        // position 2 gets the 45f one.
        if (position == getItemCount() - 1){
            // New params are set on each bind in both branches, so a recycled holder never keeps
            // the height from its earlier position.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DataTools.dip2px(context,45f));
            holder.search_result_gap.setLayoutParams(params);
        }else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DataTools.dip2px(context,5f));
            holder.search_result_gap.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any results are set.
        return searchResultHashMapList == null ? 0 : searchResultHashMapList.size();
    }

    /**
     * Caches the views of one section row so each bind avoids findViewById lookups.
     */
    public static class  GlobalSearchResultViewHolder extends  RecyclerView.ViewHolder{

        private View search_result_gap;
        private TextView search_result_title;
        private LinearLayout ll_search_result_more;
        private TextView search_result_more;
        private RecyclerView search_result_recycler;
        /**
         * The private constructor means only the enclosing adapter creates holders, in
         * onCreateViewHolder.
         */
        private GlobalSearchResultViewHolder(View itemView) {
            super(itemView);
            search_result_gap = itemView.findViewById(R.id.search_result_gap);
            search_result_title = (TextView) itemView.findViewById(R.id.search_result_title);
            ll_search_result_more = (LinearLayout) itemView.findViewById(R.id.ll_search_result_more);
            search_result_more = (TextView) itemView.findViewById(R.id.search_result_more);
            search_result_recycler = (RecyclerView) itemView.findViewById(R.id.search_result_recycler);
        }
    }
}
