/*
 * Screen that lays a web page over an image passed in by the caller. onCreate decodes the "bitmap"
 * byte extra into the background view and loads the URL extra into the WebView. The WebView's
 * transparent background lets the image show through, and onDestroy releases the WebView.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 课程说明: the product's detail page ("teach_detial_explain_url") over the blurred snapshot of the
 * calling screen ("bitmap", JPEG/PNG bytes); the close button returns to it.
 */
public class ArchivesDetailClassExplainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBackground;
    private ImageView ivClose;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives_detail_class_explain);
        ivBackground = (ImageView) findViewById(R.id.iv_background);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        webView = (WebView) findViewById(R.id.web_view);
        ivClose.setOnClickListener(this);

        byte[] bytes = getIntent().getByteArrayExtra("bitmap");
        // A missing, empty or undecodable byte array leaves the layout's own background in place.
        // decodeByteArray returns null when it cannot decode the bytes.
        if (bytes != null && bytes.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                ivBackground.setImageBitmap(bitmap);
            }
        }
        webView.setBackgroundColor(0);
        // Setting a WebViewClient makes links followed in the page load inside this WebView and
        // not in another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("teach_detial_explain_url");
        if (!TextUtils.isEmpty(url)) {
            // An empty or missing URL leaves the page blank over the background.
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
