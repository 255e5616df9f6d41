/*
 * Drives one comment thread on article 2 end to end through the UI. It logs in, posts a top-level
 * comment directly through ArticleService, and opens that comment's reply page from the article
 * detail screen. On that page it sends a blank reply and a real one, then praises the comment. It
 * reopens the same page to delete the reply from its row menu. Each step is checked against the
 * calls the server recorded and against what comments() reads back.
 */
package com.ralvevo.haoqiu.activity.news;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.TopicDiscussTest;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicCommentBean;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article's comment with its replies: reply, praise, delete my reply; an empty reply is not sent. */
@RunWith(RobolectricTestRunner.class)
public class NewsDiscussTest {

    /**
     * The article every call in this class addresses, both the detail screen's extra and the
     * ArticleService reads and writes.
     */
    private static final int ARTICLE = 2;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Logging in before taking the server means UserManager already holds the session that the
        // direct ArticleService calls reuse.
        logIn();
        server = server();
    }

    @Test
    public void replyPraiseAndDeleteOnAnArticlesComment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String session = UserManager.getSessionId(app);
        // a comment on the article, as the article's comment bar sends it
        ArticleService.addComment(session, ARTICLE, 0, "节奏讲得透彻", 0);
        // Type 1 with parent 0 lists the article's own comments, so get(0) is the comment just
        // added, assuming the article held none before.
        TopicComment comment = comments(session, 1, 0).get(0);
        NewsDetailActivity article = open(NewsDetailActivity.class, new Intent(app, NewsDetailActivity.class).putExtra("article_id", ARTICLE));
        ArticleSecondDetailActivity.startDetailComment(article, comment);
        Intent intent = shadowOf(article).peekNextStartedActivity();
        ArticleSecondDetailActivity page = follow(article, ArticleSecondDetailActivity.class);

        // A baseline rather than zero, because the direct addComment above may already be among
        // the recorded calls.
        int adds = server.getCalls("yuedu_comment_add").size();
        page.findViewById(R.id.comment_detail_pinglun_text).performClick();
        TopicDiscussTest.send(page, "   ");
        // Compared right after the blank send with no wait, so the check only holds if the blank
        // reply is refused before any request goes out.
        assertEquals("an empty reply is not sent", adds, server.getCalls("yuedu_comment_add").size());

        page.findViewById(R.id.comment_detail_pinglun_text).performClick();
        TopicDiscussTest.send(page, "同意");
        // The wait compares against the same baseline, so any one new add call ends it.
        waitFor(() -> server.getCalls("yuedu_comment_add").size() > adds);
        page.findViewById(R.id.topic_comment_dianzan).performClick();
        waitFor(() -> !server.getCalls("yuedu_comment_praise_add").isEmpty());
        // Read back from the server: the praise tapped on the reply page lands on the top-level
        // comment, giving it a count of 1.
        assertEquals(1, comments(session, 1, 0).get(0).getPraise_count());
        // Type 2 with the comment's id lists its replies, and the only one should be the text just
        // sent.
        assertEquals("同意", comments(session, 2, comment.getComment_id()).get(0).getComment_content());

        // A new page built from the saved intent loads its reply list from the server, so the
        // reply shows up as a row.
        page = open(ArticleSecondDetailActivity.class, intent);
        RecyclerView replies = page.findViewById(R.id.comment_detail_recylerlist);
        waitFor(() -> !TopicDiscussTest.comments(replies).isEmpty());
        assertEquals("同意", TopicDiscussTest.comments(replies).get(0).getComment_content());
        // The reply comes first in comments(replies) but is tapped at adapter row 1, because row 0
        // holds something other than the reply.
        TopicDiscussTest.row(replies, 1).findViewById(R.id.topic_comment_more_layout).performClick();
        TopicDiscussTest.confirm();
        waitFor(() -> !server.getCalls("yuedu_comment_delete").isEmpty());
        // The delete request alone isn't enough: the server must also no longer list the reply.
        assertTrue(comments(session, 2, comment.getComment_id()).isEmpty());
    }

    /** What the server keeps: an article's comments (type 1) or a comment's replies (type 2). */
    private static java.util.List<TopicComment> comments(String session, int type, int commentId) throws Exception {
        // Wraps the list call with the fixed article id; commentId picks the parent for replies,
        // and callers pass 0 for the article's own comments.
        TopicCommentBean bean = ArticleService.getTopCommentList(ARTICLE, session, type, "", commentId, 0, 20, 0);
        return bean.getComment_list();
    }
}
