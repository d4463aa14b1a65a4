/*
 * A parameter marker with a settable integer index and an IntegerParameter returned by getSource.
 */
package unnamed;

import com.drarovan.ramona.core.IntegerParameter;

public interface IndexedSource extends ParameterMarker
{
    int getIndex();
    
    void setIndex(final int index);
    
    IntegerParameter getSource();
}
