// スタブ: 全画面広告 SDK のリスナーの代わり。
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {

	// 広告が閉じられた
	public void onAdCloseCompleted() {
	}
}
