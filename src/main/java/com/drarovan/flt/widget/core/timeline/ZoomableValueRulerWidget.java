/*
 * Defines a singleton ruler widget type that adds three double properties to the base ruler: dips
 * per value, pixels per value and scroll position. Each property has a lazily created
 * DoubleDescriptor in a static field. Its id (8922, 8923, 8924) selects the matching case in the
 * accessor switches. setValue writes RulerModel fields directly, while the other accessors call
 * RulerModel methods. Id 7604 is also handled in getValue, applyValue and both string methods. Any
 * unmatched id falls through to RulerWidgetBase. The ChildWindow and MetadataTarget overloads cast
 * to RulerModel and forward.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.Invariants;
import unnamed.DoubleDescriptor;
import unnamed.AbstractWidget2;
import unnamed.ChildWindow;
import unnamed.RulerWidgetBase;
import unnamed.ValueListener;

public class ZoomableValueRulerWidget extends RulerWidgetBase
{
    /**
     * The single instance; each descriptor names it as its owner when it is built.
     */
    public static final ZoomableValueRulerWidget INSTANCE = new ZoomableValueRulerWidget();
    /**
     * These three fields are static, so all callers share one descriptor per property, and each
     * stays null until its getter first runs.
     */
    private static DoubleDescriptor dipsPerValue = null;
    private static DoubleDescriptor pixelsPerValue = null;
    private static DoubleDescriptor scrollPosition = null;

    private ZoomableValueRulerWidget()
    {
        super("zoomable_value_ruler_widget", 5167);
    }

    public void addDefaultChildren()
    {
        addChildren(RulerWidgetBase.DEFAULT_RULER_CHILDREN);
    }

    protected void addChildren(final List list)
    {
        // The base ruler children come first, then the three descriptors in the order dips,
        // pixels, scroll, which fixes their positions in the list.
        super.addChildren(list);
        addChild(getDipsPerValue(), list);
        addChild(getPixelsPerValue(), list);
        addChild(getScrollPosition(), list);
    }

    public void initializeChildren()
    {
        super.initializeChildren();
    }

    public Class getModelClass()
    {
        return RulerModel.class;
    }

    /**
     * Each call makes a new RulerModel; createWidgetCore and createModelCore both return it.
     */
    protected RulerModel createWidget()
    {
        return new RulerModel();
    }

    public String getCategory()
    {
        return "core/timeline";
    }

    public DoubleDescriptor getDipsPerValue()
    {
        // Built on the first request with a default of 10.0; later calls reuse the same
        // descriptor.
        if(dipsPerValue == null)
            dipsPerValue = new DoubleDescriptor("dips_per_value", 8922, INSTANCE, 10D, 394, null, null);
        assert Invariants.check(dipsPerValue != null);
        return dipsPerValue;
    }

    public DoubleDescriptor getPixelsPerValue()
    {
        // Uses the same default of 10.0 as dips per value, under id 8923.
        if(pixelsPerValue == null)
            pixelsPerValue = new DoubleDescriptor("pixels_per_value", 8923, INSTANCE, 10D, 394, null, null);
        assert Invariants.check(pixelsPerValue != null);
        return pixelsPerValue;
    }

    public DoubleDescriptor getScrollPosition()
    {
        // Scroll position starts at 0.0.
        if(scrollPosition == null)
            scrollPosition = new DoubleDescriptor("scroll_position", 8924, INSTANCE, 0.0D, 394, null, null);
        assert Invariants.check(scrollPosition != null);
        return scrollPosition;
    }

    /**
     * Unlike applyValue, this assigns the model's fields directly instead of going through its
     * setters. Id 7604 has no case here and goes to the base.
     */
    protected void setValue(final com.drarovan.flt.widget.core.timeline.RulerModel state, final int mofId, final double value)
    {
        assert Invariants.check(state != null);
        // Zero is never a valid id. With assertions off, the switch still runs and zero lands in
        // the default branch.
        assert Invariants.check(mofId != 0);
        switch(mofId)
        {
        default:
            super.setValue(state, mofId, value);
            break;

        case 8922: 
            state.dipsPerValue = value;
            break;

        case 8923: 
            state.pixelsPerValue = value;
            break;

        case 8924: 
            state.scrollPosition = value;
            break;

        }
    }

    /**
     * Reads through RulerModel getters. For example, id 8924 returns state.getScrollPosition(),
     * while an unknown id such as 9999 returns whatever super.getValue gives.
     */
    public double getValue(final com.drarovan.flt.widget.core.timeline.RulerModel state, final int mofId)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(mofId != 0);
        double value;
        switch(mofId)
        {
        default:
            value = super.getValue(state, mofId);
            break;

        // Id 7604 has no descriptor declared here, yet it is answered from state.getBaseValue()
        // instead of by the parent.
        case 7604: 
            value = state.getBaseValue();
            break;

        case 8922: 
            value = state.getDipsPerValue();
            break;

        case 8923: 
            value = state.getPixelsPerValue();
            break;

        case 8924: 
            value = state.getScrollPosition();
            break;

        }
        return value;
    }

    /**
     * Goes through the RulerModel setters, so applyValue(state, 8923, 2.5) ends in
     * state.setPixelsPerValue(2.5).
     */
    public void applyValue(final com.drarovan.flt.widget.core.timeline.RulerModel state, final int mofId, final double value)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(mofId != 0);
        switch(mofId)
        {
        default:
            super.applyValue(state, mofId, value);
            break;

        case 7604: 
            state.setBaseValue(value);
            break;

        case 8922: 
            state.setDipsPerValue(value);
            break;

        case 8923: 
            state.setPixelsPerValue(value);
            break;

        case 8924: 
            state.setScrollPosition(value);
            break;

        }
    }

    /**
     * Stores a bound for each of the three properties. Id 7604 is not handled here and falls to
     * the base.
     */
    public void setBound(final com.drarovan.flt.widget.core.timeline.RulerModel state, final int mofId, final double value)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(mofId != 0);
        switch(mofId)
        {
        default:
            super.setBound(state, mofId, value);
            break;

        case 8922: 
            state.setDipsPerValueBound(value);
            break;

        case 8923: 
            state.setPixelsPerValueBound(value);
            break;

        case 8924: 
            state.setScrollPositionBound(value);
            break;

        }
    }

    /**
     * Hands the listener to the model's setter for that property. Ids other than 7604 and 8922 to
     * 8924 go to the parent.
     */
    public void setStringValue(final com.drarovan.flt.widget.core.timeline.RulerModel state, final int mofId, final ValueListener nameListener)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(mofId != 0);
        switch(mofId)
        {
        default:
            super.setStringValue(state, mofId, nameListener);
            break;

        case 7604: 
            state.setBaseStringValue(nameListener);
            break;

        case 8922: 
            state.setDipsPerValueStringValue(nameListener);
            break;

        case 8923: 
            state.setPixelsPerValueStringValue(nameListener);
            break;

        case 8924: 
            state.setScrollPositionStringValue(nameListener);
            break;

        }
    }

    /**
     * Mirrors setStringValue, but targets each property's string parameter instead of its string
     * value.
     */
    public void setStringParam(final com.drarovan.flt.widget.core.timeline.RulerModel state, final int mofId, final ValueListener nameListener)
    {
        assert Invariants.check(state != null);
        assert Invariants.check(mofId != 0);
        switch(mofId)
        {
        default:
            super.setStringParam(state, mofId, nameListener);
            break;

        case 7604: 
            state.setBaseStringParam(nameListener);
            break;

        case 8922: 
            state.setDipsPerValueStringParam(nameListener);
            break;

        case 8923: 
            state.setPixelsPerValueStringParam(nameListener);
            break;

        case 8924: 
            state.setScrollPositionStringParam(nameListener);
            break;

        }
    }

    protected AbstractWidget2 createWidgetCore()
    {
        return createWidget();
    }

    /**
     * These ChildWindow and MetadataTarget overloads only cast to RulerModel and forward, so
     * passing any other model type throws ClassCastException.
     */
    public void setStringParam(final ChildWindow state, final int mofId, final ValueListener nameListener)
    {
        setStringParam((RulerModel) state, mofId, nameListener);
    }

    public void setStringValue(final ChildWindow state, final int mofId, final ValueListener nameListener)
    {
        setStringValue((RulerModel) state, mofId, nameListener);
    }

    public void setBound(final ChildWindow state, final int mofId, final double value)
    {
        setBound((RulerModel) state, mofId, value);
    }

    public void applyValue(final ChildWindow state, final int mofId, final double value)
    {
        applyValue((RulerModel) state, mofId, value);
    }

    public double getValue(final ChildWindow state, final int mofId)
    {
        return getValue((RulerModel) state, mofId);
    }

    protected void setValue(final ChildWindow state, final int mofId, final double value)
    {
        setValue((RulerModel) state, mofId, value);
    }

    public void setTargetStringParam(final com.drarovan.ramona.core.MetadataTarget state, final int mofId, final ValueListener nameListener)
    {
        setStringParam((RulerModel) state, mofId, nameListener);
    }

    public void setTargetStringValue(final com.drarovan.ramona.core.MetadataTarget state, final int mofId, final ValueListener nameListener)
    {
        setStringValue((RulerModel) state, mofId, nameListener);
    }

    public void setBound(final com.drarovan.ramona.core.MetadataTarget state, final int mofId, final double value)
    {
        setBound((RulerModel) state, mofId, value);
    }

    public void applyValue(final com.drarovan.ramona.core.MetadataTarget state, final int mofId, final double value)
    {
        applyValue((RulerModel) state, mofId, value);
    }

    protected void setValue(final com.drarovan.ramona.core.MetadataTarget state, final int mofId, final double value)
    {
        setValue((RulerModel) state, mofId, value);
    }

    /**
     * After the cast, behaves exactly as getValue.
     */
    public double getTargetValue(final com.drarovan.ramona.core.MetadataTarget state, final int mofId)
    {
        return getValue((RulerModel) state, mofId);
    }

    /**
     * Like createWidgetCore, returns a new RulerModel on each call.
     */
    protected com.drarovan.ramona.core.MetadataHolder createModelCore()
    {
        return createWidget();
    }

}
