package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import com.drarovan.base.io.DataStream;

/**
 * A way of making devices (modules) from dropped files, offered as the option of a modifier group: chosen when its
 * modifier is held ({@link Match}); the option's value is the operation itself.
 */
public abstract class BaseOperation extends Match {
   /** Devices from several sample files: one instrument that plays them all. */
   public static final BaseOperation DEFAULT = new SampleFilesOperation.Multisample(null);
   /** Devices from several sample files: an instrument for each. */
   public static final BaseOperation ALTERNATE = new SampleFilesOperation.Separate(Modifier.SECOND);
   /** Devices from several sample files: a drum machine with a pad for each. */
   public static final BaseOperation FALLBACK = new SampleFilesOperation.DrumKit(Modifier.FIRST);

   protected BaseOperation(final Modifier modifier) {
      super(modifier, null);
   }

   /** Reads the devices from the files. */
   public abstract DeviceResult read(DataStream[] streams) throws IOException;

   /** Reads the devices from the files. */
   public DeviceResult perform(final List<File> files) throws IOException {
      final DataStream[] streams = new DataStream[files.size()];
      for (int i = 0; i < streams.length; ++i) {
         streams[i] = new DataStream(files.get(i));
      }
      return read(streams);
   }

   /** Reads the devices from the files, for work that can't stop for an {@link IOException}. */
   public DeviceResult prepare(final List<File> files) {
      try {
         return perform(files);
      } catch (final IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   @Override
   public Object getValue() {
      return this;
   }

   /** Two operations are one option only when they are the same operation. */
   @Override
   public boolean equals(final Object o) {
      return o == this;
   }

   @Override
   public int hashCode() {
      return System.identityHashCode(this);
   }

   /** The operation's name (its value is itself, so the option's text is not the default one). */
   @Override
   public String toString() {
      return getClass().getSimpleName();
   }
}
