/*
 * Drives the wallet screens under Robolectric against a StandInServer: coupons from the me tab, a
 * UnionPay recharge, red packets, and transfers to a friend or to a phone. Each action is checked
 * both on the server's rows or balances and on the screens. The coupon and recharge tests register
 * a fresh phone, so the server holds no coupon or money for that user. The other tests call
 * logIn() and read members 10001 and 10002 straight from the server. Each balance is taken before
 * the transfer, so the checks are relative to it.
 */
package com.ralvevo.haoqiu.activity.user;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.domain.order.CouponAward;
import com.ralvevo.haoqiu.domain.user.AccountConsume;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3, the wallet: redeem a coupon code from the "me" tab (the same code twice is refused); a recharge stays unpaid; my red packets; a transfer to a friend in the balance's history. */
@RunWith(RobolectricTestRunner.class)
public class AccountWalletTest {

    @Test
    public void redeemACouponCodeOnce() throws Exception {
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("133");
        AccountLoginTest.register(phone, "golf133");
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        CouponActivity coupons = clickAndFollow(main, main.findViewById(R.id.ll_live_account_coupon), CouponActivity.class);
        // Waiting for the coupon_list call makes sure the list has loaded before a code is added.
        waitFor(() -> server.getCalls("coupon_list").size() > 0);
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("88886666");
        coupons.findViewById(R.id.bt_add).performClick();
        ListView list = coupons.findViewById(R.id.lv_coupon_award);
        // The redeem is done when the user's row gains coupons. The amount 5000 is checked on the
        // server and the coupon's name on the first list row after the headers, since ListView
        // counts header views in its adapter's positions.
        waitFor(() -> server.findUser(phone).has("coupons"));
        idle(5);
        JsonObject kept = server.findUser(phone).getAsJsonArray("coupons").get(0).getAsJsonObject();
        assertEquals(5000, kept.get("coupon_amount").getAsInt());
        CouponAward shown = (CouponAward) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("新人惠币", shown.getCoupon_name());

        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("88886666");
        // The same code a second time should bring the toast 该兑换码已使用 and leave the user's coupons
        // at one.
        coupons.findViewById(R.id.bt_add).performClick();
        waitFor(() -> "该兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.findUser(phone).getAsJsonArray("coupons").size());
    }

    @Test
    public void aRechargeThroughUnionPayStaysUnpaid() throws Exception {
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("132");
        android.app.Activity any = AccountLoginTest.register(phone, "golf132");
        // the wallet's recharge button opens the amounts
        RechargeActivity recharge = open(RechargeActivity.class, new android.content.Intent(any, RechargeActivity.class));
        // l1000 picks an amount, and bOk leads to the confirm screen, where UnionPay is chosen and
        // submitted.
        recharge.findViewById(R.id.l1000).performClick();
        RechargeConfirmActivity confirm = clickAndFollow(recharge, recharge.findViewById(R.id.bOk), RechargeConfirmActivity.class);
        confirm.findViewById(R.id.rl_unionpay).performClick();
        confirm.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> server.getCalls("deposit_recharge_unionpay").size() > 0);
        idle(5);
        // The session_id of the recharge call is mapped back to its user, to check that the call
        // was made as the registered phone.
        assertEquals(phone, server.getSessionUser(server.getCalls("deposit_recharge_unionpay").get(0).params
                .get("session_id").getAsString()).get("phone_num").getAsString());
        // No payment is completed, so the balance stays 0.0 and the confirm screen stays open.
        assertEquals(0.0, server.balance(server.findUser(phone)), 0.001);
        assertEquals(false, confirm.isFinishing());
    }

    @Test
    public void myRedPacketsAndSendingOne() throws Exception {
        StandInServer server = server();
        logIn();
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The me tab's deposit_info call is awaited so its rows are in place before rl_more is
        // tapped.
        waitFor(() -> server.getCalls("deposit_info").size() > 0);
        idle(10);
        PakageAndLoveActyivity more = clickAndFollow(main, main.findViewById(R.id.rl_more), PakageAndLoveActyivity.class);
        RedpacketActivity packets = clickAndFollow(more, more.findViewById(R.id.rl_pakage), RedpacketActivity.class);
        TextView left = packets.findViewById(R.id.tv_quantity);
        // tv_quantity is filled in once the red packets load. It must equal total_quantity of
        // member 10001's first kept red packet, and the expiry text must start with 30.
        waitFor(() -> left.getText().length() > 0);
        JsonObject kept = server.userById(10001).getAsJsonArray("redpackets").get(0).getAsJsonObject();
        assertEquals(String.valueOf(kept.get("total_quantity").getAsInt()), left.getText().toString());
        assertTrue(((TextView) packets.findViewById(R.id.tv_expire_date)).getText().toString().startsWith("30"));
        // sending one opens the share sheet with the packet's address
        packets.findViewById(R.id.bt_send_red_package).performClick();
        // bt_send_red_package has to leave a dialog, the share sheet, showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the sheet closed, 发送新红包's screen asks the red packets again; a new login then answers (the kept row stays whole)
        ShadowDialog.getLatestDialog().cancel();
        // The redpacket_list count taken before bt_friend lets the wait tell the new screen's call
        // from earlier ones.
        int asked = server.getCalls("redpacket_list").size();
        SendPacketActivity sent = clickAndFollow(packets, packets.findViewById(R.id.bt_friend), SendPacketActivity.class);
        waitFor(() -> server.getCalls("redpacket_list").size() > asked);
        assertEquals(1, server.userById(10001).getAsJsonArray("redpackets").size());
        // A second logIn() replaces the session: the id stored in the app changes, yet it still
        // belongs to member 10001.
        String session = UserManager.getSessionId(sent);
        logIn();
        assertNotEquals(session, UserManager.getSessionId(sent));
        assertEquals(10001, server.getSessionUser(UserManager.getSessionId(sent)).get("member_id").getAsInt());
    }

