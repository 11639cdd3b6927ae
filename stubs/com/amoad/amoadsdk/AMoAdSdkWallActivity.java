// スタブ: おすすめアプリのウォール SDK の代わり。空の画面を開くだけ。
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
