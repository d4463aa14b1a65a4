/*
 * Records a change to a named attribute that holds an array of 64-bit integers, and gives the
 * shared change base the long-array encoding and the CHANGE_INT64_ARRAY_ATTRIBUTE tag.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

public class LongArrayAttribute extends AttributeChange
{

    public LongArrayAttribute(String name, long[] oldValue, long[] newValue)
    {
        super(name, oldValue, newValue);
    }

    public LongArrayAttribute(final BinaryInput input, final ObjectMapper mapper) throws IOException
    {
        super(input, mapper);
    }

    protected long[] readLongArray(final BinaryInput input, final ObjectMapper ctx) throws IOException
    {
        return input.readLongArray();
    }

    protected void writeLongArray(final BinaryOutput output, final long[] value) throws IOException
    {
        // The array is written with one BinaryOutput call, and readLongArray reads it back with
        // the matching BinaryInput call, so the two must stay paired.
        output.writeLongArray(value);
    }

    @Override
    public ChangeType getChangeType()
    {
        return ChangeType.CHANGE_INT64_ARRAY_ATTRIBUTE;
    }

    @Override
    protected void writeValue(BinaryOutput output, Object value) throws IOException
    {
        // The cast throws ClassCastException unless the base passes a long array.
        writeLongArray(output, (long[]) value);
    }

    @Override
    protected Object readValue(BinaryInput input, ObjectMapper ctx) throws IOException
    {
        return readLongArray(input, ctx);
    }

}
