/*
 * Lets pages in a WebView call into the app: each method takes a JSON string from the page and
 * turns it into a screen launch, such as navigation, sharing, customer chat, store album, order
 * confirmation, payment, order review, login or a share-to-topic post. Bridge methods are called
 * on a WebView background thread, so navigateTo and navigateBack post their work to the UI thread
 * through the context cast to BaseActivity, while the others start activities directly. Each
 * method parses its own argument and catches its own parse failures. The only state carried
 * between calls is mObjectMap, which passes the im_account value on to the optional
 * JSCallInterface listener.
 */
package com.ralvevo.haoqiu.activity.commodity.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.CommodityEvaluateListActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.OrderConfirm.CommodityOrderConfirmActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserStoreAlbumActivity;
import com.ralvevo.haoqiu.domain.commodity.CommodityCartBean;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.domain.commodity.CommodityNewCart;
import com.ralvevo.haoqiu.domain.commodity.CommodityVoList;
import com.ralvevo.haoqiu.domain.commodity.OrderBean;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.alibaba.fastjson.JSON;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 本地的js调用方法
*/
public class GolfPlusInterface {

    /**
     * Passed to addJavascriptInterface, so page scripts reach these methods as
     * golfplus.navigateBack() and so on; the field is not final, so reassigning it only affects
     * bridges registered afterwards.
     */
    public static String JAVASCRIPT_NAME = "golfplus";  //js调用类
    public static String CALLJSMESSAGECOUNT = "callJsMessageCount"; // js调用消息列表专用于来时已读消息数目
    /**
     * Used both as the key read from a storeKefuIm payload and as the key under which that account
     * is handed to the listener in mObjectMap.
     */
    public static String JS_IM_ACCOUNT = "im_account";
    private Context context;
    private WebView webView;
    /**
     * May be null, as ShoppingFragment passes; storeKefuIm calls then return without doing
     * anything.
     */
    private JSCallInterface mJSCallInterface;
    /**
     * Reused across calls; it only ever holds the JS_IM_ACCOUNT entry, replaced on each
     * storeKefuIm call.
     */
    private Map<String, Object> mObjectMap;

    /**
     * context must be a BaseActivity, because navigateTo, navigateBack, payOrderRightNow and
     * addMallOrderComment cast it; the needLogin branch of jsCallClient also reads webView's
     * context.
     */
    public GolfPlusInterface(Context context, WebView webView, JSCallInterface JSInterface) {
        this.context = context;
        this.webView = webView;
        this.mJSCallInterface = JSInterface;
        mObjectMap = new HashMap<>();
    }

