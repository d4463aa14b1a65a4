/*
 * Converts an array of data streams into one ConversionResult, one stream at a time in array
 * order. Streams go through convertWith when an extra argument is given and through convert when
 * it is not; subclasses implement both.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

import java.io.IOException;
import java.util.ArrayList;

abstract class BatchConverter extends ConverterBase
{
    BatchConverter( Modifier p_Modifier )
    {
        super( p_Modifier );
    }

    @Override
    public final ConversionResult convertAllWith( DataStream[] p_DataStreams, Object p_Arg ) throws DeviceNotFoundException,
        IOException
    {
        // Results keep the input order. An empty array gives an empty result, a null array throws
        // NullPointerException, and an exception from any stream ends the batch with no partial
        // result.
        final ArrayList convertedStreams = new ArrayList( p_DataStreams.length );
        for( final DataStream dataStream : p_DataStreams )
            convertedStreams.add( convertWith( dataStream, p_Arg ) );

        return new ConversionResult( convertedStreams );
    }

    @Override
    public final ConversionResult convertAll( DataStream[] p_DataStreams ) throws DeviceNotFoundException, IOException
    {
        final ArrayList convertedStreams = new ArrayList( p_DataStreams.length );
        for( final DataStream dataStream : p_DataStreams )
            convertedStreams.add( convert( dataStream ) );

        return new ConversionResult( convertedStreams );
    }

    /**
     * Both batch methods are final, so subclasses change behaviour only through these per-stream
     * conversions.
     */
    public abstract com.drarovan.flt.document.core.master.device.DeviceData convertWith( DataStream p_DataStream, Object p_Arg )
        throws DeviceNotFoundException, IOException;

    protected abstract com.drarovan.flt.document.core.master.device.DeviceData convert( DataStream p_DataStream )
        throws DeviceNotFoundException, IOException;

}
