/*
 * Checks the install popup activity. startInstallPopup starts it with an app name resource and a
 * package. The activity shows a dialog naming the app, and its positive button opens the store
 * page for that package and finishes the activity. If the intent lacks the package extra, the
 * activity finishes at once without showing a dialog.
 */
package com.samsung.android.watch.watchface.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.watch.watchface.large.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstallPopupTest {
	@Test
	public void asksToInstallTheAppAndOpensItsStorePage() {
		Application application = RuntimeEnvironment.getApplication();
		GalaxyStoreAppInstallPopup.startInstallPopup(application, R.string.app_name_samsung_health, "com.example.health");
		// startInstallPopup only starts an activity, so the started intent is captured and handed
		// to buildActivity.
		Intent started = shadowOf(application).getNextStartedActivity();
		GalaxyStoreAppInstallPopup popup = Robolectric.buildActivity(GalaxyStoreAppInstallPopup.class, started).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Health"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work is posted, so the main looper runs before the store intent is read.
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(popup).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store URI ends with the package name passed to startInstallPopup.
		assertEquals("samsungapps://ProductDetail/com.example.health", store.getDataString());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void missingExtrasFinishWithoutADialog() {
		// Only the app name resource is given here; the package extra is left out.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalaxyStoreAppInstallPopup.class)
				.putExtra("extra_app_name_resource_id", R.string.app_name_samsung_health);
		GalaxyStoreAppInstallPopup popup = Robolectric.buildActivity(GalaxyStoreAppInstallPopup.class, intent).setup().get();
		assertTrue(popup.isFinishing());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
