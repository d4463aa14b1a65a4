/*
 * Stand-in for a controller extension (a plug-in that the user installs in the product; none is installed here),
 * the script of VirtualControllerHardware's knobs and pads.
 */
package unnamed;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;
import com.drarovan.extension.controller.api.HardwareActionMatcher;
import com.drarovan.extension.controller.api.MidiIn;
import com.drarovan.flt.control_surface.proxy.ControllerHostProxy;
import com.drarovan.flt.control_surface.proxy.DeviceParameterProxy;
import com.drarovan.flt.control_surface.proxy.DeviceProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a controller extension: in the product a plug-in that the user installs and the program loads (no
 * extension is installed here); {@link #find} stands for that loader. It is the script of the knobs and pads of
 * {@link VirtualControllerHardware}, doing what such a script does: a cursor device whose name, sample and presets
 * it prints on its console (the program's log); its knobs set the cursor device's parameters
 * ({@link #KNOB_PARAMETERS}) and it prints their displayed values; its pads light while pressed, the lights sent
 * to the hardware as System Exclusive pad data at each flush.
 */
public final class VirtualControllerExtension extends ControllerExtensionDefinition {
   public static final String NAME = "Virtual Controller";
   /** The parameters of the cursor device that knob 1, 2, ... set. */
   static final String[] KNOB_PARAMETERS = {"play_start", "play_end"};
   static final int PAD_COUNT = 8;

   private final int hardwarePort;

   private VirtualControllerExtension(final int hardwarePort) {
      this.hardwarePort = hardwarePort;
   }

   /** The installed extension with the name, its hardware taking input at the loopback port (none: -1); or null. */
   public static ControllerExtensionDefinition find(final String name, final int hardwarePort) {
      return NAME.equals(name) ? new VirtualControllerExtension(hardwarePort) : null;
   }

   @Override
   public String getName() {
      return NAME;
   }

   @Override
   public String getHardwareVendor() {
      return "Stand-in";
   }

   @Override
   public String getHardwareModel() {
      return "Virtual knobs and pads";
   }

   @Override
   public String getVersion() {
      return "1.0";
   }

   @Override
   public String getAuthor() {
      return "Drarovan Studio";
   }

   @Override
   public UUID getId() {
      return UUID.nameUUIDFromBytes(NAME.getBytes());
   }

   @Override
   public int getRequiredAPIVersion() {
      return 1;
   }

   @Override
   public int getNumMidiInPorts() {
      return 1;
   }

   @Override
   public int getNumMidiOutPorts() {
      return 1;
   }

   @Override
   public void listAutoDetectionMidiPortNames(final AutoDetectionMidiPortNamesList list, final PlatformType platformType) {
      list.add(new String[]{getHardwareModel()}, new String[]{getHardwareModel()});
   }

   @Override
   public ControllerExtension createInstance(final ControllerHost host) {
      return new Script(this, (ControllerHostProxy) host);
   }

   /** A pad's note on or note off, as a hardware action matched on the MIDI input: arguments port, status, note. */
   private static final class PadAction extends MidiInActionBase {
      PadAction() {
         super("pad");
      }

      @Override
      protected HardwareActionMatcher createMidiMatcher(final MidiIn midiIn, final Object[] args) {
         return midiIn.createActionMatcher((Integer) args[1], (Integer) args[2]);
      }
   }

   private static final class Script extends ControllerExtension {
      private final ControllerHostProxy host;
      private final VirtualControllerHardware hardware;
      private final int hardwarePort;
      private final List<DeviceParameterProxy> knobs = new ArrayList<>();
      private final List<HardwareActionMatcher[]> pads = new ArrayList<>();
      private final List<BooleanHardwareValue> padLights = new ArrayList<>();
      private DirectParameterValueDisplayObserver shownValues;
      private boolean knobParametersShown;

      Script(final VirtualControllerExtension definition, final ControllerHostProxy host) {
         super(definition, host);
         this.host = host;
         this.hardware = new VirtualControllerHardware(definition.getHardwareModel(), host.getMidiInPort(0));
         this.hardwarePort = definition.hardwarePort;
      }

      @Override
      public void init() {
         final DeviceProxy cursor = host.createCursorDevice();
         cursor.name().addValueObserver(name -> host.println("Device: " + name));
         cursor.sampleName().addValueObserver(name -> host.println("Sample: " + name));
         cursor.addPresetNamesObserver(names -> host.println("Presets: " + String.join(", ", names)));
         shownValues = cursor.addDirectParameterValueDisplayObserver(12, (id, value) -> {
            host.println(id + ": " + value);
            knobParametersShown = !value.isEmpty();
         });
         shownValues.setObservedParameterIds(KNOB_PARAMETERS);
         for (final String id : KNOB_PARAMETERS) {
            knobs.add(new DeviceParameterProxy(cursor, id));
         }
         final MidiIn in = host.getMidiInPort(0);
         final PadAction padAction = new PadAction();
         for (int i = 0; i < PAD_COUNT; ++i) {
            final int pad = i;
            final int note = VirtualControllerHardware.FIRST_PAD_NOTE + i;
            pads.add(new HardwareActionMatcher[]{padAction.matchAction(new Object[]{in, 0x90, note}),
               padAction.matchAction(new Object[]{in, 0x80, note})});
            final BooleanHardwareValue light = new BooleanHardwareValue(host.getControlSurface());
            light.onUpdateHardware(on -> hardware.commands().sendPadData(0, new PadData(pad, (Boolean) on ? 127 : 0)));
            padLights.add(light);
         }
         in.setMidiCallback(this::onMidi);
         in.setSysexCallback(hex -> host.println("Sysex from the hardware: " + hex));
         hardware.commands().sendMode(SysexMode.HOSTED);
         if (hardwarePort > 0) {
            try {
               hardware.listen(hardwarePort);
               host.println("Hardware controls at 127.0.0.1:" + hardwarePort);
            } catch (final IOException e) {
               host.errorln("Cannot take hardware input at port " + hardwarePort + ": " + e.getMessage());
            }
         }
      }

      private void onMidi(final int status, final int data1, final int data2) {
         final int knob = data1 - VirtualControllerHardware.FIRST_KNOB_CC;
         // a knob works on a cursor device that has the knobs' parameters (whose values it was shown)
         if ((status & 0xF0) == 0xB0 && knob >= 0 && knob < knobs.size() && knobParametersShown) {
            knobs.get(knob).set(data2 / 127.0, knob);
            shownValues.setObservedParameterIds(KNOB_PARAMETERS);
         }
         for (int i = 0; i < pads.size(); ++i) {
            if (pads.get(i)[0].matches(status, data1, data2)) {
               padLights.get(i).setValue(data2 > 0);
            } else if (pads.get(i)[1].matches(status, data1, data2)) {
               padLights.get(i).setValue(false);
            }
         }
      }

      @Override
      public void flush() {
         padLights.forEach(BooleanHardwareValue::flush);
      }

      @Override
      public void exit() {
         try {
            hardware.close();
         } catch (final IOException e) {
            host.errorln("Cannot close the hardware input: " + e.getMessage());
         }
      }
   }
}
