/*
 * Lists the user's red packets: onCreate starts REDPACKET_LIST, doDataConnection fetches the list
 * from UserService with the session id, and doProcessData passes the RedpacketTotal to
 * dealPackageData. That method shows the total used amount and builds one item view per packet,
 * showing days left, the remaining count over the total count and a send button that opens a share
 * dialog for that packet. Failures show a toast and the refresh button, which asks the connection
 * task to connect again. The friend button opens SendPacketActivity.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.Redpacket;
import com.ralvevo.haoqiu.domain.user.RedpacketTotal;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Date;
import java.util.List;

/**
 * 红包
 */
public class RedpacketActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tTitle;
    private Button refresh;
    private ProgressBar running;
    private Bundle bundle;
    /**
     * 获取发送的红包列表
     */
    private final static int REDPACKET_LIST = 1;
    /**
     * 发送新红包
     */
    private Button bt_friend;
    /**
     * 暂无红包
     */
    private TextView tv_zanwu;
    /**
     * 使用过的红包总金额
     */
    private TextView tv_total_used_amount;
    /**
     * 红包列表的父控件
     */
    private LinearLayout ll_packet;
    /**
     * 横向滚动控件
     */
    private HorizontalScrollView hs_red_packet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        this.back = (ImageView) this.findViewById(R.id.back);
        this.tTitle = (TextView) this.findViewById(R.id.center_text);
        this.running = (ProgressBar) this.findViewById(R.id.running);
        this.refresh = (Button) this.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        this.tTitle.setText(this.getResources().getString(R.string.text_send_package));
        this.bt_friend = (Button) this.findViewById(R.id.bt_friend);
        this.bt_friend.setOnClickListener(this);

        this.tv_zanwu = (TextView) this.findViewById(R.id.tv_zanwu);
        this.ll_packet = (LinearLayout) this.findViewById(R.id.ll_packet);
        this.hs_red_packet = (HorizontalScrollView) this.findViewById(R.id.hs_red_packet);
        this.tv_total_used_amount = (TextView) this.findViewById(R.id.tv_total_used_amount);

        bundle = getIntent().getExtras();

        // The spinner shown here is hidden again in doProcessData or doProcessError.
        running.setVisibility(View.VISIBLE);
        run(REDPACKET_LIST);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        Object result = null;
        switch (connectionType) {
            case REDPACKET_LIST:
                result = UserService.getRedpacketList(UserManager.getSessionId(this), 1, 1);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int CONNECTION_TYPE, Object... params) {
        // The spinner is hidden before the reply is handled, whatever its type.
        running.setVisibility(View.GONE);
        switch (CONNECTION_TYPE) {
            case REDPACKET_LIST:
                // The reply is read from params[1]; a null RedpacketTotal leaves the screen
                // unchanged.
                RedpacketTotal mRedpacketTotal = (RedpacketTotal) params[1];
                dealPackageData(mRedpacketTotal);
                break;
        }
    }

    private void dealPackageData(RedpacketTotal mRedpacketTotal) {
        if (mRedpacketTotal != null) {
            int total_used_amount = mRedpacketTotal.getTotal_used_amount();
            // The total is divided by 100 with integer division, e.g. 2550 shows as 25.
            tv_total_used_amount.setText(total_used_amount / 100 + "");
            final List<Redpacket> redpacket_list = mRedpacketTotal.getRedpacket_list();
            // A null or empty list shows the no-packets text and hides the horizontal scroller.
            if (redpacket_list != null && redpacket_list.size() > 0) {
                hs_red_packet.setVisibility(View.VISIBLE);
                tv_zanwu.setVisibility(View.GONE);
                LinearLayout ll = null;
                // With more than two packets the scroller's content is replaced by a freshly
                // inflated row and the items go into its ll_packet_area; with two or fewer they go
                // straight into ll_packet. ll stays null in the second case and is used only under
                // the same size test below.
                if (redpacket_list.size() > 2) {
                    hs_red_packet.removeAllViews();
                    View packetScrol = View.inflate(this, R.layout.red_packet_linearlayout, null);
                    ll = (LinearLayout) packetScrol.findViewById(R.id.ll_packet_area);
                    hs_red_packet.addView(packetScrol);

                }
                for (int i = 0; i < redpacket_list.size(); i++) {
                    final Redpacket packet = redpacket_list.get(i);
                    View redPacketItem = View.inflate(this, R.layout.send_red_packet_item, null);
                    TextView tv_expire_date = (TextView) redPacketItem.findViewById(R.id.tv_expire_date);// 有效期
                    TextView tv_quantity = (TextView) redPacketItem.findViewById(R.id.tv_quantity);// 可用的红包数
                    TextView tv_total_quantity = (TextView) redPacketItem.findViewById(R.id.tv_total_quantity);// 总红包数
                    Button bt_send_red_package = (Button) redPacketItem.findViewById(R.id.bt_send_red_package);// 发送
                    // 剩余天数为0时表示当日到期

                    Date expire_date = DateUtil.string2Date(redpacket_list.get(i).getExpire_date(), "yyyy-MM-dd");
                    Date currentDate = DateUtil.string2Date(DateUtil.getCurrentDate(), "yyyy-MM-dd");
                    // Whole days from today to the expiry date, truncated toward zero: an expiry
                    // 48 hours ahead gives 2, and the same day gives 0, which shows the
                    // expires-today text.
                    int daySinceExpire = (int) ((expire_date.getTime() - currentDate.getTime()) / (24 * 60 * 60 * 1000));
                    if (daySinceExpire == 0) {
                        tv_expire_date.setText(getResources().getString(R.string.text_package_expire_today));
                    } else {
                        tv_expire_date.setText(daySinceExpire + getResources().getString(R.string.text_package_expire));
                    }
                    // The remaining count is total minus used, e.g. 10 total and 3 used shows 7
                    // followed by "/10" and the unit text.
                    tv_quantity.setText((redpacket_list.get(i).getTotal_quantity() - redpacket_list.get(i).getUsed_quantity()) + "");
                    tv_total_quantity.setText("/" + redpacket_list.get(i).getTotal_quantity() + getResources().getString(R.string.text_unit));
                    // Each button captures the final packet of its own row, so it shares that
                    // packet and no other.
                    bt_send_red_package.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            share(packet);

                        }

                    });
                    if (redpacket_list.size() > 2) {
                        ll.addView(redPacketItem);
                    } else {
                        ll_packet.addView(redPacketItem);
                    }
                }
            } else {
                tv_zanwu.setVisibility(View.VISIBLE);
                hs_red_packet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doProcessError(final int connectionType, final String errorMsg) {
        super.doProcessError(connectionType, errorMsg);

        ToastUtil.show(RedpacketActivity.this, errorMsg);
        // Unlike the success path, errors bring back the refresh button so the user can retry.
        refresh.setVisibility(View.VISIBLE);
        running.setVisibility(View.GONE);
    }

    // 分享
    private void share(Redpacket packet) {
        ShareDialog.Builder builder = new ShareDialog.Builder(RedpacketActivity.this);
        // Both share titles use the packet title, the image is the bundled red packet icon, and
        // the message text joins title and content with a comma, e.g. title A and content B give
        // "A,B".
        builder.setShare_wx_title(packet.getShare_title());
        builder.setShare_wechat_title(packet.getShare_title());
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_red_packet_icon);
        builder.setShare_bitmap(bm);
        String share_content = packet.getShare_content();
        String share_url = packet.getShare_url();

        builder.setContent(share_content);
        builder.setMessage_content(packet.getShare_title() + "," + packet.getShare_content());
        builder.setShare_url(share_url);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();// 返回
                break;
            case R.id.bt_friend:// 发送新红包
                // Opens SendPacketActivity without expecting a result.
                Intent mIntent = new Intent(RedpacketActivity.this, SendPacketActivity.class);
                startActivity(mIntent);

                break;
            case R.id.refresh:
                // Swaps the refresh button for the spinner and asks the connection task to connect
                // again.
                this.refresh.setVisibility(View.GONE);
                this.running.setVisibility(View.VISIBLE);
                mConnectionTask.connection();
                break;

            default:
                break;

        }

    }

}
