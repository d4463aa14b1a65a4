package com.drarovan.flt.library.metadata.reader;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.Checks;

/**
 * A group of metadata readers whose results are kept per file until the file changes (its size or modification
 * time) or until {@link #refresh()} drops them all, so that browsing the library reads each file once.
 */
public final class CachingMetadataReader
{
   private final String name;
   private final List<FileMetadataReader> readers;
   private final Map<DataStream, Entry> cache = new HashMap<>();
   private long readCount;

   public CachingMetadataReader(final String name, final List<FileMetadataReader> readers)
   {
      assert Checks.check(name != null && readers != null);
      this.name = name;
      this.readers = List.copyOf(readers);
   }

   public String getName()
   {
      return name;
   }

   /** Whether one of the readers reads data of this kind. */
   public boolean canRead(final DataStream data)
   {
      return findReader(data) != null;
   }

   private FileMetadataReader findReader(final DataStream data)
   {
      for (final FileMetadataReader reader : readers)
         if (reader.canRead(data))
            return reader;
      return null;
   }

   /** The metadata of the data: the cached one while the file is unchanged, else read again. */
   public Object read(final DataStream data) throws CouldNotReadMetadataException
   {
      final FileMetadataReader reader = findReader(data);
      if (reader == null)
         throw new CouldNotReadMetadataException(name + " cannot read the metadata of " + data);
      final long stamp = stampOf(data);
      synchronized (cache)
      {
         final Entry cached = cache.get(data);
         if (cached != null && cached.stamp == stamp)
            return cached.metadata;
      }
      final Object metadata = reader.read(data);
      synchronized (cache)
      {
         cache.put(data, new Entry(stamp, metadata));
         ++readCount;
      }
      return metadata;
   }

   /** Drops every cached result, so that each file is read again. */
   public void refresh()
   {
      synchronized (cache)
      {
         cache.clear();
      }
   }

   private static long stampOf(final DataStream data) throws CouldNotReadMetadataException
   {
      final java.io.File file = data.getFile();
      if (!file.isFile())
         throw new CouldNotReadMetadataException("no such file: " + file);
      try
      {
         return file.lastModified() * 31 + data.getLength();
      }
      catch (final IOException e)
      {
         throw new CouldNotReadMetadataException("cannot read " + data, e);
      }
   }

   private record Entry(long stamp, Object metadata)
   {
   }

   @Override
   public String toString()
   {
      return name;
   }
}
