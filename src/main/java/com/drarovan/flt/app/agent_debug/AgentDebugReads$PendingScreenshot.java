/*
 * Holds the reply to a screenshot request, which a paint task completes or fails and a waiting
 * thread turns into JSON. Either task callback releases a one-count latch. await blocks on that
 * latch for up to 10 seconds, then checks the recorded failure and the file size, and finally
 * writes out the path, byte count, region bounds and widget description.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.async.WaitTaskListener;
import com.drarovan.base.geom.IntRectangle;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.Json;

/**
 * The reply to a screenshot request, completed once the window has painted and written
 * the file. Completion and failure are recorded by the task; the reply is composed by
 * whoever waits for it.
 */
final class AgentDebugReads$PendingScreenshot implements WaitTaskListener, PendingReply {
	private final File file;
	private final IntRectangle region;
	private final String widgetDescription;

	AgentDebugReads$PendingScreenshot(final File file, final IntRectangle region,
		final String widgetDescription) {
		this.file = file;
		this.region = region;
		this.widgetDescription = widgetDescription;
	}

	@Override
	public void taskCompleted() {
		paintLatch.countDown();
	}

	@Override
	public void onFailure(final Exception e) {
		// The failure is stored before the latch is released, so await sees it once it wakes.
		failure = e;
		paintLatch.countDown();
	}

	@Override
	public String await() throws InterruptedException {
		// A timed wait turns a window that never paints into an error instead of a thread blocked
		// forever.
		if(!paintLatch.await(10L, TimeUnit.SECONDS)) {
			throw new IllegalStateException("the window did not paint within 10s - "
				+ "a screenshot is drawn during a paint, so this means the application "
				+ "is not painting");
		}

		if(failure != null) {
			throw new IllegalStateException("could not write " + file + ": " + failure);
		}

		final long bytes = file.length();
		// File.length also returns 0 for a missing file, so this check covers that case too.
		if(bytes == 0L) {
			throw new IllegalStateException("nothing was written to " + file);
		}

		final var out = new StringBuilder(512);
		out.append("{ ");
		Json.appendString(out, true, "file", file.getAbsolutePath());
		Json.appendValue(out, false, "bytes", bytes);

		Json.appendValue(out, false, "x", region.getX());
		Json.appendValue(out, false, "y", region.getY());
		Json.appendValue(out, false, "width", region.getWidth());
		Json.appendValue(out, false, "height", region.getHeight());
		Json.appendValue(out, false, "widget", widgetDescription);

		out.append(" }");
		return out.toString();
	}

	/**
	 * A count of one means the first callback releases every waiter, and a later callback has no
	 * further effect on the latch.
	 */
	private final CountDownLatch paintLatch = new CountDownLatch(1);
	private volatile Exception failure;
}
