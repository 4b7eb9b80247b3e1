/*
 * Shows a web page inside a fragment. The URL arrives as a fragment argument. Once views are
 * injected, the fragment sets its toolbar title, configures the WebView and loads that URL.
 * Callers create it through the nested Builder, which passes the URL to the generated builder and
 * reports the class's simple name as the page tag.
 */
package com.welbelia.mainland.cic_merchant.common.fragment;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerFragmentBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/***
 * 网页加载
 * 
 */

@EFragment(R.layout.web_page_fragment)
public class WebPageFragmentV2 extends OrderManagerBaseFragment {
	public final static String GOOGLE_DRIVE_PREFIX = "http://docs.google.com/gview?embedded=true&url=";
	private static final String PAGE_TAG = WebPageFragmentV2.class
			.getSimpleName();

	@ViewById(R.id.webView)
	WebView mWebView;

	@FragmentArg
	String mWebUrl;

	@AfterViews
	void afterViews() {
		mToolBarManager.setTitle(getString(R.string.express_query));
		initUi();
	}

	private void initUi() {
		// A plain WebViewClient makes links followed on the page open in this WebView rather than
		// an outside browser.
		WebViewClient webViewClient = new WebViewClient();

		mWebView.setWebViewClient(webViewClient);
		WebSettings settingsVideo = mWebView.getSettings();
		settingsVideo.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settingsVideo.setBlockNetworkImage(false);
		settingsVideo.setJavaScriptEnabled(true);
		settingsVideo.setLoadWithOverviewMode(true);
		settingsVideo.setUseWideViewPort(true);

		settingsVideo.setSupportZoom(true); // 支持缩放
		settingsVideo.setBuiltInZoomControls(true);
		settingsVideo.setLoadsImagesAutomatically(true); // 支持自动加载图片
		mWebView.loadUrl(mWebUrl);
	}

	public static class Builder extends
			OrderManagerFragmentBuilder<WebPageFragmentV2> {
		private final String mWebUrl;

		public Builder(Context context, String webUrl) {
			super(context);
			mWebUrl = webUrl;
		}

		@Override
		public WebPageFragmentV2 create() {
			return WebPageFragmentV2_.builder().mWebUrl(mWebUrl).build();
		}

		@Override
		public String getPageTag() {
			return PAGE_TAG;
		}
	}
}
