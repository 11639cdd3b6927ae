// スタブ: インタースティシャル広告 SDK の代わり。広告は出さない。
package jp.co.voyagegroup.android.fluct.jar;

import android.content.Context;

public class FluctInterstitial {

	public interface FluctInterstitialCallback {
		void onReceiveAdInfo(int adId);
	}

	public FluctInterstitial(Context context, String mediaId) {
	}

	public void setFluctInterstitialCallback(FluctInterstitialCallback callback) {
	}

	// 表示する広告はない
	public void showIntersitialAd() {
	}
}
