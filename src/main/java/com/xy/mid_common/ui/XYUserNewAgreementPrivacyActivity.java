/*
 * Shows an agreement, privacy or other SDK web page in a WebView, picked by the "code" extra of
 * the launching intent. onCreate turns that code into a type (0 agreement, 1 privacy, 2 explicit
 * url) and a title, and for code "1" also shows a two-button tab row. setWebview then configures
 * the WebView and loads the page for the current type from XYSdk settings. The tab buttons call
 * switchBt, which sets type, recolours the buttons and runs setWebview again. Page file-chooser
 * requests are parked in static callbacks until onActivityResult answers and clears them.
 */
package com.xy.mid_common.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ColorConfig;
import com.xy.mid_common.utils.ResourcesId;

@SuppressLint("SetJavaScriptEnabled")
public class XYUserNewAgreementPrivacyActivity extends BaseActivity {
	WebView webview;
	private Button xy_lefttitle_head;
	private Button xy_righttitle_head;
	/**
	 * Read only when type is 2: it comes from the "url" extra for code "4", or is built from
	 * agreementUrl for codes "5" and "6".
	 */
	private String url;
	/**
	 * Selects what setWebview loads: 0 agreementUrl, 1 privacyUrl, 2 the url field; it stays 0
	 * when the code matches no branch.
	 */
	private int type;
	public static final int CONFIG_LATEST_GIFTBAG	= 0;
	public static final int CONFIG_GETTHERECORD	= 1;
	private LinearLayout xy_lly_lefttitle_head;

	private RelativeLayout xyyou_rl_payquery_title;

	private TextView xyyou_tv_title;

