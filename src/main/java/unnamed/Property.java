package unnamed;

import com.drarovan.ramona.core.Parameter;

/**
 * A property of a widget that another object holds (bound to the widget by name, see
 * {@link AbstractWidget2#findProperty(String)}): setting the widget's state sets the property when it is settable.
 */
public interface Property extends Parameter
{
   /** Whether the property may be set (else it is only shown). */
   boolean isSettable();
}
