package com.dralatec.traceback.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.nio.ByteBuffer;
import java.util.List;

public final class ChromeClientProxy extends WebChromeClient implements ChromeCallbacks {
	
	public ChromeClientProxy(WebChromeClient primaryClient, WebChromeClient secondaryClient) {
		this.primaryClient = primaryClient;
		this.secondaryClient = secondaryClient;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		try {
			this.secondaryClient.onProgressChanged(view, newProgress);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\udec0', 0x26, 0x18).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onProgressChanged(view, newProgress);
			return;
		} else {
			super.onProgressChanged(view, newProgress);
			return;
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		try {
			this.secondaryClient.onReceivedTitle(view, title);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u7e41', 0x24, 0x3e).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onReceivedTitle(view, title);
			return;
		} else {
			super.onReceivedTitle(view, title);
			return;
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		try {
			this.secondaryClient.onReceivedIcon(view, icon);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x23, 0x62).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onReceivedIcon(view, icon);
			return;
		} else {
			super.onReceivedIcon(view, icon);
			return;
		}
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url,
									   boolean precomposed) {
		try {
			this.secondaryClient
					.onReceivedTouchIconUrl(view, url, precomposed);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x2b, 0x85).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onReceivedTouchIconUrl(view, url, precomposed);
			return;
		} else {
			super.onReceivedTouchIconUrl(view, url, precomposed);
			return;
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		try {
			this.secondaryClient.onShowCustomView(view, callback);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x25, 0xb0).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onShowCustomView(view, callback);
			return;
		} else {
			super.onShowCustomView(view, callback);
			return;
		}
	}

