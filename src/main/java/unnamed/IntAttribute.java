/*
 * Records a change to a named attribute that holds a 32-bit integer, with its old and new values,
 * and gives the shared change base the int encoding and the CHANGE_INT32_ATTRIBUTE type tag.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

public class IntAttribute extends AttributeChange
{

	/**
	 * Create update IntAttribute.
	 *
	 * @param oldValue
	 *            Previous value
	 * @param newValue
	 *            New incoming value.
	 */
	public IntAttribute(final String name, final Integer oldValue, final Integer newValue)
	{
		super(name, oldValue, newValue);
	}

	public IntAttribute(final BinaryInput input, final ObjectMapper mapper) throws IOException
	{
		super(input, mapper);
	}

	protected Integer readInt(final BinaryInput input, final ObjectMapper ctx) throws IOException
	{
		return input.readInt();
	}

	protected void writeInt(final BinaryOutput output, final Integer value) throws IOException
	{
		// Unboxing a null value throws NullPointerException, so only non-null Integer values can
		// be written.
		output.writeInt(value.intValue());
	}

	@Override
	public ChangeType getChangeType()
	{
		return ChangeType.CHANGE_INT32_ATTRIBUTE;
	}

	@Override
	protected void writeValue(BinaryOutput output, Object value) throws IOException
	{
		// The cast throws ClassCastException if the base passes anything other than an Integer.
		writeInt(output, (Integer) value);
	}

	@Override
	protected Object readValue(BinaryInput input, ObjectMapper ctx) throws IOException
	{
		return readInt(input, ctx);
	}
}
