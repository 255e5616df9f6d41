package com.ralvevo.haoqiu.activity.circle;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.step;
import static com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest.wizardToTheIntroduction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleCreateActivity;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleHandPicFragment;
import com.ralvevo.haoqiu.common.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Circle job 2, the create wizard, with the phone turned on its tag step. In a class of its own: the wizard's
 * steps are shared instances, and the screens of CircleFindCreateTest's wizard stay open in its JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleCreateTurnTest {

    @Test
    public void turningThePhoneOnTheTagStep() throws Exception {
        CircleCreateActivity create = wizardToTheIntroduction(server(), "转屏球友" + (System.nanoTime() % 1000));
        step(create, "CircleDesFragment").findViewById(R.id.tv_circle_choose_label).performClick();
        idle(5);
        assertNotNull(create.getSupportFragmentManager().findFragmentByTag("CircleLabelFragment"));

        // the phone is turned: the screen is made again with the steps it had, and what they hold
        create.recreate();
        idle(5);
        CircleCreateActivity turned = (CircleCreateActivity) AppManager.getAppManager().currentActivity();
        assertEquals("球会", ((TextView) step(turned, CircleHandPicFragment.class.getSimpleName()).findViewById(R.id.tv_circle_type)).getText().toString());
    }
}
