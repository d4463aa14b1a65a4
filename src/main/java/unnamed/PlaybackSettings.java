/*
 * Mutable playback description: time range, reverse and loop flags, release time and volume, plus
 * optional loop and pitch settings objects that stay null until set.
 */
package unnamed;

public class PlaybackSettings
{
	private double startTime;
	private double endTime;
	private boolean reversed;
	private double releaseTime;
	private double volume;
	private boolean looped;

	private LoopSettings loop;
	private PitchSettings2 pitchSettings;

	public double getStartTime()
	{
		return this.startTime;
	}

	public void setStartTime(double startTime)
	{
		this.startTime = startTime;
	}

	public double getEndTime()
	{
		return this.endTime;
	}

	public void setEndTime(double endTime)
	{
		this.endTime = endTime;
	}

	public boolean isReversed()
	{
		return this.reversed;
	}

	public void setReversed(boolean reversed)
	{
		this.reversed = reversed;
	}

	public double getReleaseTime()
	{
		return this.releaseTime;
	}

	public void setReleaseTime(double releaseTime)
	{
		this.releaseTime = releaseTime;
	}

	public double getVolume()
	{
		return this.volume;
	}

	public void setVolume(double volume)
	{
		this.volume = volume;
	}

	public boolean isLooped()
	{
		return this.looped;
	}

	public void setLooped(boolean looped)
	{
		this.looped = looped;
	}

	public LoopSettings getLoop()
	{
		return this.loop;
	}

	public boolean hasLoop()
	{
		// Tests only whether a LoopSettings object is attached, not the looped flag, so the two
		// can disagree; for example, setLooped(true) with no loop set still gives false here.
		return this.loop != null;
	}

	public void setLoop(LoopSettings loop)
	{
		this.loop = loop;
	}

	public PitchSettings2 getPitchSettings()
	{
		// Returns null if setPitchSettings was never called.
		return this.pitchSettings;
	}

	public void setPitchSettings(PitchSettings2 pitchSettings)
	{
		this.pitchSettings = pitchSettings;
	}
}
