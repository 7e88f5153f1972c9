/*
 * Answers the two Ipack query broadcasts. A pack query adds this package's label, same-size flag
 * and attribution as one bundle, and an icon query has IpackContent fill the result extras from
 * this app's resources. Any other action leaves the result untouched.
 */
package net.ixletro.android.ipack.crystalhd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

// answers an Ipack client's ordered broadcasts from IpackContent

public class IpackReceiver extends BroadcastReceiver
{
	public static final String ACTION_QUERY_PACKS = "net.dinglisch.android.ipack.actions.QUERY_PACKS";
	public static final String ACTION_QUERY_ICONS = "net.dinglisch.android.ipack.actions.QUERY_ICONS";

	public static final String EXTRA_LABEL = "net.dinglisch.android.ipack.extras.LABEL";
	public static final String EXTRA_ALL_SAME_SIZE = "net.dinglisch.android.ipack.extras.ALL_SAME_SIZE";
	public static final String EXTRA_ATTRIBUTION = "net.dinglisch.android.ipack.extras.ATTRIBUTION";

	@Override
	public void onReceive(Context c, Intent intent)
	{
		String action = intent.getAction();

		if (ACTION_QUERY_PACKS.equals(action))
		{
			Bundle pack = new Bundle();
			pack.putString(EXTRA_LABEL, IpackContent.LABEL);
			pack.putBoolean(EXTRA_ALL_SAME_SIZE, IpackContent.ALL_SAME_SIZE);
			pack.putString(EXTRA_ATTRIBUTION, IpackContent.ATTRIBUTION);
			// The entry is keyed by package name, so each pack's receiver in one ordered broadcast
			// adds its own entry to the shared extras; true creates that bundle if no earlier
			// receiver did.
			getResultExtras(true).putBundle(c.getPackageName(), pack);
		}
		else if (ACTION_QUERY_ICONS.equals(action))
		{
			IpackContent.fillBundle(c.getResources(), getResultExtras(true));
		}
	}
}
