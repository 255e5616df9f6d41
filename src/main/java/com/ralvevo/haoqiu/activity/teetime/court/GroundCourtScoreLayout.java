/*
 * Shows a club's comment summary and a short comment list, and hides the whole block until data
 * arrives. When the comment count is positive it shows a score line and the list. When the count
 * is zero it shows a prompt to write the first comment instead. Before the list goes to the
 * adapter, names are replaced with the remark names stored in UserManager for matching member ids.
 * Taps open the full comment list or the comment editor, and both use the club id set through
 * setClub_id.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.CommentAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.CommentActivity;
import com.ralvevo.haoqiu.activity.teetime.CommentListActivity;
import com.ralvevo.haoqiu.domain.teetime.Comment;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;

import java.util.Hashtable;

public class GroundCourtScoreLayout extends BaseXMLLayout<Comment> implements View.OnClickListener {

    LinearLayout llAllScore;
    TextView tvScore;
    ListViewForScrollView listview;
    private CommentAdapter adapter;
    TextView tvPublicScore;
    TextView tvNoScore;
    LinearLayout llScoreChilren;
    private Comment comment;
    private int club_id;

    /**
     * Maps member id to remark name; it is reloaded from UserManager on every update and used to
     * override display names in the list.
     */
    private Hashtable<Integer, String> hs_user_remark_name;

    public GroundCourtScoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before the user taps, because onClick passes this id to both activities; until
     * then it is 0.
     */
    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_court_detail_score;
    }

    @Override
    protected void findViewById(View view) {
        llScoreChilren = (LinearLayout) view.findViewById(R.id.ll_score_chilren);
        llAllScore = (LinearLayout) view.findViewById(R.id.ll_all_score);
        tvScore = (TextView) view.findViewById(R.id.tv_score);
        listview = (ListViewForScrollView) view.findViewById(R.id.listview);
        tvPublicScore = (TextView) view.findViewById(R.id.tv_public_score);
        tvNoScore = (TextView) view.findViewById(R.id.tv_no_score);
        // Both taps are routed to onClick; the row's enabled state is later tied to the comment
        // count.
        view.findViewById(R.id.tv_public_score).setOnClickListener(this);
        view.findViewById(R.id.ll_score_chilren).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Casting context to Activity means this layout must be inflated inside an Activity;
        // listview must already have been found by findViewById.
        adapter = new CommentAdapter((Activity) context);
        listview.setAdapter(adapter);
        // The block stays hidden when updateViewWithData receives null data.
        llAllScore.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData() {
        comment = data;
        // With null data the block stays as it was and the adapter keeps its previous contents.
        if (comment == null) {
            return;
        }
        llAllScore.setVisibility(View.VISIBLE);

        // A disabled row takes no clicks when there are no comments; onClick checks the count
        // again as well.
        llScoreChilren.setEnabled(comment.getComment_count() > 0);

        // These three lines flip together: a count of 0 shows the publish prompt and the no-score
        // text and hides the score line, while a count of 3 does the reverse.
        tvPublicScore.setVisibility(comment.getComment_count() > 0 ? View.GONE : View.VISIBLE);
        tvNoScore.setVisibility(comment.getComment_count() > 0 ? View.GONE : View.VISIBLE);
        tvScore.setVisibility(comment.getComment_count() > 0 ? View.VISIBLE : View.GONE);
        // The score part comes from StringUtils.getLevel on total_level plus the count, and is
        // wrapped through the text_kuohao string resource.
        tvScore.setText("评价" + getResources().getString(R.string.text_kuohao, StringUtils.getLevel(comment.getTotal_level()) + "分 " + comment.getComment_count() + "条"));

        hs_user_remark_name = UserManager.getHashUser(context);
        // An exception while swapping names is only printed, and the list is still handed to the
        // adapter below.
        try {
            if (comment.getData_list() != null) {
                for (int i = 0; i < comment.getData_list().size(); i++) {
                    // Only entries whose member id has a stored remark name are changed, in place
                    // on the Comment objects; the others keep the name they arrived with.
                    if (hs_user_remark_name.containsKey(comment.getData_list().get(i).getMember_id())) {
                        comment.getData_list().get(i).setDisplay_name(hs_user_remark_name.get(comment.getData_list().get(i).getMember_id()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (comment.getData_list() != null) {
            adapter.setListContents(comment.getData_list());
        }
        // The adapter is notified even when the list is null, so it redraws with whatever contents
        // it already held.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_score_chilren:
                if (comment.getComment_count() > 0) {
                    CommentListActivity.startIntentActivity(context, club_id);
                }
                break;
            case R.id.tv_public_score:
                // Request code 105 returns the result to the hosting Activity's onActivityResult.
                CommentActivity.startIntentActivityForResult((Activity) context, club_id, 105);
                break;


        }
    }


}
