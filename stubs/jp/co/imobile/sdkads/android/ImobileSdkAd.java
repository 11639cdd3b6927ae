// スタブ: 全画面広告 SDK の代わり。広告は出さない。
package jp.co.imobile.sdkads.android;

import android.app.Activity;

public class ImobileSdkAd {

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
	}

	public static void start(String spotId) {
	}

	public static void startAll() {
	}

	public static void stopAll() {
	}

	public static void activityDestory() {
	}

	// 表示する広告がないので、すぐに閉じたことを知らせる
	public static void showAd(Activity activity, String spotId, ImobileSdkAdListener listener) {
		listener.onAdCloseCompleted();
	}
}
