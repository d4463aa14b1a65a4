/*
 * Converts a sampler that holds a sliced sample into a drum machine with one pad per slice. Both
 * the applicability check and the conversion look up the source's SAMPLE component and require its
 * resource to be sliced. For each slice, a new named sampler is created over the slice's sample
 * range. Its zone parameter modulations are folded into fixed values, and it becomes the only
 * device in the chain of a pad keyed upward from the root key.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.ModulatedParameter;
import com.drarovan.flt.document.core.master.device.Modulation;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.flt.document.core.master.device.SamplerDevices;
import com.drarovan.flt.packaging.core.DeviceDefinitions;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Assertions;
import unnamed.DocumentContext;
import unnamed.DrumMachines;
import unnamed.DrumPads;
import unnamed.ObjectContext;
import unnamed.Slice;
import unnamed.SamplerResourceEditor;
import unnamed.SlicedSampleResource2;

public class ConvertToDrumMachine extends DeviceConversion {

    ConvertToDrumMachine() {
        super("Convert to Drum Machine", DeviceDefinitions.SAMPLER, DeviceDefinitions.DRUM_MACHINE);
    }

    @Override
    public boolean isApplicable(DeviceNode source) {
        try {
            SamplerResourceEditor editor = (SamplerResourceEditor) findComponent(source, "SAMPLE", SamplerResourceEditor.class);
            if (editor == null || !(editor.getResource() instanceof SlicedSampleResource2)) {
                return false;
            }
            return true;
        } catch (ConversionException e) {
            Assertions.LOG.warn("SamplerComponent not present", e);
            return false;
        }
    }

    // Removes the modulations of the matching parameter and adds d times each modulation amount to its source value.
    private void scaleParams(final ModulatedParameter parameter, String str, final double d) {
        if (parameter.getName().equals(str)) {
            // Sources and amounts are copied out before clearModulations runs, so they are still
            // available once the list has been cleared.
            ArrayList arrayList = new ArrayList();
            for (Modulation modulation : (List<Modulation>) parameter.getModulations()) {
                arrayList.add(new ScaledParam(modulation.getSource(), modulation.getAmount()));
            }
            parameter.clearModulations();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ScaledParam scaledParam = (ScaledParam) it.next();
                ObjectContext value = scaledParam.source.resolveTarget();
                assert Assertions.check(value != null);
                // Only range-valued sources are adjusted. For example, a source at 0.2 with amount
                // 0.5 and d = 0.4 becomes 0.2 + 0.4 × 0.5 = 0.4.
                if (value instanceof unnamed.RangeValue p) {
                    p.setValue(p.getValue() + (d * scaledParam.amount));
                }
            }
        }
    }

    @Override
    protected void convert() {
        try {
            SamplerResourceEditor samplerResourceEditor = (SamplerResourceEditor) findSourceComponent("SAMPLE", SamplerResourceEditor.class);
            if (samplerResourceEditor.getResource() instanceof SlicedSampleResource2 slicedSampleResource) {
                DocumentContext documentContext = samplerResourceEditor.getOwner().getDocument();
                DrumPads pads = DrumMachines.getPads((DrumMachine) getTargetDevice());
                // Pads are keyed one after another from the root key: with root key 36, the first
                // slice goes to pad 36 and the third to pad 38.
                int key = slicedSampleResource.getRootKey();
                // A 1-based counter that builds the names "Slice 1", "Slice 2" and so on.
                int i = 1;
                for (Slice slice : (List<Slice>) slicedSampleResource.getSlices()) {
                    String str = "Slice " + i;
                    double zoneParam1 = slice.getZoneParameter1();
                    final double zoneParam2 = slice.getZoneParameter2();
                    final double zoneParam3 = slice.getZoneParameter3();
                    DeviceNode sampler = SamplerDevices.createNamedSamplerWithSample(documentContext, str, slice.getSample().getDataStream().getLocation(), slice.getPosition(), slice.getEnd(), false);
                    // Every modulated parameter of the new sampler is passed to scaleParams once
                    // for each zone parameter, and each call acts only when the parameter's name
                    // matches.
                    for (MetadataHolder next : (List<MetadataHolder>) sampler.getRoot().findObjects("")) {
                        if (next instanceof ModulatedParameter) {
                            scaleParams((ModulatedParameter) next, "ZONEPARAM_1", zoneParam1);
                            scaleParams((ModulatedParameter) next, "ZONEPARAM_2", zoneParam2);
                            scaleParams((ModulatedParameter) next, "ZONEPARAM_3", zoneParam3);
                        }
                    }
                    sampler.setName(str);
                    NestedChainSend pad = pads.getPad(key);
                    // An existing pad on this key is reused with its chain cleared, and otherwise
                    // a new pad is created, so the pad's chain is empty either way before the
                    // sampler is inserted.
                    if (pad == null) {
                        pad = NestedChainSend.create(key);
                        pads.addPad(pad);
                    } else {
                        pad.getChain().clear();
                    }
                    assert Assertions.check(pad != null);
                    assert Assertions.check(pad.getChain().size() == 0);
                    assert Assertions.check(pad.getKey() == key);
                    pad.getChain().insert(sampler, 0, false, null);
                    key++;
                    i++;
                }
            }
        } catch (ConversionException e) {
            Assertions.LOG.warn("Conversion error", e);
        }
    }
}
