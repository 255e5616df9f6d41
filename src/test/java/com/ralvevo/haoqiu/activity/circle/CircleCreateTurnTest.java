package com.ralvevo.haoqiu.activity.circle;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.findText;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.row;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.CircleMainActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleCreateActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * Circle job 2, the create wizard, with the phone turned on its tag step. In a class of its own: the wizard's
 * steps are shared instances, and the screens of CircleFindCreateTest's wizard stay open in its JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleCreateTurnTest {

    @Test
    public void turningThePhoneOnTheTagStep() throws Exception {
        StandInServer server = server();
        logIn("13800000003", "golf789");
        CircleMainActivity circles = open(CircleMainActivity.class, new Intent());
        CircleCreateActivity create = clickAndFollow(circles, circles.findViewById(R.id.iv_more), CircleCreateActivity.class);
        waitFor(() -> server.getCalls("CircleService.handleInitCreateCircleData").size() > 0);
        idle(5);
        ((EditText) create.findViewById(R.id.et_circle_name)).setText("转屏球友" + (System.nanoTime() % 1000));
        create.findViewById(R.id.btn_cirlce_next).performClick();
        waitFor(() -> step(create, "CircleHandPicFragment") != null);
        View pic = step(create, "CircleHandPicFragment");
        pic.findViewById(R.id.iv_circle_hand_pic).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmap", jpeg.toByteArray()));
        pic.findViewById(R.id.tv_circle_type).performClick();
        idle(5);
        findText(row(step(create, "CircleTypeFragment").findViewById(R.id.rv_circle_type), "球会"), "球会").performClick();
        idle(5);
        pic.findViewById(R.id.tv_circle_location).performClick();
        idle(5);
        ((TextView) step(create, "CircleLocationFragment").findViewById(R.id.et_circle_search)).setText("上海");
        step(create, "CircleLocationFragment").findViewById(R.id.tv_ensure).performClick();
        idle(5);
        pic.findViewById(R.id.btn_cirlce_next).performClick();
        idle(5);
        step(create, "CircleDesFragment").findViewById(R.id.tv_circle_choose_label).performClick();
        idle(5);
        assertNotNull(step(create, "CircleLabelFragment"));

        // the phone is turned: the screen is made again with the steps it had
        create.recreate();
        idle(5);
    }

    private static View step(CircleCreateActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }
}
