package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import com.drarovan.base.file_notification.ChangeSet;
import com.drarovan.base.file_notification.FileSystemWatcher;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

/**
 * The metadata of the files in the library's folders: scans the roots on a task queue of its own, reading the
 * metadata of each file whose kind the roots list ({@link MetadataReaders}), and keeps it up to date: a
 * {@link MetaFileWatcher} collects what the platform's file watching reports and, once the changes have settled
 * (3 s), the changed files are read again and deleted ones dropped. Listeners hear of each scan and each change
 * applied.
 */
public final class LibraryMetadataSource implements MetadataSource
{
   private final List<LibraryRoot> roots;
   private final Map<File, Object> metadata = new HashMap<>();
   private final AtomicLong scanCount = new AtomicLong();
   private final List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
   private TaskQueue queue;
   private FileSystemWatcher fileWatcher;
   private MetaFileWatcher metaWatcher;

   public LibraryMetadataSource(final List<LibraryRoot> roots)
   {
      assert Checks.check(roots != null && !roots.isEmpty());
      this.roots = List.copyOf(roots);
   }

   /** A source for the library folder, covering the kinds of file whose metadata the readers read. */
   public static LibraryMetadataSource forFolder(final File folder)
   {
      return new LibraryMetadataSource(List.of(new LibraryRoot(folder, MetadataReaders.collectDependencies)));
   }

   /** Starts the task queue, watches the roots (made when missing) and scans them (the scan runs on the queue). */
   public synchronized void start() throws IOException
   {
      if (queue != null)
         return;
      queue = new TaskQueue("Library metadata scanner");
      queue.start();
      metaWatcher = new MetaFileWatcher(this);
      fileWatcher = new FileSystemWatcher("Library file watcher");
      fileWatcher.addListener(metaWatcher);
      for (final LibraryRoot root : roots)
      {
         if (root.getFolder().isDirectory() || root.getFolder().mkdirs())
            fileWatcher.watch(root.getFolder());
      }
      rescan(false, false);
   }

   /** Stops watching and scanning. */
   public synchronized void stop()
   {
      if (fileWatcher != null)
         fileWatcher.close();
      if (queue != null)
         queue.shutdown();
      fileWatcher = null;
      metaWatcher = null;
      queue = null;
   }

   @Override
   public List<LibraryRoot> getRoots()
   {
      return roots;
   }

   @Override
   public boolean isWatched(final File file)
   {
      for (final LibraryRoot root : roots)
         if (root.contains(file))
            return true;
      return false;
   }

   @Override
   public synchronized TaskQueue getTaskQueue()
   {
      return queue;
   }

   @Override
   public void rescan(final boolean full, final boolean wait)
   {
      final TaskQueue q = getTaskQueue();
      if (q == null)
         return;
      final CountDownLatch done = new CountDownLatch(1);
      q.post(() ->
      {
         try
         {
            scanAll(full);
            listeners.forEach(Runnable::run);
         }
         finally
         {
            done.countDown();
         }
      });
      if (wait && !q.isCurrentThread())
      {
         try
         {
            done.await();
         }
         catch (final InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public void applyChanges(final ChangeSet changes)
   {
      assert Checks.check(changes != null);
      for (final File deleted : changes.getDeleted())
         forget(deleted);
      final List<File> changed = new ArrayList<>(changes.getCreated());
      changed.addAll(changes.getModified());
      for (final File file : changed)
      {
         if (file.isDirectory())
            scanFolder(file);
         else
            readFile(file);
      }
      listeners.forEach(Runnable::run);
   }

   /** Adds a listener told (on the scanner's thread) after each scan and each change applied. */
   public void addListener(final Runnable listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final Runnable listener)
   {
      listeners.remove(listener);
   }

   /** Blocks until the tasks posted to the scanner so far have run (a scan, applied changes). */
   public void waitUntilIdle() throws InterruptedException
   {
      final TaskQueue q = getTaskQueue();
      if (q != null)
         q.syncExec(() -> { });
   }

   /** The metadata read from the file, or null when the file is not in the library or could not be read. */
   public Object getMetadata(final File file)
   {
      synchronized (metadata)
      {
         return metadata.get(normalize(file));
      }
   }

   /** The files found, with their metadata (null for those that could not be read). */
   public Map<File, Object> getEntries()
   {
      synchronized (metadata)
      {
         return Collections.unmodifiableMap(new HashMap<>(metadata));
      }
   }

   private void scanAll(final boolean full)
   {
      if (full)
         MetadataReaders.refreshAll();
      synchronized (metadata)
      {
         metadata.clear();
      }
      for (final LibraryRoot root : roots)
         scanFolder(root.getFolder());
      scanCount.incrementAndGet();
   }

   private void scanFolder(final File folder)
   {
      if (!folder.isDirectory())
         return;
      try
      {
         Files.walkFileTree(folder.toPath(), new SimpleFileVisitor<>()
         {
            @Override
            public FileVisitResult visitFile(final Path file, final BasicFileAttributes attributes)
            {
               if (attributes.isRegularFile())
                  readFile(file.toFile());
               return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFileFailed(final Path file, final IOException e)
            {
               return FileVisitResult.CONTINUE;
            }
         });
      }
      catch (final IOException e)
      {
         Checks.LOG.error("cannot scan library folder " + folder, e);
      }
   }

   private void readFile(final File file)
   {
      final File key = normalize(file);
      final LibraryRoot root = rootOf(key);
      if (root == null || !isListedKind(root, key))
         return;
      if (!key.isFile())
      {
         forget(key);
         return;
      }
      Object value;
      try
      {
         value = MetadataReaders.getInstance().read(key);
      }
      catch (final CouldNotReadMetadataException e)
      {
         value = null;
      }
      synchronized (metadata)
      {
         metadata.put(key, value);
      }
   }

   private void forget(final File file)
   {
      final Path gone = normalize(file).toPath();
      synchronized (metadata)
      {
         metadata.keySet().removeIf(f -> f.toPath().startsWith(gone));
      }
   }

   private LibraryRoot rootOf(final File file)
   {
      for (final LibraryRoot root : roots)
         if (root.contains(file))
            return root;
      return null;
   }

   private static boolean isListedKind(final LibraryRoot root, final File file)
   {
      final String name = file.getName();
      final int dot = name.lastIndexOf('.');
      if (dot <= 0)
         return false;
      final String extension = name.substring(dot + 1);
      for (final FileMetadata kind : root.getConfig().getFileMetadata())
         if (kind.hasExtension(extension))
            return true;
      return false;
   }

   private static File normalize(final File file)
   {
      return file.getAbsoluteFile().toPath().normalize().toFile();
   }
}