	@Deprecated
	@Override
	public void onShowCustomView(View view, int requestedOrientation,
			CustomViewCallback callback) {
		try {
			this.secondaryClient.onShowCustomView(view, requestedOrientation,
					callback);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x25, 0xb0).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onShowCustomView(view, requestedOrientation,
					callback);
			return;
		} else {
			super.onShowCustomView(view, requestedOrientation, callback);
			return;
		}
	}

	@Override
	public void onHideCustomView() {
		try {
			this.secondaryClient.onHideCustomView();
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u7e58', 0x25, 0xd5).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onHideCustomView();
			return;
		} else {
			super.onHideCustomView();
			return;
		}
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		try {
			this.secondaryClient.onCreateWindow(view, isDialog, isUserGesture,
					resultMsg);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x23, 0xfa).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onCreateWindow(view, isDialog,
					isUserGesture, resultMsg);
		} else {
			return super.onCreateWindow(view, isDialog, isUserGesture,
					resultMsg);
		}
	}

	@Override
	public void onRequestFocus(WebView view) {
		try {
			this.secondaryClient.onRequestFocus(view);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u193e', 0x23, 0x11d).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onRequestFocus(view);
			return;
		} else {
			super.onRequestFocus(view);
			return;
		}
	}

	@Override
	public void onCloseWindow(WebView window) {
		try {
			this.secondaryClient.onCloseWindow(window);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x22, 0x140).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onCloseWindow(window);
			return;
		} else {
			super.onCloseWindow(window);
			return;
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		try {
			this.secondaryClient.onJsAlert(view, url, message, result);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x1e, 0x162).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onJsAlert(view, url, message, result);
		} else {
			return super.onJsAlert(view, url, message, result);
		}

	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		try {
			this.secondaryClient.onJsConfirm(view, url, message, result);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\ue738', 0x20, 0x180).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onJsConfirm(view, url, message, result);
		} else {
			return super.onJsConfirm(view, url, message, result);
		}

	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
							  String defaultValue, JsPromptResult result) {
		try {
			this.secondaryClient.onJsPrompt(view, url, message, defaultValue,
					result);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u135f', 0x1f, 0x1a0).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onJsPrompt(view, url, message,
					defaultValue, result);
		} else {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		try {
			this.secondaryClient.onJsBeforeUnload(view, url, message, result);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x25, 0x1bf).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onJsBeforeUnload(view, url, message,
					result);
		} else {
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}

	@Deprecated
	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier,
										long currentQuota, long estimatedSize, long totalUsedQuota,
										WebStorage.QuotaUpdater quotaUpdater) {
		try {
			this.secondaryClient.onExceededDatabaseQuota(url,
					databaseIdentifier, currentQuota, estimatedSize,
					totalUsedQuota, quotaUpdater);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\ub8f2', 0x2c, 0x1e4).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onExceededDatabaseQuota(url,
					databaseIdentifier, currentQuota, estimatedSize,
					totalUsedQuota, quotaUpdater);
			return;
		} else {
			super.onExceededDatabaseQuota(url, databaseIdentifier,
					currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
			return;
		}
	}

	@Deprecated
	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage,
			long quota, WebStorage.QuotaUpdater quotaUpdater) {
		try {
			this.secondaryClient.onReachedMaxAppCacheSize(requiredStorage,
					quota, quotaUpdater);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x2d, 0x210).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onReachedMaxAppCacheSize(requiredStorage,
					quota, quotaUpdater);
			return;
		} else {
			super.onReachedMaxAppCacheSize(requiredStorage, quota,
					quotaUpdater);
			return;
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		try {
			this.secondaryClient.onGeolocationPermissionsShowPrompt(origin,
					callback);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x37, 0x23d).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onGeolocationPermissionsShowPrompt(origin,
					callback);
			return;
		} else {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			return;
		}
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		try {
			this.secondaryClient.onGeolocationPermissionsHidePrompt();
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\ueedc', 0x37, 0x274).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onGeolocationPermissionsHidePrompt();
			return;
		} else {
			super.onGeolocationPermissionsHidePrompt();
			return;
		}
	}

	@Override
	public void onPermissionRequest(PermissionRequest request) {
		try {
			this.secondaryClient.onPermissionRequest(request);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0e98', 0x28, 0x2ab).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onPermissionRequest(request);
			return;
		} else {
			super.onPermissionRequest(request);
			return;
		}
	}

	@Override
	public void onPermissionRequestCanceled(PermissionRequest request) {
		try {
			this.secondaryClient.onPermissionRequestCanceled(request);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u4993', 0x30, 0x2d3).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onPermissionRequestCanceled(request);
			return;
		} else {
			super.onPermissionRequestCanceled(request);
			return;
		}
	}

	@Deprecated
	@Override
	public boolean onJsTimeout() {
		try {
			this.secondaryClient.onJsTimeout();
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x20, 0x303).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onJsTimeout();
		} else {
			return super.onJsTimeout();
		}
	}

	@Deprecated
	@Override
	public void onConsoleMessage(String message, int lineNumber,
								 String sourceID) {
		try {
			this.secondaryClient.onConsoleMessage(message, lineNumber,
					sourceID);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\uc6ea', 0x25, 0x323).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.onConsoleMessage(message, lineNumber, sourceID);
			return;
		} else {
			super.onConsoleMessage(message, lineNumber, sourceID);
			return;
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		try {
			this.secondaryClient.onConsoleMessage(consoleMessage);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\uc6ea', 0x25, 0x323).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.onConsoleMessage(consoleMessage);
		} else {
			return super.onConsoleMessage(consoleMessage);
		}
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		try {
			this.secondaryClient.getDefaultVideoPoster();
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x2a, 0x348).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.getDefaultVideoPoster();
		} else {
			return super.getDefaultVideoPoster();
		}
	}

	@Override
	public View getVideoLoadingProgressView() {
		try {
			this.secondaryClient.getVideoLoadingProgressView();
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x30, 0x372).intern(), throwable);
		}
		if (this.primaryClient != null) {
			return this.primaryClient.getVideoLoadingProgressView();
		} else {
			return super.getVideoLoadingProgressView();
		}
	}

	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		try {
			this.secondaryClient.getVisitedHistory(callback);
		} catch (Throwable throwable) {
			ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\ub0df', 0x26, 0x3a2).intern(), throwable);
		}
		if (this.primaryClient != null) {
			this.primaryClient.getVisitedHistory(callback);
			return;
		} else {
			super.getVisitedHistory(callback);
			return;
		}
	}

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        try {
            this.secondaryClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } catch (Throwable t) {
            ErrorLogger.log(decodeString('\u952a', 0x18, 0).intern(), decodeString('\u0000', 0x26, 0x3c8).intern(), t);
		}

		if (this.primaryClient != null) {
			return this.primaryClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}
		else {
			return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}
	}

	private WebChromeClient primaryClient;
	private WebChromeClient secondaryClient;

	@Override
	public Object dispatch(String methodName, List<Object> args,
						   CallContext context, ScriptScope scope) {
		if (methodName.equals(decodeString('\u1254', 0x19, 0x3ee).intern())) {
			return this.primaryClient;
		}
		if (methodName.equals(decodeString('\u6eb8', 0x14, 0x407).intern())) {
			return this.secondaryClient;
		}

		return null;
	}

	private static long stringKey;
	private static char[] stringTable;
	static {
		try {
			char[] chars = new char[1051];
			ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1051);
			stringTable = chars;
			stringKey = -4418611270978632539L;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Decodes a string from the packed character table by XOR with the key and a position-based mask.
	private static String decodeString(char key, int length, int offset) {
		char[] chars = new char[length];
		int index = 0;
		while (index < length) {
			chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
			index++;
		}

		String result = new String(chars);
		return result;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
