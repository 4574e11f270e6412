/*
 * Unit checks of parts the large face uses. ColorPalette falls back to color_18 for an unknown
 * index and while ambient. The steps enlarged item changes its icon at 10000 steps and shows "--"
 * for a negative count. The time model in ModelRegistry ticks only while a NORMAL user is bound,
 * and tells each minute change once. In ambient, the top heart rate slot keeps only its icon run,
 * at half alpha.
 */
package app.watch.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.resources.data.ComplicationUtils;
import app.resources.data.DataKey;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.TimeModel;
import app.resources.mode.DisplayMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {
	@Before
	public void setUp() {
		ShadowSettings.set24HourTimeFormat(true);
		FaceHost.setClock(9, 41, 64);
	}

	@After
	public void tearDown() {
		FaceHost.reset();
	}

	@Test
	public void paletteFallsBackToWhite() {
		ColorPalette palette = new ColorPalette();
		assertEquals("color_18", palette.getColor(18).name);
		// An index of -1 gives color_18, the same as index 18.
		assertEquals("color_18", palette.getColor(-1).name);
		palette.getColorIndex().g(0);
		palette.getAmbientFlag().g(true);
		// Index 0 is chosen, but with the ambient flag set the current colour is still color_18.
		assertEquals("color_18", palette.getCurrentColor().name);
	}

	@Test
	public void stepsIconSwitchesAtTenThousand() {
		LargeComplicationItem view = new LargeComplicationItem(RuntimeEnvironment.getApplication(), DisplayMode.NORMAL, new ColorPalette(), type -> { });
		view.create();
		StepsEnlargedItem steps = new StepsEnlargedItem(RuntimeEnvironment.getApplication(), DisplayMode.NORMAL);
		steps.init();
		steps.attach(view);
		// Icon pixel 60,60 at the starting count, kept to compare after the count changes.
		int below = steps.icon.bitmap.getPixel(60, 60);
		steps.updateView(10000);
		assertTrue(below != steps.icon.bitmap.getPixel(60, 60));
		assertEquals("10000", FaceHost.text(view.content));
		// A count of -1 brings back the first icon and shows "--".
		steps.updateView(-1);
		assertEquals(below, steps.icon.bitmap.getPixel(60, 60));
		assertEquals("--", FaceHost.text(view.content));
	}

	@Test
	public void modelsStartOnceForTwoUsersAndTellEachChangedKeyOnce() {
		ModelRegistry.getInstance().setContext(RuntimeEnvironment.getApplication());
		TimeModel time = (TimeModel) ModelRegistry.getInstance().getModel(ModelType.TIME);
		List<String> told = new ArrayList<>();
		time.addListener(DataKey.MINUTE, (changes, value) -> told.add("minute " + value.getInt() + " " + changes.contains(DataKey.SECOND)));
		// A CUSTOMIZATION binding alone does not start ticking, so sixty seconds pass with no
		// minute change told.
		ComplicationUtils.bindModel(time, DisplayMode.CUSTOMIZATION);
		FaceHost.run(60);
		assertTrue(told.isEmpty());
		ComplicationUtils.bindModel(time, DisplayMode.NORMAL);
		ComplicationUtils.bindModel(time, DisplayMode.NORMAL);
		// Two NORMAL binds and one unbind leave one user. Sixty more seconds after 09:42 move the
		// minute to 43; it is told once, and the set of changed keys does not contain SECOND.
		ComplicationUtils.unbindModel(time, DisplayMode.NORMAL);
		FaceHost.run(60);
		assertEquals(List.of("minute 43 false"), told);
		// The second unbind removes the last NORMAL user, so no further minute is told.
		ComplicationUtils.unbindModel(time, DisplayMode.NORMAL);
		FaceHost.run(60);
		assertEquals(1, told.size());
	}

	@Test
	public void ambientShowsTheIconOnlyHighlightAtHalfAlpha() {
		FaceHost host = FaceHost.start();
		host.face().applySetting("complication-top", "top_hr");
		host.face().applySetting("color", "color_1");
		assertEquals("--", FaceHost.text(host.face().topItem.textWidget.getTextNodes()));
		host.setAmbient(true);
		List<app.resources.text.ComplicationText.Run> runs = host.face().topItem.textWidget.getTextNodes().runs;
		assertEquals(1, runs.size());
		// 0x7FFFFFFF is white with alpha 0x7F, about half of the full 0xFF.
		assertEquals(0x7FFFFFFF, runs.get(0).color);
		assertTrue(runs.get(0).image != null);
	}
}
