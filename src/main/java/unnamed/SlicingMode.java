/*
 * Lists the slicing modes of a sliced sample, each pairing a numeric id with the lowercase name
 * returned by getName. Ids do not follow declaration order: ONSETS is 0 and EQUAL_DIVISION is 3.
 * All constants report the same size and path, and each gets its descriptor through setHost.
 */
package unnamed;

import com.drarovan.ramona.core.EnumItem;

public enum SlicingMode implements EnumItem
{

	EQUAL_DIVISION(3, "equal_division"),
	BEAT_DIVISION(2, "beat_division"),
	ONSETS(0, "onsets"),
	PITCH(1, "pitch"),
	MANUAL(4, "manual");

	private final int divisionValue;
	private final String label;
	private EnumDescriptor host;

	private SlicingMode(int divisionValue, String label)
	{
		assert label != null;
		assert !label.isEmpty();

		this.divisionValue = divisionValue;
		this.label = label;
	}

	@Override
	public int getId()
	{
		return divisionValue;
	}

	@Override
	public String getName()
	{
		return label;
	}

	@Override
	public int getSize()
	{
		return 5206;
	}

	@Override
	public String getPath()
	{
		return "float_core.sliced_sample_slicing_mode";
	}

	@Override
	public EnumDescriptor getDescriptor()
	{
		return host;
	}

	public void setHost(EnumDescriptor h)
	{
		assert h != null;
		// A host can be attached only once, and a second call trips this assertion when assertions
		// run; until the first call, getDescriptor returns null.
		assert host == null;

		this.host = h;
	}

}
