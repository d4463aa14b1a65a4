/*
 * Holds one automation point: its time and a boxed Integer, Double or Boolean value chosen by the
 * event element type.
 */
package com.drarovan.extensions.importer.als.elements;

public class AutomationEnvelope$Event
{
    public double getTime()
    {
        return time;
    }
    
    final double time;
    final Object value;
    
    AutomationEnvelope$Event(AutomationEnvelope envelope, double time, Object value)
    {
        this.time = time;
        this.value = value;
    }
}
