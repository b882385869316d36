/*
 * Robolectric test of the disk cache. A string saved through one DiskLruFileCache instance must be
 * read back by a fresh instance under the same key. An unknown key must read as null.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskLruFileCacheTest {

	@Test
	public void putThenGetByKeyAndMissingKeyGivesNothing() {
		Application app = RuntimeEnvironment.getApplication();
		// Writing through a separate instance shows that the value lives on disk and not in one
		// object's memory.
		new DiskLruFileCache(app).saveString("http://host/a?b=1", "{\"x\":1}");

		DiskLruFileCache cache = new DiskLruFileCache(app);
		assertEquals("{\"x\":1}", cache.readString("http://host/a?b=1"));
		// A key that was never saved reads as null, not as an empty string.
		assertNull(cache.readString("other"));
	}
}
