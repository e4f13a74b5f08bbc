package com.fenlenex.editor.gymexerciseandworkout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branedex.adsFragments.BannerFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ViewActivity extends AppCompatActivity {

	private String path = "View Activity"; //принадлежность в аналитике
	private WebView myWebView;
	private String view;
	private String viewFile;
	private String filename;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is handled here. Every other key goes to the default
		// handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (myWebView.canGoBack()){
				myWebView.goBack();
			}else{
				finish();
			}	
			// Returning true consumes the key, so the system does not also run its own back
			// handling after goBack.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showFragmentFBBanner(Fragment fragment) {
		final android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.myContainer_fbBanner, fragment).commit();
	}


	@Override
	@SuppressLint("WrongConstant")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view);
		showFragmentFBBanner(new BannerFragment());

		//Включение fullscreen mode
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//Отправка данных в аналитику на сервер
		// Подключаем к приложению Tracker и отправляем данные на сервер о том, что запущена активность.
		//Указываем путь принадлежности (название экрана)
		Tracker t = ((GAnalytics) getApplication()).getTracker(
				GAnalytics.TrackerName.APP_TRACKER);
		// The screen is reported under the fixed name in path, so every page opened here counts as
		// the same screen.
		t.setScreenName(path);
		t.send(new HitBuilders.AppViewBuilder().build());

		
		//получаем путь к файлу из интента
		view = getIntent().getExtras().getString("view");
		viewFile = view;
		filename = "file:///android_asset/" + viewFile + ".html";
		myWebView = findViewById(R.id.webView);
		// With a WebViewClient set, links inside the page load in this WebView instead of being
		// handed to an external browser.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Pages that declare no charset are decoded as UTF-8, so Cyrillic text in the "ru" pages
		// displays correctly.
		myWebView.getSettings().setDefaultTextEncodingName("utf-8");
		myWebView.loadUrl(filename);
}
}
