/*
 * Exercises a live large face started through FaceHost. It checks that the digits follow the
 * clock, the twelve-hour display and a locale rule for hour zero, and the default content of the
 * top and bottom slots along with what the face reports for them. It also checks that colour and
 * complication settings are applied, written to the result file and picked up by a newly loaded
 * face. Other tests check the labels the application gives Analytics, and WatchSettings on its
 * own: defaults, index lookup, rejected values, auto-save and notices to other instances. tearDown
 * clears the shared registries so one test's faces do not reach the next.
 */
package app.watch.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.resources.analytics.Analytics;
import app.resources.mode.DisplayMode;
import app.resources.settings.WatchSettings;

import com.samsung.android.watch.watchface.large.LargeWatchFaceApplication;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveFaceTest {
	/**
	 * Name of the file under getFilesDir that holds the saved selections; saved reads all of it as
	 * text.
	 */
	public static final String RESULT = "com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml";

	@Before
	public void setUp() {
		ShadowSettings.set24HourTimeFormat(true);
		FaceHost.setClock(9, 41, 64);
	}

	@After
	public void tearDown() {
		FaceHost.reset();
	}

	public static String saved() throws Exception {
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), RESULT).toPath()));
	}

	@Test
	public void showsTheTimeAndKeepsItCurrent() {
		FaceHost host = FaceHost.start();
		assertEquals("09:41", host.time());
		// Sixty seconds past 09:41, the running face must show 09:42 without being restarted.
		FaceHost.run(60);
		assertEquals("09:42", host.time());
	}

	@Test
	public void twelveHourModeAndTheJapaneseRule() {
		ShadowSettings.set24HourTimeFormat(false);
		FaceHost.setClock(13, 7, 64);
		FaceHost host = FaceHost.start();
		// At 13:07 in twelve-hour mode the face shows 01:07, with the hour padded by a leading
		// zero.
		assertEquals("01:07", host.time());
		LargeTimeItem item = host.face().timeItem;
		// Under the default locale, hour 0 in twelve-hour mode gives a tens digit of 1. After the
		// qualifiers change to ja-rJP, the same call shows both digits as 0.
		item.showHour(0);
		assertEquals(1, FaceHost.digit(item.hourTens, "Normal/u06_clock_"));
		RuntimeEnvironment.setQualifiers("ja-rJP");
		item.showHour(0);
		assertEquals(0, FaceHost.digit(item.hourTens, "Normal/u06_clock_"));
		assertEquals(0, FaceHost.digit(item.hourOnes, "Normal/u06_clock_"));
	}

	@Test
	public void slotsShowTheDefaultComplicationsAndReportTheirContent() {
		FaceHost host = FaceHost.start();
		LargeWatchFace face = host.face();
		assertEquals(ComplicationType.SHOW_BATTERY, face.topItem.getComplicationType());
		assertEquals("64", FaceHost.text(face.topItem.normalNode));
		assertEquals(ComplicationType.SHOW_DATE, face.bottomItem.getComplicationType());
		assertEquals("16 WED", FaceHost.text(face.bottomItem.normalNode));
		List<String> content = new ArrayList<>();
		// Each entry of face.content is a kotlin Pair of a slot index and the text reported for
		// that slot, for example 0 and "Battery 64%".
		for (Object pair : face.content) {
			content.add(((Pair) pair).getFirst() + " " + ((Pair) pair).getSecond());
		}
		assertEquals(List.of("0 Battery 64%", "1 16, Wednesday"), content);
	}

	@Test
	public void chosenColourPaintsDigitsAndSlotsAndIsSaved() throws Exception {
		FaceHost host = FaceHost.start();
		// Before any setting is applied, the digits use the default colour, opaque white.
		assertEquals(0xFFFFFFFF, host.face().timeItem.hourTens.getColor());
		host.face().applySetting("color", "color_1");
		assertEquals(0xFFFE413F, host.face().timeItem.minuteOnes.getColor());
		// Only the second run of the top slot's text is checked for the chosen colour.
		assertEquals(0xFFFE413F, host.face().topItem.textWidget.getTextNodes().runs.get(1).color);
		// applySetting also writes the result file, so the chosen value appears quoted in its XML.
		assertTrue(saved().contains("\"color_1\""));
		// A second face loaded in NORMAL mode reads the saved colour from the result file.
		LargeWatchFace again = new LargeWatchFace(RuntimeEnvironment.getApplication(), DisplayMode.NORMAL, null);
		again.load();
		assertEquals(0xFFFE413F, again.timeItem.hourOnes.getColor());
	}

	@Test
	public void complicationSettingSwapsThePresenterAndIsReported() throws Exception {
		ShadowLog.clear();
		FaceHost host = FaceHost.start();
		host.face().applySetting("complication-top", "top_steps");
		assertTrue(host.face().topComplication instanceof StepsItem);
		assertEquals(ComplicationType.SHOW_STEPS, host.face().topItem.getComplicationType());
		assertTrue(saved().contains("\"top_steps\""));
		// top_weather gives an EmptyItem presenter, yet the file still holds top_steps, so this
		// value is applied but not saved.
		host.face().applySetting("complication-top", "top_weather");
		assertTrue(host.face().topComplication instanceof EmptyItem);
		assertTrue(saved().contains("\"top_steps\""));
		String log = logOf("Analytics");
		assertTrue(log, log.contains("WF000"));
		// WF1001 is logged with its registered label top_battery and the new value top_steps.
		assertTrue(log, log.contains("WF1001 label top_battery value top_steps"));
	}

	@Test
	public void applicationHandsAnalyticsItsLabels() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof LargeWatchFaceApplication);
		assertEquals("top_battery", Analytics.labels.get("WF1001"));
		assertEquals("bottom_date", Analytics.labels.get("WF1000"));
	}

	@Test
	public void settingsRules() throws Exception {
		// Built on the settings definition file and the result file alone, with no face involved.
		WatchSettings settings = new WatchSettings(RuntimeEnvironment.getApplication(), "com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml", RESULT);
		settings.load();
		assertEquals("color_18", settings.getString("color"));
		assertEquals("top_battery", settings.getString("complication-top"));
		assertEquals("bottom_date", settings.getString("complication-bottom"));
		// The default color_18 sits at zero-based index 17 among the colour candidates.
		assertEquals(17, settings.getValueAt(settings.indexOf("color")));
		// font is not a defined setting, so the value looked up for it is -1.
		assertEquals(-1, settings.getValueAt(settings.indexOf("font")));
		// setSetting returns false for an unknown key or an unknown candidate, and true for a
		// valid pair.
		assertFalse(settings.setSetting("font", "color_1"));
		assertFalse(settings.setSetting("color", "color_99"));
		assertTrue(settings.setSetting("color", "color_3"));
		// With auto-save off, a successful setSetting does not write the result file.
		assertFalse(settings.getResultFile().exists());
		settings.setAutoSave(true);
		int[] updates = {0};
		// A second instance on the same files, used to observe changes made through the first.
		WatchSettings other = new WatchSettings(RuntimeEnvironment.getApplication(), settings.settingsFile, RESULT);
		other.load();
		other.addListener(() -> updates[0]++);
		// With auto-save on, the change reaches the other instance: its listener fires once and it
		// reads the new value.
		assertTrue(settings.setSetting("color", "color_4"));
		assertEquals(1, updates[0]);
		assertEquals("color_4", other.getString("color"));
		// refresh notifies the listening instance again, bringing its count to 2.
		WatchSettings.refresh(RuntimeEnvironment.getApplication());
		assertEquals(2, updates[0]);
	}

	public static String logOf(String tag) {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}
}
