/*
 * Pairs a changeable name with a PaintColor resource that has no setter and so keeps the value
 * given to the constructor.
 */
package unnamed;

public class NamedResource
{

	private String name;
	private PaintColor resource;

	public NamedResource(String name, PaintColor resource)
	{
		this.name = name;
		this.resource = resource;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public PaintColor getResource()
	{
		return this.resource;
	}

}
