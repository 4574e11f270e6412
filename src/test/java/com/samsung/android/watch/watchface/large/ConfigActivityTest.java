/*
 * Checks the configuration activity against a live face that shares its settings. setUp saves
 * color_5 first, then loads a NORMAL face and builds the activity, so both start from that value.
 * Rotary scrolling on the colour panel changes the activity's face, redraws its view and reaches
 * the live face. Touching a slot on the complication panel starts a chooser for result, and its
 * answer becomes that slot's setting. While a chooser is pending, a touch on another slot is
 * ignored until the activity resumes or five seconds pass.
 */
package com.samsung.android.watch.watchface.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import app.resources.complication.ComplicationIntent;
import app.resources.mode.DisplayMode;
import app.resources.settings.WatchSettings;
import app.watch.large.EmptyItem;
import app.watch.large.FaceHost;
import app.watch.large.LargeWatchFace;
import app.watch.large.StepsItem;
import app.stylizer.panel.Panel;

import com.samsung.watchface.stylizer.stylize.PrivSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigActivityTest {
	public ActivityController<LargeWatchfaceConfigActivity> controller;
	public LargeWatchfaceConfigActivity activity;
	public LargeWatchFace live;

	@Before
	public void setUp() throws Exception {
		WatchSettings saved = new WatchSettings(RuntimeEnvironment.getApplication(), "com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml", "com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml");
		saved.load();
		saved.setSetting("color", "color_5");
		// commit writes color_5 to the result file, so the face and activity built next both read
		// it.
		saved.commit();
		live = new LargeWatchFace(RuntimeEnvironment.getApplication(), DisplayMode.NORMAL, null);
		live.load();
		controller = Robolectric.buildActivity(LargeWatchfaceConfigActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		FaceHost.reset();
	}

	/**
	 * Builds a rotary scroll event with the amount on AXIS_SCROLL. Each -1 moves one colour on, so
	 * two of them go from color_5 to color_7.
	 */
	public static MotionEvent scroll(float value) {
		MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
		coords[0].setAxisValue(MotionEvent.AXIS_SCROLL, value);
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0);
	}

	public void touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same time and place make one tap on the stylizer view.
		activity.stylizerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.stylizerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the top slot and answers the chooser it opens. */
	public Intent choose(int resultCode, Intent data) {
		// Panel 1 is the complication panel, where a touch at 180,70 hits the top slot.
		activity.stylizerView.setPanel(1);
		touch(180, 70);
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 1000 marks the chooser whose result the activity handles.
		assertEquals(1000, chooser.requestCode);
		shadowOf(activity).receiveResult(chooser.intent, resultCode, data);
		// Lets the work posted for the result run before the caller asserts.
		FaceHost.run(1);
		return chooser.intent;
	}

	@Test
	public void showsPanelsOverThePreviewAndScrollingChangesTheColour() throws Exception {
		Panel colour = activity.panels.get(0);
		assertEquals("Color", colour.title);
		PrivSelection selection = colour.selections.get(0);
		assertEquals(18, selection.candidates.size());
		// Zero-based index 4 is color_5, the value saved in setUp.
		assertEquals(4, selection.selectedIndex);
		assertEquals("Top, Battery", activity.stylizerView.summaries.get("complication-top"));
		assertEquals("Bottom, Date", activity.stylizerView.summaries.get("complication-bottom"));
		assertEquals("complication-top", activity.panels.get(1).selections.get(0).candidates.get(0).id);

		// Clearing the flag first makes the wasInvalidated check below depend only on the scrolls.
		shadowOf(activity.watchfaceView).clearWasInvalidated();
		activity.stylizerView.dispatchGenericMotionEvent(scroll(-1f));
		activity.stylizerView.dispatchGenericMotionEvent(scroll(-1f));
		assertEquals("color_7", activity.watchface.getSetting("color"));
		assertEquals(0xFF70FF41, ((LargeWatchFace) activity.watchface).timeItem.hourTens.getColor());
		assertTrue(shadowOf(activity.watchfaceView).wasInvalidated());
		// The live face reads the new colour through the shared settings.
		assertEquals("color_7", live.getSetting("color"));
		controller.pause().stop().destroy();
	}

	@Test
	public void theChosenComplicationBecomesTheSlotsSetting() {
		Intent chooser = choose(Activity.RESULT_OK, new Intent().putExtra(ComplicationIntent.EXTRA_PROVIDER_ID, "steps"));
		// The chooser intent carries the list of complications to offer.
		assertNotNull(chooser.getParcelableArrayListExtra(ComplicationIntent.EXTRA_COMPLICATIONS));
		assertEquals("top_steps", activity.watchface.getSetting("complication-top"));
		assertEquals("Top, Steps", activity.stylizerView.summaries.get("complication-top"));
		assertTrue(live.topComplication instanceof StepsItem);
	}

	@Test
	public void noProviderSetsNoneAndACancelChangesNothing() {
		// A cancelled chooser leaves top_battery in place.
		choose(Activity.RESULT_CANCELED, null);
		assertEquals("top_battery", activity.watchface.getSetting("complication-top"));
		// Pausing and resuming ends the pending pick, so the next touch starts a new chooser.
		controller.pause().resume();
		choose(Activity.RESULT_OK, new Intent());
		// RESULT_OK without a provider id gives top_none, and the live face then uses an
		// EmptyItem.
		assertEquals("top_none", activity.watchface.getSetting("complication-top"));
		assertTrue(live.topComplication instanceof EmptyItem);
	}

	@Test
	public void aSecondTouchIsIgnoredUntilResumeOrTimeout() {
		activity.stylizerView.setPanel(1);
		touch(180, 70);
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		touch(180, 290);
		// The bottom slot touch comes while the top chooser is pending, so no second chooser
		// starts.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// The ignored touch on the bottom slot leaves the pending pick to the top slot.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra(ComplicationIntent.EXTRA_PROVIDER_ID, "steps"));
		FaceHost.run(1);
		assertEquals("top_steps", activity.watchface.getSetting("complication-top"));
		assertEquals("bottom_date", activity.watchface.getSetting("complication-bottom"));
		// Resuming re-enables slot touches right away.
		controller.pause().resume();
		touch(180, 290);
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
		// Without a resume, five seconds also end the pending pick, so this touch starts a
		// chooser.
		FaceHost.run(5);
		touch(180, 70);
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
