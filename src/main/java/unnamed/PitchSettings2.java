/*
 * Holds gain, root key, tune and an enabled flag. The two factories differ only in gain, 0.0 for
 * createSilent and 1.0 for createUnity, and both use root key 60, tune 0.0 and enabled false.
 * create(true) returns a unity instance and create(false) a silent one.
 */
package unnamed;

public class PitchSettings2
{

	private double gain;
	private byte rootKey;
	private double tune;
	private boolean enabled;

	public static PitchSettings2 createSilent()
	{
		final PitchSettings2 pitchSettings = new PitchSettings2();
		pitchSettings.setGain(0.0);
		pitchSettings.setRootKey((byte) 60);
		pitchSettings.setTune(0.0);
		pitchSettings.setEnabled(false);
		return pitchSettings;
	}

	public static PitchSettings2 createUnity()
	{
		final PitchSettings2 pitchSettings = new PitchSettings2();
		pitchSettings.setGain(1.0);
		pitchSettings.setRootKey((byte) 60);
		pitchSettings.setTune(0.0);
		pitchSettings.setEnabled(false);
		return pitchSettings;
	}

	public static PitchSettings2 create(boolean hasGain)
	{
		if (hasGain)
		{
			return PitchSettings2.createUnity();
		}
		return PitchSettings2.createSilent();
	}

	public double getGain()
	{
		return this.gain;
	}

	public boolean hasGain()
	{
		// The comparison is exact: any nonzero gain, however small, counts as having gain, while
		// -0.0 equals 0.0 and counts as none.
		return this.gain != 0.0;
	}

	public void setGain(double gain)
	{
		this.gain = gain;
	}

	public byte getRootKey()
	{
		return this.rootKey;
	}

	public void setRootKey(byte rootKey)
	{
		this.rootKey = rootKey;
	}

	public double getTune()
	{
		return this.tune;
	}

	public void setTune(double tune)
	{
		this.tune = tune;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}


}