	private ImageView xyyou_iv_back;
	private XYUserNewAgreementPrivacyActivity mContext;
	/**
	 * Of these overrides only onReceivedSslError changes behaviour; the others pass straight to
	 * the default WebViewClient.
	 */
	WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel(); // 证书无效时拒绝加载
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning the default result leaves link navigation inside this WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}

	};

	/**
	 * Two uptime timestamps for back-press timing: index 1 is the current press and index 0 the
	 * last press that was handled as a single back.
	 */
	long[] mHits = new long[2];

	@SuppressLint("SetJavaScriptEnabled")
	private void newWin(WebSettings settings) {
		settings.setSupportMultipleWindows(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

	/**
	 * Both the modern onShowFileChooser and the older openFileChooser overloads open the same
	 * image picker; each stores its callback in a static field so onActivityResult can answer it
	 * later.
	 */
	WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			mUploadCallbackAboveL = filePathCallback;
			openImageChooserActivity(XYUserNewAgreementPrivacyActivity.this);
			// Returning true means the WebView waits for mUploadCallbackAboveL to be called, which
			// onActivityResultAboveL always does once a result arrives.
			return true;
		}

		// These overloads carry no @Override and ignore the accept type and capture arguments, so
		// every request opens the image-only picker.
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			openImageChooserActivity(XYUserNewAgreementPrivacyActivity.this);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			mUploadMessage = uploadMsg;
			openImageChooserActivity(XYUserNewAgreementPrivacyActivity.this);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			mUploadMessage = uploadMsg;
			openImageChooserActivity(XYUserNewAgreementPrivacyActivity.this);
		}
	};
	// 单个文件选择回调
	static ValueCallback<Uri> mUploadMessage;

	// 多个文件选择回调
	static ValueCallback<Uri[]> mUploadCallbackAboveL;

	/**
	 * The same code tags the picker launch and is checked in onActivityResult, so results for
	 * other requests never touch the callbacks.
	 */
	public static final int FILE_CHOOSER_REQUEST_CODE = 12202;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_REQUEST_CODE){
			// Cancelled or data-less results become null, so the single-file callback still gets a
			// value and is released.
			Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
			// 如果存在mUploadCallbackAboveL则通过onActivityResultAboveL进行处理，否则直接回传单个结果
			if (mUploadCallbackAboveL != null){
				onActivityResultAboveL(requestCode, resultCode, data);
			}else if (mUploadMessage != null){
				mUploadMessage.onReceiveValue(result);
				// Cleared so a later picker result cannot be delivered to an already answered
				// request.
				mUploadMessage = null;
			}
		}
	}

	// 打开图库
	public static void openImageChooserActivity(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
	}

	// 多个文件选择结果回调
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_REQUEST_CODE || mUploadCallbackAboveL == null){
			return;
		}
		// Stays null unless the picker returned RESULT_OK with data, so a cancel sends null to the
		// page.
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK){
			if (data != null){
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				if (clipData != null){
					// One Uri per ClipData item, in the order the picker returned them.
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++){
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}

				if (dataString != null){
					results = new Uri[]{Uri.parse(dataString)};
				}
			}
		}
		// The callback is always invoked before clearing, even with null.
		mUploadCallbackAboveL.onReceiveValue(results);
		mUploadCallbackAboveL = null;
	}

	/**
	 * 保存数据
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void saveData(WebSettings settings) {
		settings.setDomStorageEnabled(true); // 设置适应Html5
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);

		String appCacheDir = this.getCacheDir().getAbsolutePath();
		settings.setAppCachePath(appCacheDir);// 设置应用缓存目录
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setWebview() {
		WebSettings settings = webview.getSettings();
		settings.setSupportZoom(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setLoadsImagesAutomatically(true);

		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAppCacheMaxSize(8 * 1024 * 1024); // 缓存最多可以有8M
		settings.setJavaScriptEnabled(true);//设置可以运行JS
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			settings.setMediaPlaybackRequiresUserGesture(false);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		// JSInterface declares no members, so the "JS" object adds no methods of its own for page
		// script to call.
		webview.addJavascriptInterface(new JSInterface(), "JS");
		String appCacheDir = this.getFilesDir().getAbsolutePath();
		settings.setAppCachePath(appCacheDir);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only low, medium and high density change the default zoom; any other density, for
		// example 480, keeps the WebView default.
		int density = metrics.densityDpi;
		if (density == DisplayMetrics.DENSITY_LOW) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (density == DisplayMetrics.DENSITY_HIGH) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

		saveData(settings);
		newWin(settings);
		webview.setWebChromeClient(webChromeClient);
		webview.setWebViewClient(webViewClient);
		// The blank page clears whatever was shown before; if any check below returns early, it is
		// what stays visible.
		webview.loadUrl("about:blank");
		// All three values must be non-null for any type, so even type 2 loads nothing if
		// agreementUrl or privacyUrl is missing.
		if (XYSdk.getInstance().settings == null) return;
		if (XYSdk.getInstance().settings.agreementUrl == null) return;
		if (XYSdk.getInstance().settings.privacyUrl == null) return;
		// A type outside 0 to 2 loads nothing past the blank page.
		if (type == 0) {
			webview.loadUrl(XYSdk.getInstance().settings.agreementUrl);
		} else if (type == 1) {
			webview.loadUrl(XYSdk.getInstance().settings.privacyUrl);
		} else if (type == 2) {
			webview.loadUrl(url);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it only briefly.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		);
		// Layout and view ids are resolved by name through ResourcesId.
		setContentView(ResourcesId.getResourcesId(mContext, "layout", "xyyou_activity_useragreementprivacy_new"));
		webview = findViewById(ResourcesId.getResourcesId(mContext, "id", "xyyou_useragreementprivacy_webview"));

		Intent intent = getIntent();
		String code = intent.getStringExtra("code");

		xyyou_rl_payquery_title = findViewById(ResourcesId.getResourcesId(mContext, "id", "xyyou_rl_payquery_title"));
		xyyou_tv_title = findViewById(ResourcesId.getResourcesId(mContext, "id", "xyyou_tv_useragreementprivacytitle"));
		xyyou_iv_back = findViewById(ResourcesId.getResourcesId(mContext, "id", "xyyou_iv_useragreementprivacy_back"));
		xy_lly_lefttitle_head = findViewById(ResourcesId.getResourcesId(mContext, "id", "xy_lly_lefttitle_head"));
		xy_lefttitle_head = findViewById(ResourcesId.getResourcesId(mContext, "id", "xy_lefttitle_head"));
		xy_righttitle_head = findViewById(ResourcesId.getResourcesId(mContext, "id", "xy_righttitle_head"));
		TextView tv_privacy_prompt = findViewById(ResourcesId.getResourcesId(mContext, "id", "xyyou_privacy_prompt"));


		if (TextUtils.equals(code, "1")) {
			switchBt(0);
			xyyou_tv_title.setText("用户协议及隐私协议");
			xyyou_tv_title.setVisibility(View.VISIBLE);
			xy_lly_lefttitle_head.setVisibility(View.VISIBLE);

		} else if (TextUtils.equals(code, "2")) {
			xy_lly_lefttitle_head.setVisibility(View.GONE);
			type = 0;
			xyyou_tv_title.setText("用户协议");
		} else if (TextUtils.equals(code, "3")) {
			xy_lly_lefttitle_head.setVisibility(View.GONE);
			type = 1;
			xyyou_tv_title.setText("隐私协议");
		} else if (TextUtils.equals(code, "4")) {
			xy_lly_lefttitle_head.setVisibility(View.GONE);
			xyyou_tv_title.setVisibility(View.GONE);
			type = 2;
			url = intent.getStringExtra("url");
		} else if (TextUtils.equals(code, "5")) {
			xy_lly_lefttitle_head.setVisibility(View.GONE);
			type = 2;
			xyyou_tv_title.setText("个人信息收集清单");
			// If settings or agreementUrl is null, onCreate returns here, before the click
			// listeners are attached and before setWebview runs.
			if (XYSdk.getInstance().settings == null) return;
			if (XYSdk.getInstance().settings.agreementUrl == null) return;
			// The suffix is appended to agreementUrl as given: an agreementUrl of "A" gives "A/8".
			url = XYSdk.getInstance().settings.agreementUrl + "/8";
		} else if (TextUtils.equals(code, "6")) {
			xy_lly_lefttitle_head.setVisibility(View.GONE);
			type = 2;
			xyyou_tv_title.setText("第三方信息共享清单");
			if (XYSdk.getInstance().settings == null) return;
			if (XYSdk.getInstance().settings.agreementUrl == null) return;
			url = XYSdk.getInstance().settings.agreementUrl + "/4";
		}


		// The back icon tears the WebView down before finish; setting the field to null makes
		// onDestroy skip a second teardown.
		xyyou_iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webview != null) {
					webview.clearHistory();
					((ViewGroup) webview.getParent()).removeView(webview);
					webview.loadUrl("about:blank");
					webview.stopLoading();
					webview.setWebChromeClient(null);
					webview.setWebViewClient(null);
					webview.destroy();
					webview = null;
				}
				finish();
			}
		});

		xy_lefttitle_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchBt(0);
			}
		});

		xy_righttitle_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchBt(1);
			}
		});
		setWebview();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the back icon has already destroyed the WebView.
		if (webview != null) {
			webview.clearHistory();
			((ViewGroup) webview.getParent()).removeView(webview);
			webview.loadUrl("about:blank");
			webview.stopLoading();
			webview.setWebChromeClient(null);
			webview.setWebViewClient(null);
			webview.destroy();
			webview = null;
		}
	}

	class JSInterface {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// 距上次记录的返回不足1秒时直接退出
				int duration = 1000;
				// Example: after a handled press at 5000 ms, a press at 5600 ms gives 600 < 1000
				// and closes the activity; a press at 6200 ms gives 1200 and is handled as a
				// single back, storing 6200.
				mHits[mHits.length - 1] = SystemClock.uptimeMillis();
				if (mHits[mHits.length - 1] - mHits[0] >= duration) {
					mHits[0] = mHits[mHits.length - 1];
					if (webview.canGoBack()) {
						webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
						webview.goBack();// 返回前一个页面
					}
					// The key is consumed here; with no history the first press only records its
					// time, so leaving takes a second press within one second.
					return true;
				} else {
					super.onBackPressed();
					finish();
				}
		}
		// Keys other than back, and the quick second back press, reach the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Colours are swapped so the selected button gets the mainColor background with buttonColor
	 * text and the other gets the reverse; pager values other than 0 and 1 change nothing.
	 */
	protected void switchBt(int pager) {
		switch (pager) {
			case 0:
				type = 0;
				xy_lefttitle_head.setBackgroundColor(Color.parseColor(ColorConfig.mainColor));
				xy_lefttitle_head.setTextColor(Color.parseColor(ColorConfig.buttonColor));
				xy_righttitle_head.setTextColor(Color.parseColor(ColorConfig.mainColor));
				xy_righttitle_head.setBackgroundColor(Color.parseColor(ColorConfig.buttonColor));
				setWebview();
				break;
			case 1:
				type = 1;
				xy_lefttitle_head.setBackgroundColor(Color.parseColor(ColorConfig.buttonColor));
				xy_lefttitle_head.setTextColor(Color.parseColor(ColorConfig.mainColor));
				xy_righttitle_head.setTextColor(Color.parseColor(ColorConfig.buttonColor));
				xy_righttitle_head.setBackgroundColor(Color.parseColor(ColorConfig.mainColor));
				setWebview();
				break;
		}
	}

}
