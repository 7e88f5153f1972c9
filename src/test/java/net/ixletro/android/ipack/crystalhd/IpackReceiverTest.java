/*
 * Checks the receiver through the same ordered-broadcast path a client uses: the pack answer, the
 * icon answer, and no answer for any other action.
 */
package net.ixletro.android.ipack.crystalhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IpackReceiverTest
{
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void packQueryNamesThePack()
	{
		Bundle packs = IpackClientExample.query(c, new Intent(IpackReceiver.ACTION_QUERY_PACKS));

		Bundle pack = packs.getBundle("net.ixletro.android.ipack.crystalhd");
		assertEquals("Crystal Project HD", pack.getString(IpackReceiver.EXTRA_LABEL));
		assertEquals("Jordan Hale", pack.getString(IpackReceiver.EXTRA_ATTRIBUTION));
		assertTrue(pack.getBoolean(IpackReceiver.EXTRA_ALL_SAME_SIZE));
	}

	@Test
	public void iconQueryListsEveryIconWithItsOwnLoadableDrawable()
	{
		Bundle icons = IpackClientExample.query(c, new Intent(IpackReceiver.ACTION_QUERY_ICONS));

		assertEquals(535, icons.size());
		Resources res = c.getResources();
		// The value -1 means no size has been recorded yet. The first drawable with a size sets
		// the size that every later icon must match.
		int width = -1;
		int height = -1;
		for (String name : icons.keySet())
		{
			int id = icons.getInt(name);
			// Each key must name the drawable that its id resolves to.
			assertEquals(name, "drawable/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
			Drawable d = res.getDrawable(id, null);
			assertNotNull(name, d);
			if (width < 0)
			{
				width = d.getIntrinsicWidth();
				height = d.getIntrinsicHeight();
			}
			assertEquals(name, width, d.getIntrinsicWidth());
			assertEquals(name, height, d.getIntrinsicHeight());
		}
		// Drawables without an intrinsic size report -1 and keep resetting the reference, so this
		// catches the case where nothing was really compared.
		assertTrue(width > 0 && height > 0);
	}

	@Test
	public void anotherActionGetsNoAnswer()
	{
		Intent other = new Intent("net.dinglisch.android.ipack.actions.OTHER")
			.setComponent(new ComponentName(c, IpackReceiver.class));

		// The receiver ignores this action and query passes no initial extras, so nothing comes
		// back.
		assertNull(IpackClientExample.query(c, other));
	}
}
