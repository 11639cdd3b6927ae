/*
 * Counts launches in the app's private preferences and asks the user to rate the app once there
 * have been enough launches and enough days since the first recorded launch. onStart records the
 * count and the first-launch time; showRateDialogIfNeeded reads them back under the same keys. The
 * dialog's buttons either stop all later asks or restart both conditions from the moment of the
 * click.
 */
package com.minetia.onepiece;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * レートダイアログ。トップ画面の起動回数と最初の起動からの日数が条件を満たしたら、評価をお願いする。
 */
public class RateThisApp {

	// 条件：起動回数
	private static final int LAUNCH_TIMES = 5;
	// 条件：最初の起動からの日数
	private static final int INSTALL_DAYS = 3;

	/**
	 * These keys are shared by both methods and the button listeners, and the tests write the same
	 * strings directly, so renaming one breaks the link.
	 */
	private static final String KEY_INSTALL_DATE = "rta_install_date";
	private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
	private static final String KEY_OPT_OUT = "rta_opt_out";

	//起動回数を数え、最初の起動日時を保存
	public static void onStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences(AppProperty.APP_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		// A stored 0 means no date yet, so only the first call stores a time and later calls keep
		// it.
		if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
			e.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
		}
		// Each call adds one: a stored 4 becomes 5, and a missing key counts as 0 and becomes 1.
		e.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
		e.commit();
	}

	//条件を満たしたら、レートダイアログをだす
	public static void showRateDialogIfNeeded(final Context context) {
		final SharedPreferences pref = context.getSharedPreferences(AppProperty.APP_PREFERENCE, Context.MODE_PRIVATE);
		// Whole days, rounded down, so 4.5 days gives 4. With no stored date the default 0 makes
		// this the days since the epoch, and then only the opt-out flag and the launch count hold
		// the dialog back.
		long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, 0)) / (24L * 60 * 60 * 1000);
		// Any one condition is enough to return: for example, 5 launches after only 2 days shows
		// nothing.
		if (pref.getBoolean(KEY_OPT_OUT, false) || pref.getInt(KEY_LAUNCH_TIMES, 0) < LAUNCH_TIMES || days < INSTALL_DAYS) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("アプリの評価");
		builder.setMessage("『" + AppProperty.APP_NAME + "』を楽しんでいただけたら、評価をお願いします。");
		builder.setPositiveButton("評価する", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//ストアのページへ
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				// Setting the opt-out flag after opening the store makes the check above return on
				// every later call.
				pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
			}
		});
		// Storing the current time and a count of 0 means both thresholds must be met again,
		// counted from this click.
		builder.setNeutralButton("あとで", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//今から数えなおす
				pref.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).putInt(KEY_LAUNCH_TIMES, 0).commit();
			}
		});
		builder.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//もう聞かない
				pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
			}
		});
		builder.show();
	}
}
