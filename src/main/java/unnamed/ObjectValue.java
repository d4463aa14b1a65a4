/*
 * Encodes an object reference as an int tag, the ordinal of an ObjectValueType, followed by a
 * type-specific body. fromObject emits an id reference when the mapper already knows the object
 * and an embedded value otherwise. read and skip look up the type by its tag and let that type
 * consume the body, while a null reference is written as the NULL_OBJECT tag alone. Because tags
 * are ordinals, reordering the ObjectValueType constants changes the stored format.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;

/**
 * A normal or null object reference.
 */
abstract class ObjectValue
{
	public static ObjectValue fromObject(final com.drarovan.ramona.core.CoreObject obj, final ObjectMapper mapper)
	{
		// These checks run only when assertions are enabled.
		assert Assert.check(obj != null);
		assert Assert.check(mapper != null);

		final com.drarovan.ramona.core.CoreObject existingObj = mapper.findMapped(obj);
		if (existingObj != null)
		{
			final String objID = mapper.getMappedId(obj.getId(), existingObj);
			return new ObjectIdValue(objID);
		}
		return new EmbeddedObjectValue(obj, mapper);
	}

	public static ObjectValue read(final BinaryInput input, final ObjectMapper mapper) throws IOException
	{
		final int objectType = input.readInt();
		final ObjectValueType[] allTypes = ObjectValueType.values();
		// Out-of-range tags, negative ones included, become an IOException instead of an array
		// index error.
		if (objectType < 0 || objectType >= allTypes.length)
		{
			throw new IOException("Unknown object value type id: " + objectType);
		}
		return allTypes[objectType].read(input, mapper);
	}

	public static void skip(final BinaryInput input, final ObjectMapper mapper) throws IOException
	{
		final int objectType = input.readInt();
		final ObjectValueType[] allTypes = ObjectValueType.values();
		if (objectType < 0 || objectType >= allTypes.length)
		{
			throw new IOException("Unknown object value type id: " + objectType);
		}
		allTypes[objectType].skip(input, mapper);
	}

	public static void writeObject(final BinaryOutput output, final ObjectValue value, final ObjectMapper mapper)
			throws IOException
	{
		if (value == null)
		{
			output.writeInt(ObjectValueType.NULL_OBJECT.ordinal());
		}
		else
		{
			value.write(output, mapper);
		}
	}

	protected ObjectValue()
	{
	}

	protected ObjectValue(InputStream in, ObjectMapper mapper)
	{
		assert Assert.check(mapper.isOpen());
	}

	public final void write(final BinaryOutput output, final ObjectMapper mapper) throws IOException
	{
		assert Assert.check(mapper.isOpen());
		// The tag goes first so that read can choose the type before the body. writeBody must
		// write exactly what that type's read and skip consume.
		output.writeInt(getType().ordinal());
		writeBody(output, mapper);
	}

	public abstract com.drarovan.ramona.core.CoreObject readObject(ObjectMapper mapper) throws ObjectResolveException;

	protected abstract void writeBody(final BinaryOutput output, final ObjectMapper mapper) throws IOException;

	public abstract ObjectValueType getType();

}
