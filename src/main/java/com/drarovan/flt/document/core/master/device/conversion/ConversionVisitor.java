/*
 * Walks a source device's components and parameters and builds copies whose ids and values point
 * at the counterparts the converter has mapped on the target device. Each parameter hook first
 * asks the converter for a counterpart of the same kind. It then lets the superclass build the
 * node from the source parameter, and overwrites the node's id and value only when a counterpart
 * exists, so unmapped parameters keep their source id and value. Owners of the device's own
 * definition that have no counterpart are dropped. Modulation slots are handed back to the
 * converter, and references into the source device are rewritten to point into the target device.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.document.core.iface.DocumentObject;
import com.drarovan.flt.document.core.master.XmlFormatException;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.core.master.device.Modulation;
import com.drarovan.flt.document.core.master.device.TargetReference;

import java.io.IOException;

import unnamed.Assertions;
import unnamed.BooleanParameter;
import unnamed.BooleanValueNode;
import unnamed.ChoiceParameter;
import unnamed.ComponentHost;
import unnamed.ComponentKey;
import unnamed.DecimalValueNode;
import unnamed.IndexedValueNode;
import unnamed.IntegerParameter;
import unnamed.IntegerValueNode;
import unnamed.LookupContext;
import unnamed.ModulationData;
import unnamed.ObjectContext;
import unnamed.ParameterOwner;
import unnamed.RangeValue;
import unnamed.ReferenceNode;

class ConversionVisitor extends ComponentKey {
    /**
     * Supplies the source-to-target lookups, the per-kind value conversions and the source and
     * target devices that every hook relies on.
     */
    private final AbstractDeviceConverter converter;

    ConversionVisitor(DeviceModel device, AbstractDeviceConverter abstractDeviceConverter) {
        super(device, true);
        this.converter = abstractDeviceConverter;
    }

    /**
     * Returns the converter's counterpart only when it is an instance of cls. A counterpart of
     * another kind counts as no mapping: an integer parameter mapped to a choice parameter, for
     * example, yields null and stays unconverted.
     */
    private Object resolveAssignable(LookupContext lookupContext, Class<?> cls) {
        LookupContext mapped = this.converter.getMapped(lookupContext);
        if (mapped == null) {
            return null;
        }
        if (cls.isAssignableFrom(mapped.getClass())) {
            return mapped;
        }
        return null;
    }

    @Override
    protected DecimalValueNode convertDoubleParam(RangeValue rangeValue, double d) {
        RangeValue rangeValue2 = (RangeValue) resolveAssignable(rangeValue, RangeValue.class);
        // The node is built from the source parameter before the mapping is checked, so an
        // unmapped parameter still yields a node carrying its original id and value.
        DecimalValueNode node = super.convertDoubleParam(rangeValue, d);
        if (rangeValue2 != null) {
            // The converter gets both the source and the mapped parameter, so the new value can
            // depend on either one; the integer, choice and boolean hooks below follow the same
            // steps.
            double convertDecimal = this.converter.convertDecimal(d, rangeValue, rangeValue2);
            node.setId(rangeValue2.getId());
            node.setValue(convertDecimal);
        }
        return node;
    }

    @Override
    protected IntegerValueNode convertIntParam(IntegerParameter integerParameter, int i) {
        IntegerParameter integerParameter2 = (IntegerParameter) resolveAssignable(integerParameter, IntegerParameter.class);
        IntegerValueNode node = super.convertIntParam(integerParameter, i);
        if (integerParameter2 != null) {
            int convertInteger = this.converter.convertInteger(i, integerParameter, integerParameter2);
            node.setId(integerParameter2.getId());
            node.setValue(convertInteger);
        }
        return node;
    }

    @Override
    protected IndexedValueNode convertIndexParam(ChoiceParameter choiceParameter, int i) {
        ChoiceParameter choiceParameter2 = (ChoiceParameter) resolveAssignable(choiceParameter, ChoiceParameter.class);
        IndexedValueNode node = super.convertIndexParam(choiceParameter, i);
        if (choiceParameter2 != null) {
            int convertIndexed = this.converter.convertIndexed(i, choiceParameter, choiceParameter2);
            node.setId(choiceParameter2.getId());
            node.setValue(convertIndexed);
        }
        return node;
    }

    @Override
    protected BooleanValueNode convertFlagParam(BooleanParameter booleanParameter, boolean z) {
        BooleanParameter booleanParameter2 = (BooleanParameter) resolveAssignable(booleanParameter, BooleanParameter.class);
        BooleanValueNode node = super.convertFlagParam(booleanParameter, z);
        if (booleanParameter2 != null) {
            boolean convertBool = this.converter.convertBool(z, booleanParameter, booleanParameter2);
            node.setId(booleanParameter2.getId());
            node.setValue(convertBool);
        }
        return node;
    }

    @Override
    public ComponentHost convertParameterOwner(ParameterOwner parameterOwner) {
        // Owners whose definition differs from this device's definition are visited as they are,
        // with no mapping lookup and no id change.
        if (parameterOwner.getDefinition() != getDevice().getDefinition()) {
            return parameterOwner.accept(this);
        }
        ParameterOwner mappedOwner = (ParameterOwner) resolveAssignable((LookupContext) parameterOwner, ParameterOwner.class);
        // An owner of this device's definition with no counterpart on the target is dropped by
        // returning null rather than copied.
        if (mappedOwner == null) {
            return null;
        }
        ComponentHost host = parameterOwner.accept(this);
        // The visited subtree keeps its converted children but takes the mapped owner's id.
        host.setId(mappedOwner.getId());
        return host;
    }

    @Override
    public ModulationData convertSlot(Modulation modulation) {
        // Modulation slots are only expected on the source device the converter reads from; the
        // two asserts check both the visitor's device and the modulation's owner against it.
        assert Assertions.confirm(getDevice() == this.converter.getSourceDevice());
        assert Assertions.confirm(modulation.belongsTo(this.converter.getSourceDevice()));
        return this.converter.createAutomationMapping(modulation, this);
    }

    @Override
    public ReferenceNode convertSubtree(TargetReference reference, DeviceModel device) {
        // References whose owner sits on another device are copied unchanged.
        if (reference.getOwner().getDevice() != this.converter.getSourceDevice()) {
            return ReferenceNode.create(reference, device, this);
        }
        XmlFormatException path = reference.getPath();
        // When the converter has an index entry for this path, the path is remapped by the
        // converter and relocated onto the target device. An IOException while remapping is
        // logged, and the reference is dropped.
        if (this.converter.hasIndex((com.drarovan.flt.document.core.master.device.DeviceInstance) device, path)) {
            try {
                XmlFormatException remappedPath = (XmlFormatException) this.converter.remapTarget(path);
                ReferenceNode node = ReferenceNode.create(reference, device, this);
                node.setTarget(remappedPath.relocate(this.converter.getTargetDevice()));
                return node;
            } catch (IOException e) {
                Assertions.LOG.error(e);
                return null;
            }
        } else if (!path.refersTo(getDevice().getDefinition())) {
            return ReferenceNode.create(reference, device, this);
        } else {
            // Otherwise the path is resolved to its object, and the reference is kept only if that
            // object has a mapped component; a failure of either lookup drops the reference by
            // returning null.
            ObjectContext target = path.resolveTarget();
            if (target == null) {
                return null;
            }
            DocumentObject mappedObject = (DocumentObject) this.converter.findMappedComponent((LookupContext) target);
            if (mappedObject == null) {
                return null;
            }
            assert Assertions.confirm(this.converter.getMapped((LookupContext) mappedObject) != null);
            ReferenceNode node = ReferenceNode.create(reference, device, this);
            // The copied reference's target path is rewritten to point at the mapped object.
            node.setTarget(this.converter.remapPath(node.getTargetPath(), mappedObject));
            return node;
        }
    }
}
