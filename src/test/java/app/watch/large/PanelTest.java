/*
 * Checks the panels that a double tap opens on a live face. The hour digits open an enlarged hour
 * detail, and the top and bottom slots open enlarged complications that follow the chosen slot
 * settings. A double tap on an open panel closes it, and a new panel replaces the open one in the
 * same place in the widget tree. Taps a second apart, or outside every target, open nothing.
 * Losing window focus or entering ambient closes the panel and detaches its presenter. setUp
 * starts a host at 09:41 with the battery at 64.
 */
package app.watch.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest {
	public FaceHost host;

	@Before
	public void setUp() {
		ShadowSettings.set24HourTimeFormat(true);
		FaceHost.setClock(9, 41, 64);
		host = FaceHost.start();
	}

	@After
	public void tearDown() {
		FaceHost.reset();
	}

	/**
	 * Two taps with no looper time between them count as a double tap; the timeout test separates
	 * them by one second.
	 */
	public void doubleTap(int x, int y) {
		host.tap(x, y);
		host.tap(x, y);
	}

	@Test
	public void doubleTapOnTheHourOpensItsDetailAndADoubleTapClosesIt() {
		doubleTap(80, 180);
		LargeTimeDetailViewItem detail = (LargeTimeDetailViewItem) host.face().panel;
		assertEquals(LargeTimeDetailViewItem.DetailType.HOUR, detail.detailType);
		// The enlarged digit images must match 0 and 9 for hour 09.
		assertEquals(0, FaceHost.digit(detail.tensWidget, "enlarged/u06_clock_enlarged_"));
		assertEquals(9, FaceHost.digit(detail.onesWidget, "enlarged/u06_clock_enlarged_"));
		// The panel lies above the digits, so this double tap reaches the panel, not the hour.
		doubleTap(80, 180);
		assertNull(host.face().panel);
	}

	@Test
	public void doubleTapOnASlotOpensItsEnlargedPanel() {
		doubleTap(180, 70);
		LargeComplicationItem panel = (LargeComplicationItem) host.face().panel;
		assertTrue(host.face().panelComplication instanceof EnlargedBatteryComplication);
		assertEquals("64", FaceHost.text(panel.content));
		// This double tap falls on the open battery panel and closes it, so the next one reaches
		// the bottom slot.
		doubleTap(180, 180);
		doubleTap(180, 290);
		assertTrue(host.face().panelComplication instanceof DateComplication);
		assertEquals("16 WED", FaceHost.text(((LargeComplicationItem) host.face().panel).content));
	}

	@Test
	public void stepsAndHeartRatePanelsShowTheirEnlargedIcons() {
		host.face().applySetting("complication-top", "top_steps");
		host.face().applySetting("complication-bottom", "bottom_hr");
		doubleTap(180, 70);
		assertTrue(host.face().panelComplication instanceof StepsEnlargedItem);
		// The first run of the steps panel is an image with a line height of 136.
		assertEquals(136, ((LargeComplicationItem) host.face().panel).content.runs.get(0).image.lineHeight);
		// onTypeChanged with HIDE drops the steps panel, so the next double tap reaches the bottom
		// slot.
		host.face().onTypeChanged(ComplicationType.HIDE);
		doubleTap(180, 290);
		assertTrue(host.face().panelComplication instanceof HeartRateComplication);
		// With no heart rate value, the panel shows "--".
		assertEquals("--", FaceHost.text(((LargeComplicationItem) host.face().panel).content));
	}

	@Test
	public void tapsFartherApartThanTheTimeoutOrOutsideAnyTargetOpenNothing() {
		host.tap(80, 180);
		// A second between the two taps exceeds the double-tap window, so no panel opens.
		FaceHost.run(1);
		host.tap(80, 180);
		assertNull(host.face().panel);
		// y 20 lies above every tap target.
		doubleTap(180, 20);
		assertNull(host.face().panel);
	}

	@Test
	public void ambientAndFocusLossCloseThePanelAndDetachItsPresenter() {
		doubleTap(180, 70);
		EnlargedBatteryComplication battery = (EnlargedBatteryComplication) host.face().panelComplication;
		host.renderer().onWindowFocus(false);
		assertNull(host.face().panel);
		// Detaching clears the presenter's battery reference.
		assertNull(battery.battery);
		doubleTap(80, 180);
		host.setAmbient(true);
		assertNull(host.face().panel);
	}

	@Test
	public void aNewPanelReplacesTheOpenOne() {
		doubleTap(180, 70);
		EnlargedBatteryComplication battery = (EnlargedBatteryComplication) host.face().panelComplication;
		int widgets = host.face().getRoot().children.size();
		host.face().onTypeChanged(ComplicationType.SHOW_DATE);
		assertNull(battery.battery);
		// The root keeps its child count, so the old panel's widget is removed as the new one is
		// added.
		assertEquals(widgets, host.face().getRoot().children.size());
		// Placed right above the anchor, so under the ambient cover.
		assertEquals(host.face().getRoot().children.indexOf(host.face().anchor) + 1, host.face().getRoot().children.indexOf(host.face().panel.getWidget()));
	}
}
