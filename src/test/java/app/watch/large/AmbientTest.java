/*
 * Checks what the large face does when the host switches it into ambient and back. In ambient, the
 * digits and slot text turn opaque white, the top slot shows 75 in place of the live battery
 * value, and the last item, the cover, becomes fully opaque. In ambient, LowPowerDisplay receives
 * exactly one layout holding the background and the hour and minute layers. Leaving ambient brings
 * back the chosen colour, the live value and a transparent cover. LowPowerDisplay keeps its count
 * and layout in static state, so tearDown must reset it between tests.
 */
package app.watch.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.offload.WatchFaceLayout;
import app.offload.device.LowPowerDisplay;
import app.widget.item.AmbientCoverItem;
import app.resources.mode.DisplayMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmbientTest {
	@Before
	public void setUp() {
		ShadowSettings.set24HourTimeFormat(true);
		// Sets the battery level to 64, which the top slot shows outside ambient; this separates
		// it from the 75 expected in ambient.
		FaceHost.setClock(9, 41, 64);
	}

	@After
	public void tearDown() {
		FaceHost.reset();
	}

	@Test
	public void ambientPaintsWhiteShowsPreviewValuesAndSendsTheTimeLayout() {
		FaceHost host = FaceHost.start();
		LargeWatchFace face = host.face();
		face.applySetting("color", "color_1");
		host.setAmbient(true);
		assertEquals(0xFFFFFFFF, face.timeItem.hourTens.getColor());
		assertEquals(0xFFFFFFFF, face.bottomItem.textWidget.getTextNodes().runs.get(0).color);
		assertEquals("75", FaceHost.text(face.topItem.normalNode));
		// The test expects the ambient cover to be the last entry of the face's items.
		AmbientCoverItem cover = (AmbientCoverItem) face.items.get(face.items.size() - 1);
		assertEquals(1f, cover.coverWidget.getAlpha(), 0f);

		// The count was cleared by reset, so a count of one means entering ambient sent the layout
		// once.
		assertEquals(1, LowPowerDisplay.getCount());
		WatchFaceLayout layout = LowPowerDisplay.getLayout();
		// OR-ing in a full alpha byte ignores the pixel's alpha, so this passes when every colour
		// bit at 49,180 is zero.
		assertEquals(0xFF000000, layout.background.getPixel(49, 180) | 0xFF000000);
		// With alpha masked away, the centre pixel must have at least one colour bit set.
		assertTrue((layout.background.getPixel(180, 180) & 0xFFFFFF) != 0);
		assertEquals(590, layout.hour.glyphs.image.strip.getWidth());
		assertEquals(121, layout.hour.glyphs.image.strip.getHeight());
		// The hour and minute layers share y 104, with the hour at x 12 and the minute at x 200.
		assertEquals(12, layout.hour.x);
		assertEquals(104, layout.hour.y);
		assertFalse(layout.hour.twelveHour);
		assertEquals(200, layout.minute.x);
		assertEquals(104, layout.minute.y);

		host.setAmbient(false);
		// Out of ambient, the hour digit takes back the colour chosen by color_1.
		assertEquals(0xFFFE413F, face.timeItem.hourTens.getColor());
		assertEquals("64", FaceHost.text(face.topItem.normalNode));
		assertEquals(0f, cover.coverWidget.getAlpha(), 0f);
	}

	@Test
	public void twelveHourModeSendsTheHourAsATwelveHourLayer() {
		ShadowSettings.set24HourTimeFormat(false);
		FaceHost host = FaceHost.start();
		host.setAmbient(true);
		assertTrue(LowPowerDisplay.getLayout().hour.twelveHour);
		// In twelve-hour mode, format(21) gives "09": hour 21 becomes 9, padded to two digits.
		assertEquals("09", LowPowerDisplay.getLayout().hour.format(21));
	}

	@Test
	public void thePreviewFaceSendsNothing() {
		// This face is built directly in CUSTOMIZATION mode with no host, so entering ambient must
		// leave LowPowerDisplay with no layout.
		LargeWatchFace face = new LargeWatchFace(RuntimeEnvironment.getApplication(), DisplayMode.CUSTOMIZATION, null);
		face.load();
		face.setAmbient(true);
		assertNull(LowPowerDisplay.getLayout());
	}
}
