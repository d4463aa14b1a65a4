/*
 * Filters file-system events for a metadata source and feeds them into a ChangeBuffer built with
 * this listener, a worker executor and 3000. A path equal to ".bwmeta" sets a full-rescan flag; a
 * path ending in "/.bwmeta" is reported as a replacement of its parent path; a path under a
 * configured ignored directory becomes a change on that directory. At most one rescan task is
 * queued at a time, and the flags and buffer drain share this object's lock.
 */
package unnamed;

import com.drarovan.base.file_notification.ChangeBuffer;
import com.drarovan.base.file_notification.ChangeSet;
import com.drarovan.base.file_notification.FileChangeListener;
import com.drarovan.base.file_notification.FileSystemWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class MetaFileWatcher implements FileChangeListener {
	private final ChangeBuffer watcher = new MetaChangeBuffer(
			this, Workers.getExecutor(), 3000);
	private final MetadataSource source;
	private List ignoredDirs;
	private boolean scanPending, rescanRequested;

	/**
	 * Creates a MetaFileWatcher.
	 * 
	 * @param source
	 *            the MetadataSource to monitor
	 */
	public MetaFileWatcher(final MetadataSource source) {
		this.source = source;
		final List<LibraryRoot> roots = source.getRoots();
		assert Invariants.holds(!roots.isEmpty());

		for (final LibraryRoot root : roots)
			for (final FileMetadata md : root.getConfig().getFileMetadata())
				if (md.hasIgnoredDirectories()) {
					if (ignoredDirs == null)
						ignoredDirs = new ArrayList(3);
					for (final String ignored : md.getIgnoredDirectories()) {
						// The trailing slash limits matches to directory names, so "tmp" does not
						// match a file named "tmpfile".
						final String fullIgnored = ignored + "/";
						if (!ignoredDirs.contains(fullIgnored))
							ignoredDirs.add(fullIgnored);
					}
				}
	}

	@Override
	public void onMoved(final FileSystemWatcher watcher, final String from,
			final String to) {
		// A move is split into a delete and a create; either side may be null.
		if (from != null)
			onDeleted(watcher, from);
		if (to != null)
			onCreated(watcher, to);
	}

	@Override
	public void onModified(final FileSystemWatcher watcher, final String path) {
		// Meta paths are handled before the ignore check, so they count even inside ignored
		// directories.
		if (handleEvent(path))
			return;
		if (!isIgnored(path))
			this.watcher.markChanged(path);
	}

	@Override
	public void onDeleted(final FileSystemWatcher watcher, final String path) {
		if (handleEvent(path))
			return;
		if (!isIgnored(path))
			this.watcher.markDeleted(path);
	}

	@Override
	public void onCreated(final FileSystemWatcher watcher, final String path) {
		if (handleEvent(path))
			return;
		if (!isIgnored(path))
			this.watcher.markCreated(path);
	}

	@Override
	public boolean accepts(final String path) {
		return source.isWatched(new File(path));
	}

	private boolean handleEvent(final String path) {
		// Testing the exact name first keeps ".bwmeta" alone from reaching the index arithmetic
		// below, which would be -1.
		if (isMetaFile(path)) {
			synchronized (this) {
				rescanRequested = true;
			}
			scheduleRescan();
			return true;
		} else if (isBwmetaDirectory(path)) {
			final String meta = stripMetaSuffix(path);
			// Deleting and then creating the parent makes the buffer treat it as replaced.
			watcher.markDeleted(meta);
			watcher.markCreated(meta);
			return true;
		}
		return false;
	}

	private boolean isBwmetaDirectory(final String path) {
		return path.endsWith(".bwmeta")
				&& (path.charAt(path.length()
						- ".bwmeta"
								.length() - 1) == '/');
	}

	private String stripMetaSuffix(final String path) {
		assert Invariants.holds(isBwmetaDirectory(path));
		// For "a/b/.bwmeta" (length 11) this takes substring(0, 3), giving "a/b".
		return path.substring(0, path.length() - ".bwmeta"
				.length() - 1);
	}

	private boolean isMetaFile(final String path) {
		return path.equals(".bwmeta");
	}

	public void notePending(final String path) {
		watcher.markPending(path);
	}

	public void noteReady(final String path) {
		scheduleRescan();
	}

	public void noteChanged(final String path) {
		watcher.markChanged(path);
		scheduleRescan();
	}

	private boolean isIgnored(final String path) {
		if (ignoredDirs != null)
			for (final String fullIgnored : (Iterable<String>) ignoredDirs) {
				final int pos = path.indexOf(fullIgnored);
				// With "tmp/" and "lib/tmp/x", pos is 4, endPos is 7 and "lib/tmp" is marked; a
				// match at index 0 is not treated as ignored.
				if (pos > 0) {
					final int endPos = pos + fullIgnored.length() - 1;
					// report the change on the ignored directory itself
					final String ignoredPath = path.substring(0, endPos);
					watcher.markChanged(ignoredPath);
					return true;
				}
			}
		return false;
	}

	public void scheduleRescan() {
		final TaskQueue queue = source.getTaskQueue();
		if (queue != null) {
			synchronized (this) {
				if (scanPending)
					return;
				scanPending = true;
			}
			queue.post(this::rescan);
		}
	}

	private void rescan() {
		assert Invariants.holds(source.getTaskQueue().isCurrentThread());
		final ChangeSet changes;
		final boolean full;
		synchronized (this) {
			changes = watcher.drainChanges();
			// Clearing the flag inside the lock lets any later event queue a new task.
			scanPending = false;
			full = rescanRequested;
			rescanRequested = false;
		}
		if (full)
			Workers.execute(
					() -> source.rescan(true, false));
		else {
			if (changes != null)
				source.applyChanges(changes);
		}
	}
}
