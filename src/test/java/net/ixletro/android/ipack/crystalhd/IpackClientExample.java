/*
 * Acts as an Ipack client inside Robolectric. It asks every receiver for its packs, then asks each
 * pack alone for its icons and loads the ones named in the icons property. IpackReceiverTest
 * reuses query.
 */
package net.ixletro.android.ipack.crystalhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Stands in for an Ipack client app: it does the client's part alone, on the device that Robolectric plays.
// mvn -q test -Dtest=IpackClientExample -Dicons=NAME,NAME,...

@RunWith(RobolectricTestRunner.class)
public class IpackClientExample
{
	// sends an ordered broadcast as a client does and returns the result extras that the receivers left
	static Bundle query(Context c, Intent intent)
	{
		// A one-element array lets the anonymous receiver hand back its result, since a captured
		// local cannot be reassigned.
		final Bundle[] result = new Bundle[1];
		c.sendOrderedBroadcast(intent, null, new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent i)
			{
				// This final receiver runs after all others. With false, a query that no receiver
				// answered yields null, not an empty bundle.
				result[0] = getResultExtras(false);
			}
		}, null, Activity.RESULT_OK, null, null);
		// Robolectric delivers the broadcast only when the main looper runs, so without this
		// result[0] would still be null.
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void run() throws Exception
	{
		Context c = RuntimeEnvironment.getApplication();

		Bundle packs = query(c, new Intent(IpackReceiver.ACTION_QUERY_PACKS));
		for (String pack : packs.keySet())
		{
			Bundle info = packs.getBundle(pack);
			System.out.println("pack " + pack + ": " + info.getString(IpackReceiver.EXTRA_LABEL)
				+ ", attribution " + info.getString(IpackReceiver.EXTRA_ATTRIBUTION)
				+ ", all same size " + info.getBoolean(IpackReceiver.EXTRA_ALL_SAME_SIZE));

			// Only that pack's receivers get this, so the answer holds only its icons.
			Intent iconQuery = new Intent(IpackReceiver.ACTION_QUERY_ICONS).setPackage(pack);
			Bundle icons = query(c, iconQuery);
			System.out.println(icons.size() + " icons");

			// Icon ids belong to the pack's own resources.
			Resources res = c.createPackageContext(pack, 0).getResources();
			String names = System.getProperty("icons", "");
			for (String name : names.split(","))
			{
				// With no icons property, split returns one empty string, which this skips.
				if (name.isEmpty())
				{
					continue;
				}
				if (!icons.containsKey(name))
				{
					System.out.println(name + ": the pack has no such icon");
					continue;
				}
				int id = icons.getInt(name);
				Drawable d = res.getDrawable(id, null);
				System.out.println(name + ": 0x" + Integer.toHexString(id) + ", "
					+ d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
			}
		}
	}
}
