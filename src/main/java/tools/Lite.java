/*
 * Process-wide holder of shared helpers. Three of them are built when the class loads, and the
 * table cache is assigned by init. Callers reach them as static fields, e.g.
 * Lite.tasks.postRunnable(work). Reading tableCache before init gives null.
 */
package tools;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cache.Cache;
import cache.TableCache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared helpers of lib_tools: a logger, the key/value table cache, a background task runner and
 * a plain HTTP client. tableCache needs a Context, so the application calls init(Context) at start.
 */
public final class Lite {

	public static final Logger logger = new Logger();
	public static final Tasks tasks = new Tasks();
	public static final Http http = new Http();
	/** Null until init(Context). */
	public static Cache tableCache;

	private Lite() {
	}

	public static void init(Context context) {
		// Uses the application context, so the cache never holds an activity; calling init again
		// replaces the cache instance.
		tableCache = new TableCache(context.getApplicationContext());
	}

	public static final class Logger {
		public void i(String tag, String msg) {
			Log.i(tag, msg);
		}
	}

	/** Runs posted work off the main thread. */
	public static final class Tasks {
		/**
		 * The cached pool starts a thread for each concurrent task and reuses idle ones, so posted
		 * tasks run in no fixed order.
		 */
		private final ExecutorService executor = Executors.newCachedThreadPool();

		public void postRunnable(Runnable runnable) {
			executor.execute(runnable);
		}
	}

	public static final class Http {
		/**
		 * 10 s limits for connecting and for each read.
		 */
		private final OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.build();

		/** Blocking GET; returns the body text, throws IOException on a failed call or a non-2xx answer. */
		public String get(String url) throws IOException {
			// execute blocks the calling thread, so call this from a posted task;
			// try-with-resources closes the response and its body.
			try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
				if (!response.isSuccessful()) {
					throw new IOException("HTTP " + response.code() + " " + url);
				}
				// string() reads the whole body into memory and decodes it with the response
				// charset, or UTF-8 when none is given.
				return response.body().string();
			}
		}
	}
}
