/*
 * Plain mutable holder for slicing options: three mode values, two byte counts, two doubles and a
 * BeatSplitRate filter. Each field starts at null, 0 or 0.0 until set.
 */
package unnamed;

public class SlicingSettings
{
	private SliceAlgorithm algorithm;
	private SliceDurationMode sensitivity;
	private SliceAssignMode granularity;
	private byte minLength;
	private double threshold;
	private double offset;
	private byte division;
	private BeatSplitRate filter;

	public SliceAlgorithm getAlgorithm()
	{
		return this.algorithm;
	}

	public void setAlgorithm(SliceAlgorithm analysisAlgorithm)
	{
		this.algorithm = analysisAlgorithm;
	}

	public SliceAssignMode getGranularity()
	{
		return this.granularity;
	}

	public void setGranularity(SliceAssignMode granularity)
	{
		this.granularity = granularity;
	}

	public byte getMinLength()
	{
		return this.minLength;
	}

	/**
	 * A byte holds only -128 to 127, so callers must narrow larger lengths themselves, and a cast
	 * wraps around; for example, (byte) 200 gives -56.
	 */
	public void setMinLength(byte minLength)
	{
		this.minLength = minLength;
	}

	public double getThreshold()
	{
		return this.threshold;
	}

	public void setThreshold(double threshold)
	{
		this.threshold = threshold;
	}

	public double getOffset()
	{
		return this.offset;
	}

	public void setOffset(double offset)
	{
		this.offset = offset;
	}

	public byte getDivision()
	{
		return this.division;
	}

	/**
	 * The same byte range applies to the division.
	 */
	public void setDivision(byte division)
	{
		this.division = division;
	}

	public BeatSplitRate getFilter()
	{
		return this.filter;
	}

	public void setFilter(BeatSplitRate filter)
	{
		this.filter = filter;
	}

	public SliceDurationMode getSensitivity()
	{
		return this.sensitivity;
	}

	public void setSensitivity(SliceDurationMode sensitivity)
	{
		this.sensitivity = sensitivity;
	}
}
