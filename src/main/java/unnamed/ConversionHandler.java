package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A way of making a device from dropped sample files, offered as the option of a modifier group ({@link Match}):
 * chosen when its modifier is held; the option's value is the handler itself. What it takes from the insertion point
 * ({@link #prepare}) is the kind of device made there: an effect at an audio point, else an instrument.
 */
public final class ConversionHandler extends Match
{
   /** How the handler makes its device from the files and the device kind. */
   interface Builder
   {
      Device build(List<File> files, DeviceKinds kind) throws DeviceNotFoundException, IOException;
   }

   /** One device of the kind that plays the samples of all the files, in their order. */
   static final Builder SAMPLE_DEVICE = (files, kind) -> {
      final SampleInstrumentDevice device = SampleInstrumentDevice.create(kind);
      for (final File file : files)
         device.addSample(new DataStream(file));
      return device;
   };

   /** A drum machine with a pad for each file, from the first drum key on. */
   static final Builder DRUM_MACHINE = (files, kind) -> {
      final DataStream[] streams = files.stream().map(DataStream::new).toArray(DataStream[]::new);
      return (Device)BaseOperation.FALLBACK.read(streams).getDevice();
   };

   /** Samples make a sample device of the kind; a plug-in file fails, as no plug-in host can load it. */
   static final Builder PLUGIN_OR_SAMPLE_DEVICE = (files, kind) -> {
      for (final File file : files)
         if (PluginTarget.forFile(file) != null)
            throw new DeviceNotFoundException("No plug-in host can load " + file);
      return SAMPLE_DEVICE.build(files, kind);
   };

   private final String label;
   private final DeviceKinds defaultKind;
   private final Builder builder;

   ConversionHandler(final Modifier modifier, final String label, final DeviceKinds defaultKind, final Builder builder)
   {
      super(modifier, null);
      assert Checks.check(label != null && defaultKind != null && builder != null);
      this.label = label;
      this.defaultKind = defaultKind;
      this.builder = builder;
   }

   /** The kind of device made at the point: an effect where audio goes in, else the handler's own kind. */
   public Object prepare(final DocumentInsertionPoint point)
   {
      return point != null && InsertionPointFilters.isAudioInsertionPoint(point) ? DeviceKinds.EFFECT : defaultKind;
   }

   /** The device made from the files, of the kind prepared for the point (the handler's own kind when none). */
   public Device convert(final List<File> files, final Object prepared) throws DeviceNotFoundException, IOException
   {
      if (files.isEmpty())
         throw new IOException("No sample file to make a " + label + " from");
      return builder.build(files, prepared instanceof DeviceKinds kind ? kind : defaultKind);
   }

   /** The device made from the files, of the handler's own kind. */
   public Device convert(final List<File> files) throws DeviceNotFoundException, IOException
   {
      return convert(files, null);
   }

   @Override
   public Object getValue()
   {
      return this;
   }

   /** Two handlers are one option only when they are the same handler. */
   @Override
   public boolean equals(final Object o)
   {
      return o == this;
   }

   @Override
   public int hashCode()
   {
      return System.identityHashCode(this);
   }

   @Override
   public String toString()
   {
      return label;
   }
}
