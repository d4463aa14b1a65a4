/*
 * Plain mutable holder for a loop's start, end, crossfade and mode. The numeric fields start at
 * 0.0, and the mode stays null until setLoopMode is called.
 */
package unnamed;

public class LoopSettings
{
	private double start;
	private double end;
	private double crossfade;
	private LoopMode2 loopMode;

	public LoopMode2 getLoopMode()
	{
		return this.loopMode;
	}

	public void setLoopMode(LoopMode2 loopMode)
	{
		this.loopMode = loopMode;
	}

	public double getStart()
	{
		return this.start;
	}

	public void setStart(double start)
	{
		this.start = start;
	}

	public double getEnd()
	{
		return this.end;
	}

	public void setEnd(double end)
	{
		this.end = end;
	}

	public void setCrossfade(double crossfade)
	{
		this.crossfade = crossfade;
	}

	public double getCrossfade()
	{
		return this.crossfade;
	}
}
