/*
 * Shows the platform's customer service page for the uid, server, role name and role id of the
 * launching intent, in the agreement screen's layout without its tabs; the back icon closes it.
 */
package com.xy.mid_common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.HttpUtil;
import com.xy.mid_common.utils.ResourcesId;

public class XYServiceNewActivity extends BaseActivity {
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the agreement screen's layout; the lines below retitle it and hide its tab header
        // and privacy prompt, which this page does not show.
        setContentView(ResourcesId.getResourcesId(this, "layout", "xyyou_activity_useragreementprivacy_new"));
        webview = findViewById(ResourcesId.getResourcesId(this, "id", "xyyou_useragreementprivacy_webview"));
        TextView title = findViewById(ResourcesId.getResourcesId(this, "id", "xyyou_tv_useragreementprivacytitle"));
        title.setText("客服中心");
        findViewById(ResourcesId.getResourcesId(this, "id", "xy_lly_lefttitle_head")).setVisibility(View.GONE);
        findViewById(ResourcesId.getResourcesId(this, "id", "xyyou_privacy_prompt")).setVisibility(View.GONE);
        findViewById(ResourcesId.getResourcesId(this, "id", "xyyou_iv_useragreementprivacy_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Each HttpUtil.param adds a leading "&" and URL-encodes its value, so a missing extra is
        // sent as an empty value rather than as "null", e.g.
        // "&uid=7&sid=2&roleName=&roleId=5&gameid=9".
        String query = HttpUtil.param("uid", intent.getStringExtra("xyUid"))
                + HttpUtil.param("sid", intent.getStringExtra("sid"))
                + HttpUtil.param("roleName", intent.getStringExtra("roleName"))
                + HttpUtil.param("roleId", intent.getStringExtra("roleId"))
                + HttpUtil.param("gameid", XyConfig.gameId);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to a browser.
        webview.setWebViewClient(new WebViewClient());
        // substring(1) drops only the first "&", so "&uid=7&sid=2" becomes "uid=7&sid=2" after
        // "service?"; baseUrl must already hold the platform address set by
        // XyUtil.initCommonParams.
        webview.loadUrl(HttpUtil.baseUrl + "service?" + query.substring(1));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity itself is destroyed.
        webview.destroy();
        super.onDestroy();
    }
}