    @Test
    public void transferToAFriendShowsInTheHistory() throws Exception {
        StandInServer server = server();
        logIn();
        // before is member 10001's balance. The friend, member 10002, is built by hand and passed
        // under "UserDetailBase" to the confirm screen.
        double before = server.balance(server.userById(10001));
        // a friend picked in the transfer's friend search
        UserDetailBase friend = new UserDetailBase();
        friend.setMember_id(10002);
        friend.setMobile_phone("13800000002");
        friend.setDisplay_name("李果岭");
        TransferConfirmActivity confirm = open(TransferConfirmActivity.class, new android.content.Intent().putExtra("UserDetailBase", friend));
        // The test waits for et_count's hint to be set by the loaded screen before typing 100 and
        // the password golf123.
        waitFor(() -> ((EditText) confirm.findViewById(R.id.et_count)).getHint() != null);
        ((EditText) confirm.findViewById(R.id.et_count)).setText("100");
        ((EditText) confirm.findViewById(R.id.et_password)).setText("golf123");
        confirm.findViewById(R.id.tv_ok).performClick();
        AccountHandleActivity account = follow(confirm, AccountHandleActivity.class);
        // The server has taken the 100 off by the time AccountHandleActivity is open. tv_deposit
        // is then awaited until it shows the new balance as a whole number; for example, 1000.0
        // before gives "900".
        assertEquals(before - 100, server.balance(server.userById(10001)), 0.001);
        TextView balance = account.findViewById(R.id.tv_deposit);
        waitFor(() -> String.valueOf((int) (before - 100)).equals(balance.getText().toString()));

        AccountConsumeActivity history = clickAndFollow(account, account.findViewById(R.id.left_ok), AccountConsumeActivity.class);
        ListView rows = history.findViewById(R.id.lv_consume);
        // The history loads later, so the wait holds until the adapter has a row besides its
        // headers and footers. The first such row is the transfer.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        AccountConsume last = (AccountConsume) rows.getAdapter().getItem(rows.getHeaderViewsCount());
        // For 100 entered, tran_amount is -10000: a hundred times the amount, negative because the
        // money leaves. Its name holds the friend's name.
        assertEquals(-10000, (int) last.getTran_amount());
        assertTrue(last.getTran_name().contains("李果岭"));
    }

    @Test
    public void transferByPhoneGoesToThatMember() throws Exception {
        StandInServer server = server();
        logIn();
        // This time the receiver, member 10002, is checked: it gains the 50 sent to its phone from
        // the amount screen.
        double before = server.balance(server.userById(10002));
        TransferAmountActivity amount = open(TransferAmountActivity.class, new android.content.Intent());
        ((EditText) amount.findViewById(R.id.tPhone)).setText("13800000002");
        ((EditText) amount.findViewById(R.id.tMoney)).setText("50");
        TransferConfirmActivity confirm = clickAndFollow(amount, amount.findViewById(R.id.tNext), TransferConfirmActivity.class);
        // The hint must contain a digit from 1 to 9, so the wait doesn't end on a hint that shows
        // only zeros.
        waitFor(() -> ((EditText) confirm.findViewById(R.id.et_count)).getHint().toString().matches(".*[1-9].*"));
        ((EditText) confirm.findViewById(R.id.et_password)).setText("golf123");
        confirm.findViewById(R.id.tv_ok).performClick();
        follow(confirm, AccountHandleActivity.class);
        assertEquals(before + 50, server.balance(server.userById(10002)), 0.001);
    }

    @Test
    public void anAmountTooLongForAnIntIsCutToTheBalance() throws Exception {
        StandInServer server = server();
        logIn();
        // balance is the member's balance cut to a whole number; for example, 1000.5 gives "1000".
        // The wait holds until the hint contains that text.
        String balance = String.valueOf((int) server.balance(server.userById(10001)));
        UserDetailBase friend = new UserDetailBase();
        friend.setMember_id(10002);
        TransferConfirmActivity confirm = open(TransferConfirmActivity.class, new android.content.Intent().putExtra("UserDetailBase", friend));
        EditText amount = confirm.findViewById(R.id.et_count);
        waitFor(() -> amount.getHint() != null && amount.getHint().toString().contains(balance));
        // 12345678901 is larger than the int maximum 2147483647, and the field is expected to be
        // replaced by the whole balance.
        amount.setText("12345678901");
        assertEquals(balance, amount.getText().toString());
    }
}
