/*
 * Opens the intent-to-buy page directly, with the extras its start method puts there. The test
 * fills the form, submits it and follows to the order detail. It then checks both the rendered
 * text and the newest order held by the StandInServer. Next, it opens the card's sale page twice
 * through sellCard to show that collecting it persists from one opening to the next. text comes
 * from MembershipMarketTest and joins every visible TextView, so the checks match substrings of
 * the whole screen.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static com.ralvevo.haoqiu.activity.membership.activity.MembershipMarketTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

/** Job 3 of the membership area: state an intention to buy a listed card and see the order's detail (no payment in the app), then the card's page. */
@RunWith(RobolectricTestRunner.class)
public class MembershipIntentionTest {

    @Test
    public void intentionToBuyMakesAnOrderWithItsDetail() throws Exception {
        StandInServer server = server();
        logIn();
        // the intention page as MemberShipCommitIntentActivity.start builds it, for the card 9001 on sale
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberShipCommitIntentActivity.class);
        Bundle bundle = new Bundle();
        // memberId goes in through a Bundle while type is set as a direct extra; putExtras merges
        // the bundle into the same extras.
        bundle.putInt("memberId", 9001);
        intent.putExtra("type", MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
        intent.putExtras(bundle);
        MemberShipCommitIntentActivity commit = open(MemberShipCommitIntentActivity.class, intent);
        // The test waits for the confirm button to become visible so the later click is not made
        // on a hidden button.
        waitFor(() -> commit.findViewById(R.id.tv_commit_confirm).getVisibility() == View.VISIBLE);
        ((EditText) commit.findViewById(R.id.tv_input_name)).setText("张一");
        ((EditText) commit.findViewById(R.id.tv_input_phone)).setText("13800000001");

        MemberShipOrderDetailActivity detail = clickAndFollow(commit, commit.findViewById(R.id.tv_commit_confirm), MemberShipOrderDetailActivity.class);
        waitFor(() -> text(detail).contains("湖畔高尔夫俱乐部"));
        assertTrue(text(detail), text(detail).contains("湖畔高尔夫俱乐部"));
        // The newest order is the last one in orders(); an empty list would throw here.
        JsonObject order = server.orders().get(server.orders().size() - 1);
        // These checks read the order as the server stored it: its area, card id, state and buyer
        // name, separately from what the screen shows.
        assertEquals("membership", order.get("area").getAsString());
        assertEquals(9001, order.get("cardInfoId").getAsInt());
        assertEquals(1, order.get("orderState").getAsInt());
        assertEquals("张一", order.getAsJsonObject("buyer").get("buyMemberName").getAsString());
        // The confirmation line must include both the club title and the price, so a missing price
        // fails this check even though the earlier check passed.
        assertTrue(text(detail), text(detail).contains("已提交购买意向：湖畔高尔夫俱乐部 186000元"));

        // the card's page: one member in touch about it; collected, it shows collected when opened again
        MemberShipSellCardActivity card = sellCard(detail);
        TextView chats = card.findViewById(R.id.tv_chat_size);
        assertEquals(View.VISIBLE, chats.getVisibility());
        // Requiring the ending " 1" with its leading space means a count like 11 does not match.
        assertTrue(chats.getText().toString(), chats.getText().toString().endsWith(" 1"));
        card.findViewById(R.id.tv_collect).performClick();
        // Selection changes only after the collect request completes, hence the wait.
        waitFor(() -> card.findViewById(R.id.tv_collect).isSelected());
        // A newly opened page has to take its collected state from the server, so this checks the
        // stored state rather than the old view.
        assertTrue(sellCard(detail).findViewById(R.id.tv_collect).isSelected());
    }

    /** The page of the card 9001 on sale, as MemberShipSellCardActivity.startActivity opens it. */
    private static MemberShipSellCardActivity sellCard(android.app.Activity from) throws Exception {
        // Each call starts a new activity from the given one; follow picks up the intent that was
        // started.
        MemberShipSellCardActivity.startActivity(from, 9001);
        MemberShipSellCardActivity card = follow(from, MemberShipSellCardActivity.class);
        // The detail layout becomes visible only once the card's data has loaded, so callers get a
        // filled page.
        waitFor(() -> card.findViewById(R.id.ll_member_ship_detail).getVisibility() == View.VISIBLE);
        return card;
    }
}
