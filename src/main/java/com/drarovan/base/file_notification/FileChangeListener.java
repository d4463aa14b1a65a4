package com.drarovan.base.file_notification;

/**
 * Told by a {@link FileSystemWatcher} of the changes below the folders it watches. Paths are absolute, with '/' as the
 * separator.
 */
public interface FileChangeListener
{
   void onCreated(FileSystemWatcher watcher, String path);

   void onModified(FileSystemWatcher watcher, String path);

   void onDeleted(FileSystemWatcher watcher, String path);

   /** A file moved or renamed; either path may be null when the watcher saw only one end of the move. */
   void onMoved(FileSystemWatcher watcher, String from, String to);

   /** Whether this listener wants the changes of the path (all, by default). */
   default boolean accepts(final String path)
   {
      return true;
   }
}
