/*
 * Robolectric tests for posting topics, plus the video cut screen and a club's topics page. The
 * publish screen does not send a post itself: it finishes and leaves the post in its result
 * intent's extras, or in a started service intent for a card post. The tests then run
 * PublishIntentService or PublishFootPointIntentService on that data by hand and check the calls
 * the server from server() recorded. The lists are read back with TopicReadTest's helpers or the
 * local topics helper. Each test logs in first.
 */
package com.ralvevo.haoqiu.activity.topic;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.user.AccountProfileTest;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.base.mvp.PublishBean;
import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Posting a topic with text and two pictures, seen at the top of the latest list; a post shared to the dynamic goes out public; no post without text or picture; a refused card post is reported failed; the cut screen of a picked video; a club's topics page publishes at that club. */
@RunWith(RobolectricTestRunner.class)
public class TopicPublishTest {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** The publish screen as the topic tab's publish menu opens it. */
    private static PublishTopicActivity publishScreen() throws Exception {
        // The screen reads its post settings from the "mPublishBean" extra; an empty PublishBean
        // gives a plain topic post.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishTopicActivity.class);
        intent.putExtra("mPublishBean", new PublishBean());
        return open(PublishTopicActivity.class, intent);
    }

    @Test
    public void topicWithTextAndTwoPicturesTopsTheLatestList() throws Exception {
        PublishTopicActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_cotent)).setText("周末湖畔四人行，天气正好");
        // The add-photo area starts the album for a result. The test answers it with two picture
        // paths under "path", as a list of strings.
        publish.findViewById(R.id.fl_add_photo).performClick();
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture(publish, "a.png"));
        pictures.add(picture(publish, "b.png"));
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", pictures));
        // The post has text and pictures, so the publish button is enabled.
        assertTrue(publish.findViewById(R.id.titlebar_right_btn).isEnabled());

        // The pubDynamic call count before publishing, so the wait below can spot the new call.
        int before = server().getCalls("IServices.pubDynamic").size();
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        // The toast text is part of the assertion message, so a failure shows what the screen said
        // instead of finishing.
        waitFor(publish::isFinishing);
        assertTrue("the screen hands the topic to the publish job " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), publish.isFinishing());
        // the job the screen enqueued, run as the system runs it
        Intent job = new Intent().putExtras(shadowOf(publish).getResultIntent().getExtras());
        PublishIntentService service = Robolectric.buildService(PublishIntentService.class).create().get();
        service.onHandleWork(job);
        com.ralvevo.haoqiu.server.StandInServer server = server();
        waitFor(() -> server.getCalls("IServices.pubDynamic").size() > before);
        // The newest pubDynamic call must carry both pictures in mediaBean.mediaList.
        assertEquals(2, server().getCalls("IServices.pubDynamic").get(server().getCalls("IServices.pubDynamic").size() - 1).params.getAsJsonObject("mediaBean").getAsJsonArray("mediaList").size());

        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_topic).performClick();
        ListView latest = TopicReadTest.list(TopicReadTest.topicTab(main), 0);
        // Adapter positions count the list's header views, so the first topic row sits at
        // getHeaderViewsCount(); the new topic must be that row.
        TopicInfo top = (TopicInfo) latest.getAdapter().getItem(latest.getHeaderViewsCount());
        assertEquals("周末湖畔四人行，天气正好", top.getTopic_content());
        assertEquals(10001, top.getMember_id());
        assertEquals(2, top.getTopic_pictures().size());
    }

    @Test
    public void topicSharedToDynamicIsPublic() throws Exception {
        PublishTopicActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_cotent)).setText("周末湖畔四人行");
        // Turning on the share to the dynamic must leave the see-myself button unselected.
        publish.findViewById(R.id.sync_dynamic_btn).performClick();
        assertFalse(publish.findViewById(R.id.see_myself_btn).isSelected());
        int before = server().getCalls("IServices.pubDynamic").size();
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(publish::isFinishing);
        PublishIntentService service = Robolectric.buildService(PublishIntentService.class).create().get();
        service.onHandleWork(new Intent().putExtras(shadowOf(publish).getResultIntent().getExtras()));
        com.ralvevo.haoqiu.server.StandInServer server = server();
        waitFor(() -> server.getCalls("IServices.pubDynamic").size() > before);
        int last = server.getCalls("IServices.pubDynamic").size() - 1;
        // publicMode is read from the newest pubDynamic call.
        assertEquals("0 is public", 0, server.getCalls("IServices.pubDynamic").get(last).params.getAsJsonObject("mediaBean").get("publicMode").getAsInt());
    }

    /** My page, open under the publish screen, reloads its topics when the publish job ends: the new topic is among them. */
    @Test
    public void aTopicPublishedWhileMyPageIsOpenIsInMyPageList() throws Exception {
        com.ralvevo.haoqiu.server.StandInServer server = server();
        UserMainActivity page = AccountProfileTest.myPage(server);
        ListView mine = page.findViewById(R.id.user_common_listview);
        // The page must already show its topics before publishing, so the later check shows a
        // reload and not the first load.
        waitFor(() -> !topics(mine).isEmpty());
        assertFalse(topics(mine).isEmpty());
        PublishTopicActivity publish = publishScreen();
        ((EditText) publish.findViewById(R.id.et_cotent)).setText("主页开着时发的话题");
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(publish::isFinishing);
        // The wait needs both a topic_list call made after the job and the new text in the list.
        // idle(5) then lets any later reload run, and the list is checked again.
        int asked = server.getCalls("topic_list").size();
        PublishIntentService service = Robolectric.buildService(PublishIntentService.class).create().get();
        service.onHandleWork(new Intent().putExtras(shadowOf(publish).getResultIntent().getExtras()));
        waitFor(() -> server.getCalls("topic_list").size() > asked && topics(mine).contains("主页开着时发的话题"));
        idle(5);
        assertTrue(topics(mine).toString(), topics(mine).contains("主页开着时发的话题"));
    }

    /** The texts of the topics a list shows. */
    private static List<String> topics(ListView list) {
        // Skips items that are not TopicInfo, such as headers, and gives an empty list while the
        // adapter is null.
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TopicInfo) {
                texts.add(((TopicInfo) list.getAdapter().getItem(i)).getTopic_content());
            }
        }
        return texts;
    }

    @Test
    public void publishStaysDisabledWithNoTextAndNoPicture() throws Exception {
        PublishTopicActivity publish = publishScreen();
        // The button starts disabled, turns on with one character and turns off again when the
        // text is cleared.
        assertFalse(publish.findViewById(R.id.titlebar_right_btn).isEnabled());
        EditText text = publish.findViewById(R.id.et_cotent);
        text.setText("x");
        assertTrue(publish.findViewById(R.id.titlebar_right_btn).isEnabled());
        text.setText("");
        assertFalse(publish.findViewById(R.id.titlebar_right_btn).isEnabled());
        int before = server().getCalls("IServices.pubDynamic").size();
        // A click on the disabled button must neither finish the screen nor reach the server.
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        assertFalse(publish.isFinishing());
        assertEquals(before, server().getCalls("IServices.pubDynamic").size());
    }

    /** A footprint's card posted as its detail posts it, while the server refuses the change (the footprint is gone): reported failed. */
    @Test
    public void aRefusedCardPostIsReportedFailed() throws Exception {
        PublishCardBean card = new PublishCardBean();
        card.setCourse_name("湖畔高尔夫俱乐部");
        card.setCard_id(4999);
        card.setFootprint_id(4999);   // no longer on the server
        card.setPole_num(80);
        card.setPlayed_time("2024-05-01");
        PublishBean bean = new PublishBean();
        bean.setCardBean(card);
        // Marking the bean as a card post makes the screen start a service intent, read below with
        // getNextStartedService, instead of leaving result extras.
        bean.setPUBLISHCARD(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishTopicActivity.class);
        intent.putExtra("mPublishBean", bean);
        PublishTopicActivity publish = open(PublishTopicActivity.class, intent);
        ((EditText) publish.findViewById(R.id.et_cotent)).setText("今天的成绩卡");
        publish.findViewById(R.id.titlebar_right_btn).performClick();
        waitFor(publish::isFinishing);
        Intent job = shadowOf(publish).getNextStartedService();
        com.ralvevo.haoqiu.server.StandInServer server = server();
        int before = server.getCalls("IServices.modifyFootDetail").size();
        // The footprint service is built with that intent, and onHandleIntent is called directly
        // so the modifyFootDetail call happens here.
        Robolectric.buildIntentService(PublishFootPointIntentService.class, job).create().get().onHandleIntent(job);
        waitFor(() -> server.getCalls("IServices.modifyFootDetail").size() > before);
        String published = publish.getString(R.string.text_status_public_1);
        String failed = publish.getString(R.string.text_status_public_2);
        // Waits for either status toast, so the wrong outcome fails the assertion below instead of
        // timing out.
        waitFor(() -> published.equals(ShadowToast.getTextOfLatestToast()) || failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    /** A picked video whose frames can't be read (no ffmpeg here): the cut screen's wait ends and its cut button works again. */
    @Test
    public void theCutScreenEndsItsWaitWhenAVideoGivesNoFrames() throws Exception {
        VideoCutActivity cut = cutScreen();
        waitFor(() -> cut.findViewById(R.id.button_cut).isEnabled());
        assertTrue(cut.findViewById(R.id.button_cut).isEnabled());
        // Once the wait is over, the latest dialog, the cut screen's wait, must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The cut screen as the publish screen opens it for a picked 25-second video. */
    private static VideoCutActivity cutScreen() throws Exception {
        // Writes 1024 zero bytes as the video and gives it a duration of 25000 ms through
        // ShadowMediaMetadataRetriever, so the duration can be read but no frames can be.
        File video = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "swing.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "25000");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoCutActivity.class);
        return open(VideoCutActivity.class, intent.putExtra("path", video.getAbsolutePath()));
    }

    /** A club's topics page, as the course page's 全部话题 opens it, opens the publish screen with that club as the post's place. */
    @Test
    public void aClubsTopicPagePublishesAtThatClub() throws Exception {
        // Opens the club page with the extras the course page passes: the club's id 102 and its
        // name.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TopicClubActivity.class);
        intent.putExtra("club_id", 102);
        intent.putExtra("club_name", "山林高尔夫球会");
        TopicClubActivity club = open(TopicClubActivity.class, intent);
        AccountProfileTest.setAvatar(club);   // publishing asks for one
        // The publish screen opened from the club page must show the club's name as the place of
        // the post.
        PublishTopicActivity publish = clickAndFollow(club, club.findViewById(R.id.bt_public), PublishTopicActivity.class);
        assertEquals("山林高尔夫球会", ((TextView) publish.findViewById(R.id.tv_club_name)).getText().toString());
    }

    /**
     * Writes a 64 by 48 green PNG at quality 100 into the cache dir and returns its absolute path,
     * so the screen and the service get real image files.
     */
    private static String picture(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(file);
        return file.getAbsolutePath();
    }
}
