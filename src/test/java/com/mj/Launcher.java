package com.mj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zssk.mpay.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host: starts MainActivity through create, start and resume as Android's launcher does,
 * then prints the texts that its screen shows. With -Dtap=N the player taps row N first.
 * Left out of the plain test run; run by name: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String tap = System.getProperty("tap");
		if (tap != null) {
			// N counts rows from 0; a value that is not a number throws and fails the run.
			int position = Integer.parseInt(tap);
			((ListView) activity.findViewById(R.id.items)).performItemClick(null, position, position);
		}
		show(activity.getWindow().getDecorView());
		// Only the latest toast is kept, so an earlier toast in the run is not printed.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
		// the reports are sent before the host goes away
		ReportSink.drain();
	}

	private static void show(View view) {
		// An invisible view is skipped with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Each line is labelled with the view's class, e.g. "[TextView] ...".
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
