/*
 * Mutable interval between two doubles that also collects distinct SpanEntry items in insertion
 * order and exposes them through a read-only view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Span
{
    public Span(double start, double end)
    {
        this.start = start;
        this.end = end;
    }
    
    public double getStart()
    {
        return this.start;
    }
    
    public void setStart(double start)
    {
        this.start = start;
    }
    
    public double getEnd()
    {
        return this.end;
    }
    
    public void setEnd(double end)
    {
        this.end = end;
    }
    
    public double getLength()
    {
        // No ordering is enforced, so the length can be negative: start 2.0 and end 5.5 give 3.5,
        // while the reverse gives -3.5.
        return this.end - this.start;
    }
    
    public List getItems()
    {
        // The view shows later additions but rejects changes, so addItem is the way to add
        // entries.
        return Collections.unmodifiableList(this.items);
    }
    
    public void addItem(SpanEntry item)
    {
        assert AssertUtil.check(item != null);
        // Null and duplicate items are rejected only when assertions are enabled; otherwise the
        // item is appended anyway.
        assert AssertUtil.check(!this.items.contains(item));
        
        this.items.add(item);
    }
    
    private double start;
    private double end;
    private final List items = new ArrayList();
}
