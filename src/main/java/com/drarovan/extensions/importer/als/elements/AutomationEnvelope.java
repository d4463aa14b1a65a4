/*
 * Gathers one automation envelope's target id and its time-stamped events while parsing. finish
 * sorts the events by time and schedules applyToTarget for the APPLY_ENVELOPES phase. At that
 * point the context looks up the target registered under the pointee id and hands it this
 * envelope, which the target reads back through forEachEvent.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import org.xml.sax.Attributes;

import com.drarovan.extensions.importer.als.elements.AutomationTarget;
import unnamed.ImportContext;
import unnamed.ImportPhase;

public class AutomationEnvelope extends XmlElement
{
    public AutomationEnvelope(ImportContext parent)
    {
        super(parent);
    }
    
    @Override
    public void handleElement(String qualifiedName, Attributes attributes) throws IOException
    {
        super.handleElement(qualifiedName, attributes);
        
        if (qualifiedName.equalsIgnoreCase("EnvelopeTarget/PointeeId"))
        {
            this.pointeeId = getIntAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("Automation/Events/EnumEvent"))
        {
            // Each event kind boxes its value differently; valueType records the kind of the last
            // event read.
            events.add(new AutomationEnvelope$Event(this, getTimeAttribute(attributes, "Time"),
                getIntAttribute(attributes, "Value")));
            this.valueType = Integer.class;
        }
        else if (qualifiedName.equalsIgnoreCase("Automation/Events/FloatEvent"))
        {
            events.add(new AutomationEnvelope$Event(this, getTimeAttribute(attributes, "Time"),
                getDoubleAttribute(attributes, "Value")));
            this.valueType = Double.class;
        }
        else if (qualifiedName.equalsIgnoreCase("Automation/Events/BoolEvent"))
        {
            events.add(new AutomationEnvelope$Event(this, getTimeAttribute(attributes, "Time"),
                getBooleanAttribute(attributes, "Value")));
            this.valueType = Boolean.class;
        }
    }
    
    @Override
    public void finish() throws IOException
    {
        super.finish();
        // Because the events are sorted here, forEachEvent yields them in time order once finish
        // has run.
        this.events.sort(Comparator.comparing(AutomationEnvelope$Event::getTime));
        schedule(this::applyToTarget, ImportPhase.APPLY_ENVELOPES);
    }
    
    public void forEachEvent(Consumer action, Class clazz)
    {
        for (AutomationEnvelope$Event event : (List<AutomationEnvelope$Event>)events)
        {
            action.accept(event);
        }
    }
    
    public void applyToTarget()
    {
        AutomationTarget target = getContext().getAutomationTarget(pointeeId);
        // An id with no registered target is ignored without any message.
        if (target != null)
        {
            target.applyEnvelope(this);
        }
    }
    
    Class valueType;
    /**
     * Stays 0 if no PointeeId element is read.
     */
    protected int pointeeId;
    protected List events = new ArrayList();
    
}
