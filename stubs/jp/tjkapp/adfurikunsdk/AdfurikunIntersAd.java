// スタブ: 動画広告 SDK の代わり。広告は出さない。
package jp.tjkapp.adfurikunsdk;

public class AdfurikunIntersAd {

	// 終了させる広告はない
	public static void adfurikunIntersAdFinalizeAll() {
	}
}
