package com.ralvevo.haoqiu.activity.coach;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2 of the coaching area: book a public class from the coach home and pay from the balance. */
@RunWith(RobolectricTestRunner.class)
public class CoachPublicClassTest {

    @Test
    public void bookAPublicClassAndPayFromBalance() throws Exception {
        StandInServer server = server();
        logIn();
        JsonObject user = server.userById(10001);
        server.charge(user, -500, "top-up for the test");
        double before = server.balance(user);

        CoachMainActivity main = open(CoachMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), CoachMainActivity.class));
        main.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> main.findViewById(R.id.fl_teach).isShown());
        PublicClassActivity classes = clickAndFollow(main, main.findViewById(R.id.fl_teach), PublicClassActivity.class);
        ListView list = classes.findViewById(R.id.lv_public_class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);

        PublicClassDetailActivity detail = clickAndFollow(classes, row.findViewById(R.id.ll_public), PublicClassDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.bt_join).isEnabled());
        detail.findViewById(R.id.bt_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        OrderPayActivity pay = follow(detail, OrderPayActivity.class);
        assertEquals("200", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());

        CheckBox balance = pay.findViewById(R.id.ck_deposit);
        waitFor(balance::isChecked);
        pay.findViewById(R.id.bt_pay).performClick();
        follow(pay, PublicClassBookSuccessActivity.class);
        JsonObject order = server.orders().get(server.orders().size() - 1);
        assertEquals(6001, order.get("public_class_id").getAsInt());
        assertEquals(1, order.get("order_state").getAsInt());
        assertEquals(before - 200, server.balance(user), 0.001);
    }
}
