package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.NestedChainSend;

/**
 * The ways of making devices from several dropped sample files ({@link BaseOperation#DEFAULT} and its
 * alternatives): one instrument that plays all of them, one instrument for each, or a drum machine with a pad for
 * each (from the first drum key on).
 */
abstract class SampleFilesOperation extends BaseOperation
{
   /** The key of a drum machine's first pad (C1). */
   static final int FIRST_DRUM_KEY = 36;

   private final String label;

   SampleFilesOperation(final Modifier modifier, final String label)
   {
      super(modifier);
      this.label = label;
   }

   /** An instrument that plays the sample of the stream. */
   static SampleInstrumentDevice instrumentOf(final DataStream stream) throws IOException
   {
      final SampleInstrumentDevice device = SampleInstrumentDevice.create(DeviceKinds.INSTRUMENT);
      device.addSample(stream);
      return device;
   }

   @Override
   public String toString()
   {
      return label;
   }

   /** One instrument with the samples of all the files, in their order. */
   static final class Multisample extends SampleFilesOperation
   {
      Multisample(final Modifier modifier)
      {
         super(modifier, "multisample_instrument");
      }

      @Override
      public DeviceResult read(final DataStream[] streams) throws IOException
      {
         final SampleInstrumentDevice device = SampleInstrumentDevice.create(DeviceKinds.INSTRUMENT);
         for (final DataStream stream : streams)
            device.addSample(stream);
         return new DeviceResult(device);
      }
   }

   /** An instrument for each file, in the order of the files. */
   static final class Separate extends SampleFilesOperation
   {
      Separate(final Modifier modifier)
      {
         super(modifier, "instrument_per_sample");
      }

      @Override
      public DeviceResult read(final DataStream[] streams) throws IOException
      {
         final List<DeviceModel> devices = new ArrayList<>(streams.length);
         for (final DataStream stream : streams)
            devices.add(instrumentOf(stream));
         return new DeviceResult(devices, null);
      }
   }

   /** A drum machine with a pad for each file, each pad playing an instrument with the file's sample. */
   static final class DrumKit extends SampleFilesOperation
   {
      DrumKit(final Modifier modifier)
      {
         super(modifier, "drum_machine");
      }

      @Override
      public DeviceResult read(final DataStream[] streams) throws IOException
      {
         final DrumMachine machine = DrumMachine.create();
         int key = FIRST_DRUM_KEY;
         for (final DataStream stream : streams)
         {
            final NestedChainSend pad = NestedChainSend.create(key++);
            machine.getDrumPads().addPad(pad);
            pad.getChain().insert(instrumentOf(stream), 0, false, null);
         }
         return new DeviceResult(machine);
      }
   }
}
