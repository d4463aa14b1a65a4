package com.drarovan.base.file_notification;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The files a file watcher saw created, modified or deleted since it was last drained. A file is in one set
 * only: the last change seen wins (a file created and then deleted counts as deleted).
 */
public final class ChangeSet
{
   public enum Kind
   {
      CREATED, MODIFIED, DELETED
   }

   public synchronized void add(final File file, final Kind kind)
   {
      created.remove(file);
      modified.remove(file);
      deleted.remove(file);
      switch (kind)
      {
         case CREATED -> created.add(file);
         case MODIFIED -> modified.add(file);
         case DELETED -> deleted.add(file);
      }
   }

   public synchronized Set<File> getCreated()
   {
      return Collections.unmodifiableSet(new LinkedHashSet<>(created));
   }

   public synchronized Set<File> getModified()
   {
      return Collections.unmodifiableSet(new LinkedHashSet<>(modified));
   }

   public synchronized Set<File> getDeleted()
   {
      return Collections.unmodifiableSet(new LinkedHashSet<>(deleted));
   }

   public synchronized boolean isEmpty()
   {
      return created.isEmpty() && modified.isEmpty() && deleted.isEmpty();
   }

   private final Set<File> created = new LinkedHashSet<>();
   private final Set<File> modified = new LinkedHashSet<>();
   private final Set<File> deleted = new LinkedHashSet<>();
}
