/*
 * Reports the country of the configuration's first locale. onStart records the current country and
 * registers a receiver for locale-change broadcasts. On each broadcast the receiver compares the
 * new country with lastCountry and tells LANGUAGE_COUNTRY_CODE listeners only when it differs.
 * onStop unregisters the receiver.
 */
package app.resources.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The country of the configuration's locale. While started it tells LANGUAGE_COUNTRY_CODE when a
 * locale change moves the country.
 */
public class LanguageModel extends Model {
	public String lastCountry = "";
	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String country = getCountryCode();
			// A locale change that keeps the same country, such as en_US to es_US, sends nothing.
			if (!country.equals(lastCountry)) {
				lastCountry = country;
				notifyChanged(DataKey.LANGUAGE_COUNTRY_CODE, country);
			}
		}
	};

	public LanguageModel(Context context) {
		super(context);
	}

	public String getCountryCode() {
		return context.getResources().getConfiguration().getLocales().get(0).getCountry();
	}

	@Override
	protected void onStart() {
		lastCountry = getCountryCode();
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
	}

	@Override
	protected void onStop() {
		context.unregisterReceiver(receiver);
	}
}
