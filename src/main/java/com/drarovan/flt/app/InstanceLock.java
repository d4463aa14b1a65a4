package com.drarovan.flt.app;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;

/**
 * The lock that makes one running instance of the program per data folder: held on a file in the folder while the
 * program runs, released by the operating system when the process ends, however it ends.
 */
final class InstanceLock
{
   static final String LOCK_FILE_NAME = ".instance.lock";

   private InstanceLock(final RandomAccessFile file, final FileLock lock)
   {
      this.file = file;
      this.lock = lock;
   }

   /** Takes the lock of the data folder, or returns null when another running instance holds it. */
   static InstanceLock acquire(final File dataDirectory) throws IOException
   {
      if(!dataDirectory.isDirectory() && !dataDirectory.mkdirs())
         throw new IOException("Could not create the data folder " + dataDirectory);
      final RandomAccessFile file = new RandomAccessFile(new File(dataDirectory, LOCK_FILE_NAME), "rw");
      final FileChannel channel = file.getChannel();
      final FileLock lock;
      try
      {
         lock = channel.tryLock();
      }
      catch(OverlappingFileLockException e)
      {
         file.close();
         return null;
      }
      if(lock == null)
      {
         file.close();
         return null;
      }
      file.setLength(0);
      file.write((ProcessHandle.current().pid() + "\n").getBytes(StandardCharsets.US_ASCII));
      return new InstanceLock(file, lock);
   }

   void release()
   {
      try
      {
         lock.release();
         file.close();
      }
      catch(IOException e)
      {
         System.err.println("Could not release the instance lock: " + e.getMessage());
      }
   }

   private final RandomAccessFile file;
   private final FileLock lock;
}
