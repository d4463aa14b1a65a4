/*
 * Ties a non-empty sample name to the file it refers to. The constructor checks both only when
 * assertions are enabled.
 */
package unnamed;

public class SampleFileRef
{
	public SampleFileRef(String name, CursorData fileRef)
	{
		assert Logger.check(name != null);
		assert Logger.check(!name.isEmpty());
		assert Logger.check(fileRef != null);
		this.name = name;
		this.file = fileRef;
	}

	public String getName()
	{
		return this.name;
	}

	public CursorData getFile()
	{
		return this.file;
	}

	private final String name;
	private CursorData file;

}
