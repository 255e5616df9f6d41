/*
 * Shows one teaching article in a WebView under a bar with praise, hate, comment and share
 * controls. onCreate reads article_id and requests ARTICLE_DETAIL. doDataConnection turns each
 * request code into an ArticleService call, and doProcessData applies the reply to the views. The
 * detail reply is kept in ad, and its JSON "data" object is kept in data. When the page has
 * loaded, EWebViewClient passes data into the page and then reads the page's image URLs into
 * imgList. Praise and hate clicks set praise_type before ARTICLE_PRAISE, and returning from the
 * comment screen adds the new comments and reloads the detail.
 */
package com.ralvevo.haoqiu.activity.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.article.ArticleDetail;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.ralvevo.haoqiu.widget.web.BaseWebViewClient;
import com.ralvevo.haoqiu.widget.web.WVJBWebViewClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for one article, keyed by the article_id extra; also acts as click listener for the bar,
 * back button and share control.
 */
@SuppressLint("SetJavaScriptEnabled")
public class TeachingArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv;

    private int article_id;

    private ProgressBar running;

    private LinearLayout ll_bar;

    private ImageView iv_praise, iv_hate;

    private FrameLayout rl_comment, rl_share, rl_praise, rl_hate;

    private TextView tv_praise_count, tv_hate_count;

    private TextView tv_priase_one, tv_hate_one;

    private Animation animation;

    private TextView tv_comment_count, tv_title;

    private ImageView back;

    /**
     * Request codes shared by run, doDataConnection and doProcessData to tell the detail load from
     * the vote request.
     */
    private final int ARTICLE_DETAIL = 1;

    private final int ARTICLE_PRAISE = 2;

    private ArticleDetail ad;

    /**
     * Null until the page reports its images; holds the URLs in page order, used to find which
     * image was tapped.
     */
    private List<String> imgList = null;

    /**
     * JSON text of the detail reply's "data" object, inserted verbatim as the argument of a page
     * script call.
     */
    private String data = "";

    /**
     * Vote kind sent with ARTICLE_PRAISE: 1 for praise, 2 for hate; set by onClick just before the
     * request starts.
     */
    private int praise_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teaching_article_detail);
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_priase);
        wv = (WebView) findViewById(R.id.wv);
        running = (ProgressBar) findViewById(R.id.running);
        // Bundle.getInt yields 0 when the extra is absent, so a caller must always pass
        // article_id.
        article_id = getIntent().getExtras().getInt("article_id");
        ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        tv_priase_one = (TextView) findViewById(R.id.tv_priase_one);
        tv_praise_count = (TextView) findViewById(R.id.tv_praise_count);
        iv_hate = (ImageView) findViewById(R.id.iv_hate);
        tv_hate_one = (TextView) findViewById(R.id.tv_hate_one);
        tv_hate_count = (TextView) findViewById(R.id.tv_hate_count);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        rl_share = (FrameLayout) findViewById(R.id.rl_share);
        rl_comment = (FrameLayout) findViewById(R.id.rl_comment);
        rl_share.setOnClickListener(this);
        rl_comment.setOnClickListener(this);
        rl_praise = (FrameLayout) findViewById(R.id.rl_praise);
        rl_praise.setOnClickListener(this);
        rl_hate = (FrameLayout) findViewById(R.id.rl_hate);
        rl_hate.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        rl_comment.setOnClickListener(this);
        // The bar stays hidden until the detail reply arrives and doProcessData shows it.
        ll_bar.setVisibility(View.GONE);
        iv_praise.setEnabled(true);
        iv_hate.setEnabled(true);
        // A zero colour and zero alpha make the WebView transparent, so the layout behind it shows
        // through.
        wv.setBackgroundColor(0);
        wv.getBackground().setAlpha(0);
        running.setVisibility(View.VISIBLE);
        run(ARTICLE_DETAIL);
    }

    @Override
    public Object doDataConnection(int m, Object... params) throws Exception {
        Object object = null;
        switch (m) {
            case ARTICLE_DETAIL:
                // Both requests identify the device through AndroidUtils.getImeiId, so
                // praised/hated state is per device.
                object = ArticleService.getArticleDetail(article_id, AndroidUtils.getImeiId(this));
                break;

            case ARTICLE_PRAISE:
                object = ArticleService.articlePraise(article_id, AndroidUtils.getImeiId(this), praise_type);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int m, Object... values) {
        switch (m) {
            case ARTICLE_DETAIL:
                // The result object is read from values[1] for both request codes.
                ad = (ArticleDetail) values[1];
                tv_title.setText(ad.getArticle_title());
                ll_bar.setVisibility(View.VISIBLE);
                // The hate check runs after the praise check, so when both flags are set its
                // enable states win: praise enabled, hate disabled.
                if (ad.getPraised() == 0) {
                    rl_praise.setEnabled(true);// 没有赞过
                    iv_praise.setImageResource(R.mipmap.ic_up_gray);
                } else {
                    rl_praise.setEnabled(false);// 已经赞过了
                    rl_hate.setEnabled(true);
                    iv_praise.setImageResource(R.mipmap.ic_up_blue_icon);
                }
                if (ad.getHated() == 0) {
                    rl_hate.setEnabled(true);// 没有hate
                    iv_hate.setImageResource(R.mipmap.ic_down_gray_icon);
                } else {
                    rl_praise.setEnabled(true);// 已经hate了
                    rl_hate.setEnabled(false);
                    iv_hate.setImageResource(R.mipmap.ic_down_blue_icon);
                }
                // Appending "" makes a String; passing the int alone to setText would be taken as
                // a string resource id.
                tv_praise_count.setText(ad.getPraise_count() + "");
                tv_hate_count.setText(ad.getHate_count() + "");
                tv_comment_count.setText(ad.getComment_count() + "");

                // The raw response text is parsed again to pull out the whole "data" object, which
                // later becomes the page script argument.
                JsonObject js_data = ((JsonObject) new JsonParser().parse(ad.getResponseStr())).getAsJsonObject("data");
                data = js_data.toString();

                wv.clearCache(true);
                wv.setVerticalScrollBarEnabled(false);
                wv.setWebViewClient(new EWebViewClient(wv));
                // The app version is sent as a query parameter, e.g. detail URL u becomes
                // u?version= followed by the version.
                wv.loadUrl(ad.getArticle_detail() + "?version=" + AndroidUtils.getVersion(this));
                break;

            case ARTICLE_PRAISE:
                running.setVisibility(View.GONE);
                // With a null reply nothing but the spinner changes, so counts and icons keep
                // their old state.
                ArticleDetail ads = (ArticleDetail) values[1];
                if (ads != null) {
                    // Counts come straight from the server reply rather than being worked out
                    // locally.
                    ad.setHate_count(ads.getHate_count());
                    ad.setPraise_count(ads.getPraise_count());
                    // Each vote toggles: with praise_type 1 and praised 0, praised becomes 1 and
                    // hated 0; a second praise click sets praised back to 0. Hate works the same
                    // way with the roles swapped.
                    if (praise_type == 1) {
                        if (ad.getPraised() == 0) {
                            rl_praise.setEnabled(false);
                            ad.setPraised(1);
                            ad.setHated(0);
                        } else {
                            ad.setPraised(0);
                        }
                    } else {
                        if (ad.getHated() == 0) {
                            rl_praise.setEnabled(true);
                            ad.setHated(1);
                            ad.setPraised(0);
                        } else {
                            ad.setHated(0);
                        }
                    }

                    // Icons are redrawn from the updated flags: blue when set, gray when clear.
                    if (ad.getPraised() == 0) {
                        iv_praise.setImageResource(R.mipmap.ic_up_gray);
                    } else {
                        iv_praise.setImageResource(R.mipmap.ic_up_blue_icon);
                    }
                    if (ad.getHated() == 0) {
                        iv_hate.setImageResource(R.mipmap.ic_down_gray_icon);
                    } else {
                        iv_hate.setImageResource(R.mipmap.ic_down_blue_icon);
                    }

                    // Enable states by flags: neither set gives both enabled; only hated gives
                    // praise on and hate off; only praised gives praise off and hate on; both set
                    // turns hate off and leaves praise as it was.
                    if (ad.getPraised() == 0) {
                        if (ad.getHated() == 0) {
                            rl_praise.setEnabled(true);
                            rl_hate.setEnabled(true);
                        } else {
                            rl_praise.setEnabled(true);
                            rl_hate.setEnabled(false);
                        }
                    } else {
                        if (ad.getHated() == 0) {
                            rl_praise.setEnabled(false);
                            rl_hate.setEnabled(true);
                        } else {
                            rl_hate.setEnabled(false);
                        }
                    }
                    tv_praise_count.setText(ad.getPraise_count() + "");
                    tv_hate_count.setText(ad.getHate_count() + "");
                }
                break;
        }
    }

    @Override
    public void doProcessError(int m, String errorMsg) {
        // Hides the spinner so a failed request does not leave it spinning, then shows the message
        // as a long toast.
        super.doProcessError(m, errorMsg);
        running.setVisibility(View.GONE);
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    final class JavacriptProxyObject {
        /**
         * Splits a semicolon-separated list, e.g. "a.jpg;b.jpg" gives [a.jpg, b.jpg];
         * Arrays.asList gives a fixed-size list over that array.
         */
        public void setImageList(String imgStrings) {
            String[] tmp = imgStrings.split(";");
            imgList = Arrays.asList(tmp);
        }

        public void setOffsetHeight(final int offsetHeight) {
            new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = wv.getLayoutParams();
                    params.height = DataTools.dip2px(TeachingArticleDetailActivity.this, offsetHeight);
                    wv.setLayoutParams(params);
                    wv.measure(0, 0);
                }
            };

        }
    }

    /**
     * Routes link clicks in the article page and runs the page scripts once loading ends.
     */
    @SuppressLint("NewApi")
    private class EWebViewClient extends BaseWebViewClient {

        public EWebViewClient(WebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("golfapi") || url.startsWith("http://golfapi") || url.startsWith("https://golfapi")) {
                MyURLSpan.HandlerUrl(TeachingArticleDetailActivity.this, url);
            } else {
                if (imgList != null && imgList.size() > 0) {
                    String tmpUrl = url.split("\\?")[0];
                    int pos = imgList.indexOf(tmpUrl);
                    // The viewer gets its own ArrayList copy of imgList.
                    ArrayList<String> image_list = new ArrayList<String>();
                    for (int i = 0; i < imgList.size(); i++) {
                        image_list.add(imgList.get(i));
                    }
                    IntentUtils.toImageView(TeachingArticleDetailActivity.this, 0, false, pos, image_list);
                }
            }

            // Returning true stops the WebView from navigating, so a tapped link never replaces
            // the article page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Scripts run only for the article WebView.
            if (view == wv) {
                // The calls are chained so that getAllImages runs only after the
                // insertHeaderAndFooter callback fires; data is JSON text, so the page receives it
                // as an object literal.
                executeJavascript("insertHeaderAndFooter(" + data + ")", new WVJBWebViewClient.JavascriptCallback() {
                    @Override
                    public void onReceiveValue(String value) {
                        executeJavascript("getAllImages()", new WVJBWebViewClient.JavascriptCallback() {
                            @Override
                            public void onReceiveValue(String imgStrings) {
                                // A null or empty result leaves any earlier imgList in place.
                                if (imgStrings != null && imgStrings.length() > 0) {
                                    String[] tmp = imgStrings.split(";");
                                    imgList = Arrays.asList(tmp);
                                }
                            }

                        });
                    }
                });
            }
            // The spinner is hidden for every finished page, whichever view it came from.
            running.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share:// 分享
                ShareDialog.Builder builder = new ShareDialog.Builder(TeachingArticleDetailActivity.this);
                builder.setShare_wx_title(ad.getArticle_intro());
                builder.setShare_wechat_title(ad.getArticle_intro());
                String content = ad.getArticle_intro();
                builder.setContent(content);
                // The shared link is built from the configured share server address and the
                // article id.
                String share_url = Constants.get_server_share_url + "skill/articleView.jsp?articleId=" + article_id;
                builder.setShare_url(share_url);
                try {
                    // The article picture is scaled to 70x70; if loading or scaling throws, the
                    // trace is printed and the dialog still opens without a bitmap.
                    builder.setShare_bitmap(Bitmap.createScaledBitmap(FileUtil.getBitmap(TeachingArticleDetailActivity.this, ad.getArticle_picture()), 70, 70, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.create().show();
                break;

            case R.id.back:
                finish();
                break;

            case R.id.rl_comment:// 评论
                Intent intent = new Intent(this, TeachingArticleCommentActivity.class);
                intent.putExtra("article_id", article_id);
                // Request code 1 matches the case handled in onActivityResult.
                startActivityForResult(intent, 1);
                break;

            case R.id.rl_praise:
                // The floating "+1" view animates only when the article is not praised yet, and a
                // Handler on the current looper hides it after 1000 ms.
                if (ad.getPraised() == 0) {
                    tv_priase_one.setVisibility(View.VISIBLE);
                    tv_priase_one.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_priase_one.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                // Both icons are disabled while the vote is pending, and praise_type must be set
                // before run because doDataConnection reads it.
                iv_praise.setEnabled(false);
                iv_hate.setEnabled(false);
                praise_type = 1;
                running.setVisibility(View.VISIBLE);
                run(ARTICLE_PRAISE);
                break;

            case R.id.rl_hate:
                if (ad.getHated() == 0) {
                    tv_hate_one.setVisibility(View.VISIBLE);
                    tv_hate_one.startAnimation(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_hate_one.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                iv_praise.setEnabled(false);
                iv_hate.setEnabled(false);
                // Same flow as praise, with vote kind 2.
                praise_type = 2;
                running.setVisibility(View.VISIBLE);
                run(ARTICLE_PRAISE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 评论返回
                if (resultCode == RESULT_OK) {
                    // The comment screen reports how many comments it added, e.g. 5 existing plus
                    // 2 added shows 7 at once; the detail is then requested again, which reloads
                    // the page as well.
                    int comment_count = data.getExtras().getInt("add_comment") + ad.getComment_count();
                    ad.setComment_count(comment_count);
                    tv_comment_count.setText(ad.getComment_count() + "");
                    run(ARTICLE_DETAIL);
                }
                break;
        }
    }

}
