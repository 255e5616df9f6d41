package com.ralvevo.haoqiu.activity.travel;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.com.valralia.tf.travelpackage.PackageSpecBean;
import cn.com.valralia.tf.travelpackage.TravelPackageOrder;

/** A travel order with no contact name or a wrong phone number stops at the order screen. */
@RunWith(RobolectricTestRunner.class)
public class TravelOrderPushTest {

    @Test
    public void anOrderWithoutContactNameOrWithAWrongPhoneIsNotSent() throws Exception {
        logIn();
        StandInServer server = server();
        int submits = server.getCalls("TravelPackageIServices.submitOrder").size();
        // the order as the date-and-people screen hands it on: a package, a date, two adults
        PackageSpecBean adult = new PackageSpecBean();
        adult.setSpecId(1);
        adult.setSpecName("成人");
        adult.setPrice(398000);
        adult.setCount(2);
        List<PackageSpecBean> specs = new ArrayList<>();
        specs.add(adult);
        TravelPackageOrder order = new TravelPackageOrder();
        order.setPackageId(1);
        order.setPackageName("海南三亚 4 天 3 场");
        order.setSpecList(specs);
        order.setPrice(796000);
        order.setDepartureDate("2027-01-20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelOrderPushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TravelPackageOrder", order);
        intent.putExtras(bundle);
        TravelOrderPushActivity push = open(TravelOrderPushActivity.class, intent);

        Thread.sleep(900); // taps closer than 800 ms count as one
        push.findViewById(R.id.tv_pushorder).performClick();
        idle(1);
        assertEquals("请填写联系人的姓名！", ShadowToast.getTextOfLatestToast());

        ((EditText) push.findViewById(R.id.et_connection_name)).setText("张一");
        ((EditText) push.findViewById(R.id.et_connection_phone)).setText("1380000");
        Thread.sleep(900);
        push.findViewById(R.id.tv_pushorder).performClick();
        idle(1);
        assertEquals("请填写正确的手机号！", ShadowToast.getTextOfLatestToast());

        idle(5);
        assertFalse(push.isFinishing());
        assertEquals(submits, server.getCalls("TravelPackageIServices.submitOrder").size());
    }
}
