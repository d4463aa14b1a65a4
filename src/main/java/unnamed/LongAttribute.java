/*
 * Records a change to a named attribute that holds a 64-bit integer, and gives the shared change
 * base the long encoding and the CHANGE_INT64_ATTRIBUTE type tag.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

public class LongAttribute extends AttributeChange
{

    public LongAttribute(String name, Long oldValue, Long newValue)
    {
        super(name, oldValue, newValue);
    }

    public LongAttribute(final BinaryInput input, final ObjectMapper mapper) throws IOException
    {
        super(input, mapper);
    }

    protected Long readLong(final BinaryInput input, final ObjectMapper ctx) throws IOException
    {
        return input.readLong();
    }

    protected void writeLong(final BinaryOutput output, final Long value) throws IOException
    {
        // Unboxing a null value throws NullPointerException, so only non-null Long values can be
        // written.
        output.writeLong(value.longValue());
    }

    @Override
    public ChangeType getChangeType()
    {
        return ChangeType.CHANGE_INT64_ATTRIBUTE;
    }


    @Override
    protected void writeValue(BinaryOutput output, Object value) throws IOException
    {
        writeLong(output, (Long) value);
    }

    @Override
    protected Object readValue(BinaryInput input, ObjectMapper ctx) throws IOException
    {
        // Returns a boxed Long so that it fits the Object-typed readValue contract.
        return readLong(input, ctx);
    }
}
