/*
 * Robolectric checks of the menu and info screens: each screen is built through setup(), a click
 * is made, and then the class of the next started intent or the screen's finishing state is read
 * back. The helpers are package-visible so ScheduleTest can start screens through start. Ads are
 * checked only by an AdView being the banner layout's first child.
 */
package media.tool.livetrainlocation.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import media.tool.livetrainlocation.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	static <T extends Activity> T start(Class<T> screen)
	{
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Takes the next recorded intent; if none was started, this throws NullPointerException.
	 */
	static String nextScreen(Activity activity)
	{
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The AdView here never loads, so this proves a slot was added, not that an ad showed.
	 */
	static boolean hasAd(Activity activity)
	{
		return ((LinearLayout) activity.findViewById(R.id.bannerLayout)).getChildAt(0) instanceof AdView;
	}

	@Test
	public void launcherStartScreenOpensMenuAndPnr() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The launch intent resolves to MainActivity, so this is the screen a user starts on.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(hasAd(main));

		main.findViewById(R.id.liveTrainActivity).performClick();
		assertEquals(LiveTrainAllstatus.class.getName(), nextScreen(main));
		main.findViewById(R.id.pnrActivity).performClick();
		assertEquals(My_pnr.class.getName(), nextScreen(main));
		// Opening other screens leaves MainActivity running.
		assertFalse(main.isFinishing());
	}

	@Test
	public void menuOpensItsFourScreensAndBackClosesIt()
	{
		LiveTrainAllstatus menu = start(LiveTrainAllstatus.class);
		assertTrue(hasAd(menu));
		// Buttons and screens pair by index.
		int[] buttons = {R.id.liveTrainbtn, R.id.trainBetweenbtn, R.id.scheduleBtn, R.id.newsBtn};
		Class<?>[] screens = {LiveTrainMainActivity.class, TrainBetnStationActivity.class, SchaduleActivity.class, NewsActivity.class};
		for (int i = 0; i < buttons.length; i++)
		{
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen(menu));
		}
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoScreensCopyTheShownTextAndClose()
	{
		for (Class<? extends Activity> screen : Arrays.asList(LiveTrainMainActivity.class, My_pnr.class,
				NewsActivity.class, TrainBetnStationActivity.class))
		{
			Activity info = start(screen);
			assertTrue(hasAd(info));
			// All four screens share these ids: my_pnr_tv holds the text, hd2 copies it, and back
			// closes the screen.
			String shown = ((TextView) info.findViewById(R.id.my_pnr_tv)).getText().toString();
			assertFalse(shown.isEmpty());

			info.findViewById(R.id.hd2).performClick();
			ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			assertEquals("Text Copied successfully", ShadowToast.getTextOfLatestToast());

			info.findViewById(R.id.back).performClick();
			assertTrue(info.isFinishing());
			// A fresh instance checks the system back press on its own, since the first is already
			// finishing.
			Activity again = start(screen);
			again.onBackPressed();
			assertTrue(again.isFinishing());
		}
	}
}
