/*
 * Builds the page view in initView and reads its behaviour from overridable hooks:
 * supportJavaScript, supportZoom and shouldShowTitle are asked once there, while shouldIgnoreUrl
 * and shouldShowProgress are asked on every link and progress event. loadUrl and link clicks both
 * pass through shouldIgnoreUrl.
 */
package com.cy.widgetlibrary.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.base.BaseFragment;

/**
 * Fragment 网页模版：a title bar (id vTitle), a loading bar (id prgLoading) and the page (id vWeb).
 * Links open in the same page unless shouldIgnoreUrl drops them.
 */
public abstract class FragWebBase extends BaseFragment {
	protected WebView webView;
	protected ProgressBar progressBar;
	protected View titleLayout;

	@Override
	protected int getLayoutId2() {
		return LayoutIds.frag_web_base;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleLayout = findView(ViewIds.vTitle);
		progressBar = (ProgressBar) findView(ViewIds.prgLoading);
		webView = (WebView) findView(ViewIds.vWeb);

		// Only the title is checked for null; the loading bar and page view must exist in the
		// layout.
		if (titleLayout != null) {
			titleLayout.setVisibility(shouldShowTitle() ? View.VISIBLE : View.GONE);
		}
		// Hidden until the first progress event shows it.
		progressBar.setVisibility(View.GONE);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(supportJavaScript());
		settings.setSupportZoom(supportZoom());
		settings.setBuiltInZoomControls(supportZoom());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (shouldIgnoreUrl(url)) {
					// Returning true tells the WebView not to load the address itself, so an
					// ignored link is simply dropped.
					return true;
				}
				// Loaded here and true returned, so followed links stay in this WebView instead of
				// being handed elsewhere.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// When false the bar keeps the GONE set in initView.
				if (!shouldShowProgress()) {
					return;
				}
				progressBar.setProgress(newProgress);
				// At 40 the bar shows 40; at 100 it hides.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * Opens the page unless shouldIgnoreUrl drops it.
	 */
	protected void loadUrl(String url) {
		if (!shouldIgnoreUrl(url)) {
			webView.loadUrl(url);
		}
	}

	protected boolean supportJavaScript() {
		return false;
	}

	protected boolean supportZoom() {
		return true;
	}

	/**
	 * @return true for an address that is not opened
	 */
	protected boolean shouldIgnoreUrl(String url) {
		return false;
	}

	protected boolean shouldShowTitle() {
		return true;
	}

	protected boolean shouldShowProgress() {
		return true;
	}
}
