/*
 * Registers one type, named "drum_pads_target", whose values are DrumPadTargetList objects. It is
 * multi-valued, optional, and written under the element name "targets". getDefaultValue returns
 * DrumPadTargetList.defaultInstance(), while createValue builds a new list on each call.
 */
package unnamed;

import java.util.List;

public class DrumPadsTarget extends RegisteredType {
    public static final DrumPadsTarget INSTANCE = new DrumPadsTarget();

    /**
     * The constructor is private, so INSTANCE is the only object this class creates.
     */
    private DrumPadsTarget() {
        super("drum_pads_target", 0xFFC);
    }

    @Override
    public void initializeFields() {
        // Only the base field set is added; this type contributes no fields of its own.
        this.addFields(RegisteredType.BASE_FIELDS);
    }

    @Override
    protected void addFields(List curves) {
        super.addFields(curves);
    }

    @Override
    public void finishFields() {
        super.finishFields();
    }

    @Override
    public Class getValueClass() {
        return DrumPadTargetList.class;
    }

    protected DrumPadTargetList createDefaultTarget() {
        return new DrumPadTargetList();
    }

    @Override
    public boolean isMultiValued() {
        return true;
    }

    public DrumPadTargetList getTargetData() {
        // Unlike createDefaultTarget, this creates no new list; it hands back whatever
        // defaultInstance() returns.
        return DrumPadTargetList.defaultInstance();
    }

    @Override
    public boolean isMandatory() {
        return false;
    }

    @Override
    public String getElementName() {
        return "targets";
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getDefaultValue() {
        return getTargetData();
    }

    @Override
    protected com.drarovan.ramona.core.MetadataHolder createValue() {
        return createDefaultTarget();
    }
}