    /**
     * Opens url in a new WebDataExtraActivity, posted to the UI thread because bridge calls arrive
     * on a background thread.
     */
    @JavascriptInterface
    public void navigateTo(final String url) {
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebDataExtraActivity.start(context, url);
            }
        });
    }

    /**
     * Steps back through the page history first and closes the host activity only when there is no
     * earlier page, so a page's back button behaves like the system back key.
     */
    @JavascriptInterface
    public void navigateBack() {
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ((BaseActivity) context).finish();
                }
            }
        });
    }

    /* 分享配置
    * */
    @JavascriptInterface
    public void shareConfig(String jsonObject) {
        try {
            // Null, empty or the literal text "null" skip parsing, and the dialog is then shown
            // with a null share item.
            ShareListResult mShareItem  = null;
            if(jsonObject!=null&&jsonObject.length()>0&&!jsonObject.equals("null")) {
                GLog.e(jsonObject.toString());
                mShareItem  = new Gson().fromJson(jsonObject, ShareListResult.class);
                JSONObject object = new JSONObject(jsonObject);
                // A second pass with org.json reads each shareList entry's integer shareType and
                // converts it with ShareType.findByValue; a missing shareList throws, and no
                // dialog is shown.
                JSONArray shareList = object.getJSONArray("shareList");
                  int length = shareList.length();
                for (int i = 0; i < length; i++) {
                    JSONObject  shareListObject = (JSONObject )shareList.get(i);
                   ShareType shareType = ShareType.findByValue( shareListObject.optInt("shareType"));
                   // Index i of the raw array is matched to index i of the Gson list; for example,
                   // with three raw entries and two parsed items, the third value is skipped.
                   if(mShareItem!=null&&mShareItem.getShareList()!=null&&mShareItem.getShareList().size() > i)
                   mShareItem.getShareList().get(i).setShareType(shareType);
                }
            }
            // Reached even when parsing was skipped, with mShareItem still null.
            ShareNewsDialog.showDialog(context, mShareItem, false, null, TopicShareFromType.FROMLINK, ShareTypeMsgEnum.LINK, ShareFrom.SHARE_LINK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void messageToKefu(String jsonObject) {
        GLog.e(jsonObject);
        try {
            JSONObject object = new JSONObject(jsonObject);
            CommodityInfo commodityInfo = null;
            // optString and optInt return "" or 0 for absent keys, so missing fields reach the
            // chat screen as empty values rather than failing.
            String commodityInfoJson = object.optString("commodityInfo");
            if (!TextUtils.isEmpty(commodityInfoJson)) {
                commodityInfo = new Gson().fromJson(commodityInfoJson, CommodityInfo.class);
            }
            String display_name = object.optString("display_name");
            String head_image = object.optString("head_image");
            int member_id = object.optInt("member_id");
            String im_account = object.optString("im_account");
            String content = object.optString("content");


            // A non-empty commodityInfo selects the overload that also passes the parsed product
            // to the chat screen.
            if (commodityInfo == null)
                MessageChatActivity.startMessageChatActivity(context, im_account, display_name, member_id, head_image, content);
            else
                MessageChatActivity.startMessageChatActivity(context, im_account, display_name, member_id, head_image, content, commodityInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到店铺相册
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void startStoreAblm(String jsonObject) {
        try {
            // Absent fields arrive as "" or 0 and are passed to UserStoreAlbumActivity unchanged.
            JSONObject object = new JSONObject(jsonObject);
            String storeCoverUrl = object.optString("storeCoverImage");
            int agentId = object.optInt("agentId");
            int memberId = object.optInt("member_id");
            UserStoreAlbumActivity.startIntentActivity(context, storeCoverUrl, memberId, agentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 商品详情
    * 确认订单
    * */
    @JavascriptInterface
    public void confirmOrder(String jsonObject) {
        // Flattens the page's orders so that each commodity becomes its own CommodityNewCart
        // holding one CommodityCartBean; for example, orders with 2 and 1 commodities give 3
        // carts, the first two carrying the first order's agent and prices.
        List<OrderBean> orderBeans = new ArrayList<>();
        List<CommodityNewCart> commodityNewCarts = new ArrayList<>();
        GLog.i(jsonObject);

        try {
            JSONObject object = new JSONObject(jsonObject);
            String orderList = object.optString("orderList");
            GLog.i(orderList);
            Gson gson = new GsonBuilder().create();
            GLog.json(orderList);
            // An absent orderList leaves no list to walk, and the call ends in the empty catch
            // without opening anything.
            orderBeans = gson.fromJson(orderList, new TypeToken<List<OrderBean>>() {
            }.getType());

            for (int i = 0; i < orderBeans.size(); i++) {
                for (int j = 0; j < orderBeans.get(i).getCommodityVoList().size(); j++) {
                    CommodityNewCart newCart = new CommodityNewCart();
                    CommodityCartBean commodityCartBean = new CommodityCartBean();
                    List<CommodityCartBean> list = new ArrayList<>();
                    if (list.size() > 0) {
                        list.clear();
                    }
                    // The agent key must be numeric text; Integer.parseInt throws otherwise, and
                    // the whole call is abandoned.
                    newCart.setAgentId(Integer.parseInt(orderBeans.get(i).getAgentDict().getKey()));
                    newCart.setAgentName(orderBeans.get(i).getAgentDict().getValue());
                    newCart.setSelect(orderBeans.get(i).getCommodityVoList().get(j).isSelected());

                    commodityCartBean.setAgentId(Integer.parseInt(orderBeans.get(i).getAgentDict().getKey()));
                    commodityCartBean.setAgentName(orderBeans.get(i).getAgentDict().getValue());
                    commodityCartBean.setCommodity_id((orderBeans.get(i).getCommodityVoList().get(j)).getCommodityId());
                    commodityCartBean.setCommodity_name((orderBeans.get(i).getCommodityVoList().get(j)).getCommodityName());
                    commodityCartBean.setCommodity_type(1);
                    // The single price from the page fills the selling, VIP and common-VIP prices
                    // alike.
                    commodityCartBean.setCommon_vip_price((orderBeans.get(i).getCommodityVoList().get(j)).getPrice());
                    commodityCartBean.setSelling_price((orderBeans.get(i).getCommodityVoList().get(j)).getPrice());
                    commodityCartBean.setVip_price((orderBeans.get(i).getCommodityVoList().get(j)).getPrice());
                    commodityCartBean.setPhoto_image((orderBeans.get(i).getCommodityVoList().get(j)).getCover());
                    commodityCartBean.setSku_id((orderBeans.get(i).getCommodityVoList().get(j)).getSkuId());
                    commodityCartBean.setSpec_name((orderBeans.get(i).getCommodityVoList().get(j)).getSpec());
                    commodityCartBean.setQuantity((orderBeans.get(i).getCommodityVoList().get(j)).getQuantity());
                    commodityCartBean.setSelling_status((orderBeans.get(i).getCommodityVoList().get(j)).getSellingStatus());
                    commodityCartBean.setFreight((orderBeans.get(i).getCommodityVoList().get(j)).getFreight());
                    commodityCartBean.setSelect((orderBeans.get(i).getCommodityVoList().get(j)).isSelected());

                    commodityCartBean.setFreight((orderBeans.get(i).getCommodityVoList().get(j)).getFreight());
                    commodityCartBean.setGiveCoupon((orderBeans.get(i).getCommodityVoList().get(j)).getGiveCoupon());

                    list.add(commodityCartBean);
                    newCart.setCommodity(list);
                    // fullPrice and positionPrice come from the enclosing order, so every cart
                    // built from one order repeats the same values.
                    newCart.setFullPrice(orderBeans.get(i).getFullPrice());
                    newCart.setPositionPrice(orderBeans.get(i).getPositionPrice());
                    commodityNewCarts.add(newCart);
                }

            }

            // The confirm screen opens only if at least one commodity was converted; orders whose
            // commodity lists are all empty open nothing.
            if (commodityNewCarts.size() > 0) {
                CommodityOrderConfirmActivity.start(context, commodityNewCarts, 1, false);
            }
        } catch (Exception e) {

        }
    }

    /* 待付款
    * 立即付款
    * */
    @JavascriptInterface
    public void payOrderRightNow(String jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject);
            Intent intent = new Intent(context, OrderAllPayActivity.class);
            // optInt truncates a fractional value, so a payAmount of 12.5 is sent as 12, and a
            // missing value is sent as 0.
            int orderId = object.optInt("orderId");
            int payAmount = object.optInt("payAmount");
            intent.putExtra("order_id", orderId);
            // The payment screen reports back to the host activity's onActivityResult with request
            // code 10008.
            intent.putExtra("order_price", payAmount);
            ((BaseActivity) context).startActivityForResult(intent, 10008);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 订单评价
    * */
    @JavascriptInterface
    public void addMallOrderComment(String jsonObject) {
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            // optString returns a nested object as JSON text, so orderData may arrive either as an
            // object or as a string; fastjson then parses it.
            com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(jsonObject1.optString("orderData"));

            // order_id must be present as an integer value, because the raw value from fastjson is
            // cast to Integer and unboxed.
            int order_id = (Integer) jsonObject2.get("order_id");
            Intent intent = new Intent(context, CommodityEvaluateListActivity.class);
            intent.putExtra("order_id", order_id);
            // The review screen is started for result with request code 10001, and position is
            // always 0.
            intent.putExtra("position", 0);
            ((BaseActivity) context).startActivityForResult(intent, 10001);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * js调用client部分
     * 登陆调转等
     */
    @JavascriptInterface
    public void jsCallClient(String jsonObject) {
        try {
            JSONObject jsonBj = new JSONObject(jsonObject);
            String appJumpType = jsonBj.optString("appJumpType");
            // Dispatches on appJumpType; an empty value or an unrecognised type does nothing.
            if (!TextUtils.isEmpty(appJumpType)) {
                if (appJumpType.equals("shareCommodity")) {
                    // The shareBean is wrapped in a PublishBean marked as a link share and given
                    // to PublishTopicActivity under the extra key mPublishBean.
                    ShareBean shareBean = JSON.parseObject(jsonBj.optString("shareBean"), ShareBean.class);
                    Intent intent = new Intent(context, PublishTopicActivity.class);
                    PublishBean details = new PublishBean();
                    details.setShare_content(shareBean);
                    details.setFrom_share_type(TopicShareFromType.FROMLINK);
                    details.setShare_from(ShareFrom.SHARE_LINK.getValue());
                    details.setShare_type(shareBean.getShareType());

                    intent.putExtra("mPublishBean", details);
                    context.startActivity(intent);
                } else if (appJumpType.equals("storeKefuIm")) {
                    String im_account = jsonBj.optString(JS_IM_ACCOUNT);
                    // Both a listener and a non-empty account are required; otherwise the call
                    // returns silently.
                    if (null == mJSCallInterface || TextUtils.isEmpty(im_account)) {
                        return;
                    }else {
                        // The same map instance is handed to the listener on every call, with only
                        // the latest account in it.
                        if (mObjectMap.containsKey(JS_IM_ACCOUNT)) {
                            mObjectMap.remove(JS_IM_ACCOUNT);
                        }
                        mObjectMap.put(JS_IM_ACCOUNT, im_account);
                        // The cast holds because mObjectMap is always created as a HashMap in the
                        // constructor.
                        mJSCallInterface.getJsData((HashMap<String, Object>) mObjectMap);
                    }
                } else if (appJumpType.equals("needLogin")) {
                    // LoginActivity is started only when the user is logged out; an already
                    // logged-in user gets no response.
                    if (!UserManager.isLogin(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        webView.getContext().startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * getJsData is called directly from jsCallClient, so implementations run on the bridge's
     * background thread, not the UI thread.
     */
    public interface JSCallInterface {

        void getJsData(HashMap<String, Object> map);

    }

}
