/*
 * Robolectric tests of the train schedule screens against a local RouteServer. Each test installs
 * a paused AsyncTask executor and a fresh server, so background fetches run only when runTasks
 * says so. That lets a test look first at the progress dialog, then at the drawn route, the saved
 * cache or the retry dialog. The last tests call HttpFetcher directly, including against a socket
 * that accepts but never answers.
 */
package media.tool.livetrainlocation.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import http.HttpFetcher;
import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.view.ClearableEditText;
import routeserver.RouteServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest
{
	/**
	 * AsyncTask work queues here and runs only on runAll.
	 */
	private final PausedExecutorService tasks = new PausedExecutorService();
	private RouteServer server;

	@Before
	public void startServer() throws Exception
	{
		// Routing AsyncTask into the paused executor must happen before any activity starts a
		// task.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		server = new RouteServer();
		// The server's address is published under route.server and removed after each test, so no
		// later test inherits it.
		System.setProperty("route.server", server.url());
	}

	@After
	public void stopServer()
	{
		server.stop();
		System.clearProperty("route.server");
	}

	/**
	 * Starts the screen with the train text in the mess extra but runs no tasks, so the progress
	 * dialog can still be seen.
	 */
	private static TrainSchaduleActivity open(String mess)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainSchaduleActivity.class).putExtra("mess", mess);
		return Robolectric.buildActivity(TrainSchaduleActivity.class, intent).setup().get();
	}

	private TrainSchaduleActivity route(String mess)
	{
		TrainSchaduleActivity route = open(mess);
		runTasks();
		return route;
	}

	/**
	 * The first idle runs what is already posted to the main thread, runAll does the background
	 * work, and the second idle delivers results posted back.
	 */
	private void runTasks()
	{
		shadowOf(getMainLooper()).idle();
		tasks.runAll();
		shadowOf(getMainLooper()).idle();
	}

	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks every Button in the tree whose text equals label, depth first; with no match it does
	 * nothing.
	 */
	private static void tap(View view, String label)
	{
		if (view instanceof Button && ((Button) view).getText().toString().equals(label))
			view.performClick();
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				tap(((ViewGroup) view).getChildAt(i), label);
	}

	@Test
	public void searchOpensOnlyAFiveCharacterTrainNumber()
	{
		SchaduleActivity search = ScreensTest.start(SchaduleActivity.class);
		ClearableEditText field = search.findViewById(R.id.scheduleEd);
		View screen = search.findViewById(android.R.id.content);
		// Four digits are rejected with an error on the inner field and no screen opens; five
		// digits pass through unchanged as the mess extra.
		field.setText("1295");
		tap(screen, "Get Schedule");
		assertEquals("Invalid Train no", ((TextView) field.findViewById(R.id.edittext)).getError().toString());
		assertNull(shadowOf(search).getNextStartedActivity());

		field.setText("12951");
		tap(screen, "Get Schedule");
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(TrainSchaduleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12951", next.getStringExtra("mess"));
	}

	@Test
	public void routeIsFetchedShownAndSaved() throws Exception
	{
		TrainSchaduleActivity route = open("12951");
		// Tasks have not run yet, so the loading dialog is still up.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Loading ...", shadowOf(progress).getMessage().toString());
		runTasks();
		View screen = route.getWindow().getDecorView();
		assertEquals("12951", text(screen, R.id.tr_code));
		assertEquals("Mumbai Rajdhani", text(screen, R.id.tr_name));
		assertEquals("Mumbai Central- MMCT", text(screen, R.id.tr_start));
		assertEquals("New Delhi- NDLS", text(screen, R.id.tr_end));
		assertEquals("RAJDHANI", text(screen, R.id.tr_type));
		assertEquals("Mon Tu Wen Th Fri Sat Sun", text(screen, R.id.day_of_runnning));

		ListView stations = route.findViewById(R.id.stnListView);
		assertEquals(5, stations.getAdapter().getCount());
		View first = stations.getAdapter().getView(0, null, stations);
		View second = stations.getAdapter().getView(1, null, stations);
		// The first row has no background and the second is tinted; only these two rows are
		// checked.
		assertNull(first.getBackground());
		assertEquals(Color.rgb(243, 234, 243), ((ColorDrawable) second.getBackground()).getColor());
		String[] shown = {text(second, R.id.stnno), text(second, R.id.stnname), text(second, R.id.stnarrival),
				text(second, R.id.stndept), text(second, R.id.stncode), text(second, R.id.stndayno), text(second, R.id.stndist)};
		// The second station's fields in screen order: number, name, arrival, departure, code, day
		// and distance.
		assertEquals("[2, Vadodara Jn, 21:06, 21:16, BRC, 1, 392]", Arrays.toString(shown));

		// The cache key joins train number, a dash and space, the name and _data, which here gives
		// 12951- Mumbai Rajdhani_data.
		String cached = route.getSharedPreferences("TSA", Context.MODE_PRIVATE).getString("12951- Mumbai Rajdhani_data", null);
		assertEquals(5, new JSONObject(cached).getJSONArray("stations").length());
	}

	@Test
	public void failedRouteRetriesOrCancels() throws Exception
	{
		// With the server gone, the fetch fails and the retry dialog appears.
		server.stop();
		TrainSchaduleActivity route = route("12951");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Attention", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
		assertEquals("Server Busy. Please retry after some time", text(dialog.getWindow().getDecorView(), android.R.id.message));

		// The second station carries only a code. The dialog is read again afterwards, so the
		// retry below presses whichever dialog this call left on top.
		route.parseRoute("{\"stations\":[{\"stcode\":\"MMCT\",\"stname\":\"Mumbai Central\",\"arrival\":\"Source\","
				+ "\"departure\":\"17:00\",\"dayno\":1,\"distance\":0},{\"stcode\":\"BRC\"}]}");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();

		// A fresh server and address go in before retrying, so the retried fetch succeeds.
		startServer();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runTasks();
		assertEquals("Mumbai Rajdhani", text(route.getWindow().getDecorView(), R.id.tr_name));
		assertEquals(5, ((ListView) route.findViewById(R.id.stnListView)).getAdapter().getCount());

		// An unknown number gives an error dialog; its negative button shows a toast and closes
		// the screen.
		TrainSchaduleActivity unknown = route("99999");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("Try again after some time :(", ShadowToast.getTextOfLatestToast());
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void cancellingTheProgressStopsTheTaskAndCloses()
	{
		TrainSchaduleActivity route = open("12951");
		Dialog progress = ShadowDialog.getLatestDialog();
		// Cancelling the dialog before the tasks run must cancel routeTask and finish the screen.
		progress.cancel();
		runTasks();
		assertTrue(route.routeTask.isCancelled());
		assertTrue(route.isFinishing());
	}

	@Test
	public void historyListsNewestFirstOpensFromCacheAndClears()
	{
		route("12951");
		route("12627");
		// Fetching 12951 again does not move it up: the history has two entries, with 12627 first.
		route("12951");
		// The server is stopped, so the screen opened from history must draw from the cache.
		server.stop();

		SchaduleActivity search = ScreensTest.start(SchaduleActivity.class);
		ListView history = search.findViewById(R.id.trainhistoryList);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("12627- Karnataka Express", history.getAdapter().getItem(0));
		shadowOf(history).performItemClick(1);
		Intent next = shadowOf(search).getNextStartedActivity();
		// The history entry text, number and name, is what the next screen receives as mess.
		assertEquals("12951- Mumbai Rajdhani", next.getStringExtra("mess"));
		TrainSchaduleActivity cached = Robolectric.buildActivity(TrainSchaduleActivity.class, next).setup().get();
		assertEquals("Mon Tu Wen Th Fri Sat Sun", text(cached.getWindow().getDecorView(), R.id.day_of_runnning));

		tap(search.findViewById(android.R.id.content), "Clear History");
		assertNull(history.getAdapter());
		assertTrue(search.getSharedPreferences("TSA", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void cachedReplyThatIsNotTheRouteShowsTheRetryDialog()
	{
		// A cached reply that is not JSON, stored under the key that 1- X maps to, must lead to
		// the retry dialog rather than a drawn route.
		RuntimeEnvironment.getApplication().getSharedPreferences("TSA", Context.MODE_PRIVATE).edit()
				.putString("1- X_data", "<html>busy</html>").commit();
		route("1- X");
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void clearButtonFollowsTheText()
	{
		ClearableEditText field = ScreensTest.start(SchaduleActivity.class).findViewById(R.id.scheduleEd);
		TextView edit = field.findViewById(R.id.edittext);
		View clear = field.findViewById(R.id.buttonClear);
		// The schedule field has a train-number hint, no number-only input type, and a hidden
		// clear button until text is entered.
		assertEquals("Enter 5 digit train no", edit.getHint().toString());
		assertNotEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
		assertEquals(View.INVISIBLE, clear.getVisibility());
		field.setText("12");
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", field.getText().toString());
		assertEquals(View.INVISIBLE, clear.getVisibility());

		// Losing focus hides the clear button even while text remains.
		field.setText("1");
		edit.getOnFocusChangeListener().onFocusChange(edit, false);
		assertEquals(View.INVISIBLE, clear.getVisibility());

		// This field has the same id as the schedule field but a PNR hint, and it gets number
		// input.
		ClearableEditText pnr = new ClearableEditText(field.getContext(), Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.id, "@+id/scheduleEd")
				.addAttribute(android.R.attr.layout_width, "match_parent")
				.addAttribute(android.R.attr.layout_height, "wrap_content")
				.addAttribute(android.R.attr.hint, "Enter 10 digit PNR no").build());
		assertEquals(InputType.TYPE_CLASS_NUMBER, ((TextView) pnr.findViewById(R.id.edittext)).getInputType());
	}

	@Test
	public void fetcherReturnsTheBodyOrItsErrors() throws Exception
	{
		HttpFetcher fetcher = new HttpFetcher();
		String page = server.url() + "/enquiry/route.php?trainno=12627";
		// The page comes back when the second argument is that address. An empty one gives null,
		// as does a URL with no server behind it.
		assertEquals("Karnataka Express", new JSONObject(fetcher.fetch(page, "http://railenquiry.in")).getString("trainname"));
		assertNull(fetcher.fetch(page, ""));
		assertNull(fetcher.fetch("http://localhost/", ""));
	}

	@Test
	public void disconnectEndsTheFetchItOpened() throws Exception
	{
		// The socket is on loopback and accepts but never replies, so the https fetch blocks
		// waiting for a handshake.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			HttpFetcher fetcher = new HttpFetcher();
			FutureTask<String> fetch = new FutureTask<>(() -> fetcher.fetch("https://localhost:" + silent.getLocalPort() + "/", "r"));
			new Thread(fetch).start();
			silent.accept();
			// The pause gives the fetch time to open its connection before disconnect is called.
			Thread.sleep(200);
			fetcher.disconnect();
			// disconnect from this thread must end the blocked fetch with null; if the fetch
			// stayed blocked, get would time out after five seconds.
			assertNull(fetch.get(5, TimeUnit.SECONDS));
		}
	}
}
