/*
 * Each input line is handled in turn: it presses a dialog button or calls an activity method, then
 * the main looper is idled and any new toast, showing dialog or finish is reported. Once the
 * activity finishes, every line but launch is ignored until one arrives. At end of input the
 * contents of the sdkf store are printed.
 */
package com.zenvitia.wanjia;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import gamecenter.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (./start): launches the app with the launcher's intent and the game server stand-in, then
 * plays the game's scripts, a call a line (see README). Everything logged is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		ShadowLog.stream = System.out;
		GameServer.serve();
		ActivityController<MainActivity> app = launch();
		// shown remembers the last toast reported, so each toast prints once.
		Toast shown = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; )
		{
			System.out.println("> " + line);
			if (app == null)
			{
				// While no activity runs, every other line is echoed and dropped.
				app = line.equals("launch") ? launch() : null;
				continue;
			}
			try
			{
				// split with limit 2 keeps spaces in the argument, so for "Pay 6 1001 x 元宝 60元宝
				// 100" Pay receives the whole string after its name.
				call(app.get(), line.split(" ", 2));
				shadowOf(Looper.getMainLooper()).idle();
			}
			catch (Exception e)
			{
				// Reflection wraps the method's own exception in InvocationTargetException, so the
				// cause is printed when there is one.
				System.out.println("Exception: " + (e.getCause() != null ? e.getCause() : e));
			}
			if (ShadowToast.getLatestToast() != shown)
			{
				shown = ShadowToast.getLatestToast();
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing())
			{
				System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			}
			if (app.get().isFinishing())
			{
				System.out.println("MainActivity finished");
				// Runs the rest of the lifecycle so the SDK sees pause, stop and destroy before
				// the activity is dropped.
				app.pause().stop().destroy();
				app = null;
			}
		}
		// Mode 0 is MODE_PRIVATE, the same store Store.open uses.
		System.out.println("plugin SDK store: " + RuntimeEnvironment.getApplication().getSharedPreferences("sdkf", 0).getAll());
	}

	private static ActivityController<MainActivity> launch()
	{
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenvitia.wanjia")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return app;
	}

	/** Presses the button of the dialog on screen that line names, or calls the activity's method of that name with the rest of line. */
	private static void call(MainActivity activity, String[] line) throws Exception
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// which takes -2 then -1, AlertDialog's BUTTON_NEGATIVE and BUTTON_POSITIVE, so a neutral
		// button is never matched.
		for (int which = -2; dialog != null && dialog.isShowing() && which < 0; which++)
		{
			if (line[0].equals(String.valueOf(dialog.getButton(which).getText())))
			{
				dialog.getButton(which).performClick();
				return;
			}
		}
		// The first public method with the name wins, so overloads are not told apart.
		for (Method m : MainActivity.class.getMethods())
		{
			if (m.getName().equals(line[0]))
			{
				Class<?>[] types = m.getParameterTypes();
				// Only one argument is passed: line[1] parsed as an int for an int parameter, else
				// the string itself; a call given no argument for a method that needs one throws,
				// and the loop prints it.
				m.invoke(activity, types.length == 0 ? new Object[0] : new Object[] {types[0] == int.class ? Integer.parseInt(line[1]) : line[1]});
				return;
			}
		}
		System.out.println("no such method or button: " + line[0]);
	}
}
