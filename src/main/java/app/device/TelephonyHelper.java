/*
 * Reads the mobile operator code for the given context through TelephonyManager.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephonyHelper {

	public Context context;

	public TelephonyHelper(Context context) {
		this.context = context;
	}

	public String[] getCountryCodes() {
		String mcc = getOperatorCode();

		TextUtils.isEmpty(mcc);
		String message = "no country found by MCC: " + mcc;
		return null;
	}

	public final String getOperatorCode() {
		TelephonyManager telephonyManager = (TelephonyManager)
			context.getSystemService(Context.TELEPHONY_SERVICE);
		// Network operator (MCC plus MNC) comes first; when it is empty, for instance with no
		// network registered, the SIM operator is used instead.
		String networkOperator = telephonyManager.getNetworkOperator();
		if(!TextUtils.isEmpty(networkOperator)) {
			return networkOperator;
		}

		return telephonyManager.getSimOperator();
	}
}
