/*
 * Runs as a single test. It parses the play property into steps, performs each one through Phone's
 * helpers, waits 300 ms, writes a numbered screenshot and prints the step with MC.canvasIndex. It
 * remembers the last dialog it saw and the toast count, so only new dialogs and toasts are
 * reported; ok and cancel act on the remembered dialog.
 */
package com.g9e.wpzsdx.uucun;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs MID as a phone would and plays the touches given in the system property play,
 * separated by ";" in the game's 800x480 coordinates: "tap X Y", "drag X1 Y1 X2 Y2", "back",
 * "wait MS", and "ok" or "cancel" for the showing purchase dialog. After each it writes the screen
 * to target/play/NN.png, prints MC.canvasIndex, and prints any newly opened dialog's message and
 * any new toast's text.
 */
public class Play extends Phone {

	@Test
	public void play() throws Exception {
		String script = System.getProperty("play", "");
		if (script.trim().isEmpty()) {
			// By default it waits, answers the sound question, and waits 4 s.
			script = "wait 1000; tap 20 460; wait 4000";
		}
		File dir = new File("target/play");
		// Relative to the working directory.
		dir.mkdirs();
		int n = 0;
		AlertDialog dialog = null;
		int toasts = 0;
		// split drops a trailing empty step, but a blank step between two ';' reaches the default
		// branch and stops the run.
		for (String step : script.split(";")) {
			// " tap 20 460" becomes ["tap", "20", "460"].
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
						Float.parseFloat(w[4]));
				break;
			case "back":
				back();
				break;
			case "wait":
				idle(Long.parseLong(w[1]));
				break;
			case "ok":
			case "cancel":
				if (dialog == null || !dialog.isShowing()) {
					throw new IllegalStateException("no dialog is showing for: " + step);
				}
				dialog.getButton(w[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
						.performClick();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// Gives MC time to draw the step's result before the screenshot.
			idle(300);
			n++;
			// Numbered from 01.
			String png = String.format("%s/%02d.png", dir.getPath(), n);
			screen.write(png);
			System.out.println(String.format("%02d %s -> screen %d, %s", n, step.trim(), MC.canvasIndex, png));
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// Comparing with the remembered dialog keeps one dialog from being reported twice.
			if (latest != null && latest != dialog && latest.isShowing()) {
				dialog = latest;
				System.out.println("   dialog: " + shadowOf(dialog).getMessage());
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
