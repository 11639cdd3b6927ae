/*
 * Starts the app under Robolectric from the manifest's launcher entry, advances the main looper by
 * 1.5 s so the splash screen can start the next screen, and opens that screen with the intent it
 * was given. It then prints the screen's class name and the text of every TextView under the
 * content view. It asserts nothing and only reports.
 */
package com.minetia.onepiece;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * アプリを Robolectric の上で起動する（README の起動コマンド）。マニフェストのランチャー画面から始め、
 * スプラッシュを待って、たどり着いた画面とその文字を表示する。
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity first = JobsTest.launcher();
		System.out.println("起動: " + first.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Activity screen = JobsTest.next(first);
		System.out.println("画面: " + screen.getClass().getSimpleName());
		print(screen.findViewById(android.R.id.content));
	}

	/**
	 * Walks the tree depth first in child order; views that are neither a TextView nor a ViewGroup
	 * print nothing.
	 */
	private static void print(View v) {
		if (v instanceof TextView) {
			System.out.println("  [" + ((TextView) v).getText() + "]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
