/*
 * Checks that TableCache stores string values by key and optional group, that they survive a fresh
 * TableCache built on the same Application, and that single and full deletes take effect.
 */
package cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableCacheTest {

	@Test
	public void keyValuesPersistPerGroupAndDelete() {
		Application app = RuntimeEnvironment.getApplication();
		TableCache cache = new TableCache(app);
		cache.saveString("push", "true");
		cache.saveString("push", "false");
		cache.saveString("note", "a", "g1");
		cache.saveString("note", "b", "g2");

		// A second instance reads back what the first wrote, so the values are persisted rather
		// than held in memory, and the second save of push replaced the first.
		TableCache reopened = new TableCache(app);
		assertEquals("false", reopened.readString("push"));
		assertEquals("a", reopened.readString("note", "g1"));
		assertEquals("b", reopened.readString("note", "g2"));
		assertEquals("", reopened.readString("missing"));

		// Deleting a key given without a group leaves grouped keys alone, so note in g1 still
		// reads a afterwards.
		reopened.deleteValue("push");
		assertEquals("", new TableCache(app).readString("push"));
		assertEquals("a", new TableCache(app).readString("note", "g1"));

		reopened.saveString("push", "true");
		reopened.deleteAllValue();
		TableCache emptied = new TableCache(app);
		assertEquals("", emptied.readString("push"));
		assertEquals("nul", emptied.readString("note", "g2"));
	}
}
