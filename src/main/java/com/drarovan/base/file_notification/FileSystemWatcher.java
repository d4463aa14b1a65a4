/*
 * Watches folder trees through the default file system's WatchService and reports created,
 * modified and deleted paths to its listeners. The constructor starts a daemon thread that runs
 * run(): it blocks on the service, looks up the folder of each signalled key in the shared folders
 * map and hands each event to dispatch(), which calls fire() for every listener that accepts the
 * path. watch() and dispatch() both register folders through registerTree(), from the caller's
 * thread and the watcher thread, so the map is concurrent. close() ends the loop; watch() fails
 * after it.
 */
package com.drarovan.base.file_notification;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches folder trees for files created, modified and deleted (through the platform's watch service) and tells its
 * listeners on its own thread. Folders created below a watched folder are watched too. When the platform drops
 * events (overflow) the listeners are told that the watched folder itself was modified.
 */
public final class FileSystemWatcher
{
   private final WatchService service;
   /**
    * Maps each registered key to its absolute, normalized folder; events carry only a name
    * relative to that folder, so dispatch() needs it to build full paths.
    */
   private final Map<WatchKey, Path> folders = new ConcurrentHashMap<>();
   private final List<FileChangeListener> listeners = new CopyOnWriteArrayList<>();
   private final Thread thread;
   /**
    * Volatile so the watcher thread sees close() from another thread.
    */
   private volatile boolean closed;

   public FileSystemWatcher(final String name) throws IOException
   {
      service = FileSystems.getDefault().newWatchService();
      thread = new Thread(this::run, name);
      thread.setDaemon(true);
      thread.start();
   }

   public void addListener(final FileChangeListener listener)
   {
      listeners.add(listener);
   }

   /** Watches the folder and every folder below it. */
   public void watch(final File folder) throws IOException
   {
      // Rejects a closed watcher with a checked IOException, before any registration on the closed
      // service is tried.
      if (closed)
         throw new IOException("the file watcher is closed");
      registerTree(folder.toPath());
   }

   /** Stops watching the folder and the folders below it. */
   public void unwatch(final File folder)
   {
      // Normalized and absolute to match the paths registerTree() stores. Path.startsWith compares
      // whole name elements, so /a/b removes /a/b/c but not /a/bc.
      final Path root = folder.toPath().toAbsolutePath().normalize();
      folders.entrySet().removeIf(e ->
      {
         if (e.getValue().startsWith(root))
         {
            // Cancelling stops further events for the key; run() also skips any key no longer in
            // the map.
            e.getKey().cancel();
            return true;
         }
         return false;
      });
   }

   public boolean isWatching(final File folder)
   {
      // A linear scan over all watched folders; true for the folder itself or any registered
      // folder below a watched root.
      return folders.containsValue(folder.toPath().toAbsolutePath().normalize());
   }

   public void close()
   {
      closed = true;
      try
      {
         service.close();
      }
      catch (final IOException e)
      {
         // the service is gone either way
      }
      // Either the closed service or the interrupt makes the blocking take() in run() throw, which
      // returns from the loop.
      thread.interrupt();
   }

   private void registerTree(final Path start) throws IOException
   {
      // Every folder is registered in preVisitDirectory, before its entries are visited. An
      // IOException from register() ends the walk, and folders registered before it stay watched.
      Files.walkFileTree(start.toAbsolutePath().normalize(), new SimpleFileVisitor<>()
      {
         @Override
         public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) throws IOException
         {
            final WatchKey key = dir.register(service, StandardWatchEventKinds.ENTRY_CREATE,
               StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
            folders.put(key, dir);
            return FileVisitResult.CONTINUE;
         }

         @Override
         public FileVisitResult visitFileFailed(final Path file, final IOException exc)
         {
            // An entry that can't be read is skipped, so the rest of the tree is still registered.
            return FileVisitResult.CONTINUE;
         }
      });
   }

   private void run()
   {
      while (!closed)
      {
         final WatchKey key;
         try
         {
            key = service.take();
         }
         catch (final InterruptedException | ClosedWatchServiceException e)
         {
            return;
         }
         // Null when unwatch() removed the key after it was queued; its events are then dropped.
         final Path folder = folders.get(key);
         if (folder != null)
         {
            for (final WatchEvent<?> event : key.pollEvents())
               dispatch(folder, event);
         }
         // reset() re-arms the key for further events; false means the key is no longer valid
         // (cancelled, folder gone, service closed), so its entry is removed.
         if (!key.reset())
            folders.remove(key);
      }
   }

   private void dispatch(final Path folder, final WatchEvent<?> event)
   {
      // OVERFLOW means events were lost; listeners are told only that the watched folder itself
      // changed.
      if (event.kind() == StandardWatchEventKinds.OVERFLOW)
      {
         fire(pathString(folder), Kind.MODIFIED);
         return;
      }
      // The event's context is the entry name relative to the watched folder.
      final Path path = folder.resolve((Path) event.context());
      final String name = pathString(path);
      if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE)
      {
         // A new folder is watched before its creation is fired, so later changes inside it are
         // reported; symbolic links are not followed.
         if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS))
         {
            try
            {
               registerTree(path);
            }
            catch (final IOException e)
            {
               // the folder went away again; its deletion is reported next
            }
         }
         // Fired even when registering the new folder failed.
         fire(name, Kind.CREATED);
      }
      else if (event.kind() == StandardWatchEventKinds.ENTRY_DELETE)
         fire(name, Kind.DELETED);
      else
         fire(name, Kind.MODIFIED);
   }

   private enum Kind
   {
      CREATED, MODIFIED, DELETED
   }

   private void fire(final String path, final Kind kind)
   {
      // Listeners are called in the order they were added; the copy-on-write list lets one be
      // added while this loop runs.
      for (final FileChangeListener listener : listeners)
      {
         if (!listener.accepts(path))
            continue;
         switch (kind)
         {
            case CREATED -> listener.onCreated(this, path);
            case MODIFIED -> listener.onModified(this, path);
            case DELETED -> listener.onDeleted(this, path);
         }
      }
   }

   /** The path as the listeners get it: absolute, '/' as separator. */
   public static String pathString(final Path path)
   {
      // Turns the platform separator into '/', e.g. C:\a\b.wav becomes C:/a/b.wav on Windows.
      return path.toAbsolutePath().normalize().toString().replace(File.separatorChar, '/');
   }
}
