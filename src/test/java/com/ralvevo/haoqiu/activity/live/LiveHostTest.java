package com.ralvevo.haoqiu.activity.live;

import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveFinishActivity;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveLaunchActivity;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Going live as a host: the launch screen creates the show, the room opens as the anchor's, ending it shows the summary. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostTest {

    @Test
    public void goLiveAndEnd() throws Exception {
        logIn("13800000002", "golf456");
        MainFragmentActivity main = mainScreen();
        SharedPreferencesManager.saveStringByKey(main, "head_image", "http://127.0.0.1/head/10002.jpg");
        StandInServer srv = server();
        LiveLaunchActivity.startActivity(main);
        LiveLaunchActivity launch = follow(main, LiveLaunchActivity.class);
        ((EditText) launch.findViewById(R.id.et_title)).setText("周末练习场直播");
        launch.findViewById(R.id.ll_wechat).performClick();
        launch.findViewById(R.id.tv_start_live).performClick();
        LiveDetailActivity room = follow(launch, LiveDetailActivity.class);
        assertEquals("周末练习场直播", last(srv, "LiveIndexService.createLive").params.getAsJsonObject("createLiveDataBean").get("liveTitle").getAsString());
        idle(10);

        // ending: confirmed, then the summary
        room.onBackPressed();
        idle(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LiveFinishActivity finish = follow(room, LiveFinishActivity.class);
        waitFor(() -> !srv.getCalls("LiveIndexService.closeLiveBean").isEmpty());
        idle(5);
        assertFalse(((TextView) finish.findViewById(R.id.tv_live_time)).getText().toString().isEmpty());
        assertEquals("0", ((TextView) finish.findViewById(R.id.tv_live_watch_number)).getText().toString());
    }

    private static StandInServer.Call last(StandInServer srv, String name) {
        return srv.getCalls(name).get(srv.getCalls(name).size() - 1);
    }
}
