/*
 * Mutable record of a region's position, the ParameterSet it refers to and an enabled flag.
 * Position starts at 0.0, the reference at null and the flag at false, and the multisample
 * writer's slice table reads only the position.
 */
package unnamed;

public class SampleRegion
{
	private double position;
	private ParameterSet sampleRef;

	private boolean enabled;

	public void setSampleRef(ParameterSet sampleRefNode)
	{
		this.sampleRef = sampleRefNode;
	}

	public ParameterSet getSampleRef()
	{
		return this.sampleRef;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public double getPosition()
	{
		return this.position;
	}

	public void setPosition(double position)
	{
		this.position = position;
	}
}
