/*
 * Describes value event sequences as a subtype of the sequence widget type, through a shared
 * instance whose state objects are ValueEventSequence. It adds no properties of its own. The
 * protected constructor lets subclass types pass their own name and id.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

public class ValueEventSequenceWidget extends SequenceWidgetType
{
    public static final ValueEventSequenceWidget INSTANCE = new ValueEventSequenceWidget();

    private ValueEventSequenceWidget()
    {
        super("value_event_sequence_widget", 2770);
    }

    protected ValueEventSequenceWidget(String qualifiedName, int typeId)
    {
        super(qualifiedName, typeId);
    }

    @Override
    public void initSuperType()
    {
        // The supertype is always SequenceWidgetType.INSTANCE, even for subclasses built through
        // the protected constructor, unless they override this method.
        setSuperType(SequenceWidgetType.INSTANCE);
    }

    @Override
    protected void collectProperties(List properties)
    {
        super.collectProperties(properties);
    }

    @Override
    public void initialize()
    {
        super.initialize();
    }

    @Override
    public Class getInstanceClass()
    {
        return ValueEventSequence.class;
    }

    @Override
    public String getPackagePath()
    {
        return "core/timeline";
    }
}
