package unnamed;

/**
 * One zone of a multisample file: the sample it plays (its entry name in the file and where its data is) and its key,
 * velocity and select ranges, tuning, gain, loop and play range.
 */
public class SampleEntry
{
    private final String name;
    private final CursorData file;
    private byte group = -1;
    private double gain;
    private boolean reverse;
    private double sampleStart;
    private double sampleStop = -1d;
    private ZoneLogic zoneLogic = ZoneLogic.ALWAYS_PLAY;
    private final ParameterSet parameters = new ParameterSet();

    private byte rootKey;
    private double tune;
    private double track = 1d;
    private byte lowKey = 0;
    private byte highKey = 127;
    private byte lowFade;
    private byte highFade;

    private byte velocityLow = 1;
    private byte velocityHigh = 127;
    private byte velocityLowFade;
    private byte velocityHighFade;

    private byte selectLow = 0;
    private byte selectHigh = 127;
    private byte selectLowFade;
    private byte selectHighFade;

    private LoopMode2 loopMode = LoopMode2.OFF;
    private double loopStart;
    private double loopStop;
    private double loopFade;

    public SampleEntry(final String name, final CursorData file, final byte rootKey)
    {
        assert Checks.check(name != null);
        this.name = name;
        this.file = file;
        this.rootKey = rootKey;
    }

    /** The sample's entry name in the multisample file (without the samples' prefix). */
    public String getName()
    {
        return this.name;
    }

    /** The name under which the sample data is stored in the file: the same entry name. */
    public String getFileName()
    {
        return this.name;
    }

    /** Where the sample data is read from. */
    public CursorData getFile()
    {
        return this.file;
    }

    public byte getGroup() { return this.group; }
    public void setGroup(final byte group) { this.group = group; }

    public double getGain() { return this.gain; }
    public void setGain(final double gain) { this.gain = gain; }

    public boolean isReverse() { return this.reverse; }
    public void setReverse(final boolean reverse) { this.reverse = reverse; }

    public double getSampleStart() { return this.sampleStart; }
    public void setSampleStart(final double sampleStart) { this.sampleStart = sampleStart; }

    /** The end of the played range in frames, -1 for the end of the sample. */
    public double getSampleStop() { return this.sampleStop; }
    public void setSampleStop(final double sampleStop) { this.sampleStop = sampleStop; }

    public ZoneLogic getZoneLogic() { return this.zoneLogic; }
    public void setZoneLogic(final ZoneLogic zoneLogic)
    {
        assert Checks.check(zoneLogic != null);
        this.zoneLogic = zoneLogic;
    }

    public double getParameter(final int index) { return this.parameters.getParameter(index); }
    public void setParameter(final int index, final double value) { this.parameters.setParameter(index, value); }

    public byte getRootKey() { return this.rootKey; }
    public void setRootKey(final byte rootKey) { this.rootKey = rootKey; }

    public double getTune() { return this.tune; }
    public void setTune(final double tune) { this.tune = tune; }

    /** Key tracking, 0 (none) to 1 (full). */
    public double getTrack() { return this.track; }
    public void setTrack(final double track) { this.track = track; }

    public byte getLowKey() { return this.lowKey; }
    public void setLowKey(final byte lowKey) { this.lowKey = lowKey; }

    public byte getHighKey() { return this.highKey; }
    public void setHighKey(final byte highKey) { this.highKey = highKey; }

    public byte getLowFade() { return this.lowFade; }
    public void setLowFade(final byte lowFade) { this.lowFade = lowFade; }

    public byte getHighFade() { return this.highFade; }
    public void setHighFade(final byte highFade) { this.highFade = highFade; }

    public byte getVelocityLow() { return this.velocityLow; }
    public void setVelocityLow(final byte velocityLow) { this.velocityLow = velocityLow; }

    public byte getVelocityHigh() { return this.velocityHigh; }
    public void setVelocityHigh(final byte velocityHigh) { this.velocityHigh = velocityHigh; }

    public byte getVelocityLowFade() { return this.velocityLowFade; }
    public void setVelocityLowFade(final byte velocityLowFade) { this.velocityLowFade = velocityLowFade; }

    public byte getVelocityHighFade() { return this.velocityHighFade; }
    public void setVelocityHighFade(final byte velocityHighFade) { this.velocityHighFade = velocityHighFade; }

    public byte getSelectLow() { return this.selectLow; }
    public void setSelectLow(final byte selectLow) { this.selectLow = selectLow; }

    public byte getSelectHigh() { return this.selectHigh; }
    public void setSelectHigh(final byte selectHigh) { this.selectHigh = selectHigh; }

    public byte getSelectLowFade() { return this.selectLowFade; }
    public void setSelectLowFade(final byte selectLowFade) { this.selectLowFade = selectLowFade; }

    public byte getSelectHighFade() { return this.selectHighFade; }
    public void setSelectHighFade(final byte selectHighFade) { this.selectHighFade = selectHighFade; }

    public LoopMode2 getLoopMode() { return this.loopMode; }
    public void setLoopMode(final LoopMode2 loopMode)
    {
        assert Checks.check(loopMode != null);
        this.loopMode = loopMode;
    }

    public double getLoopStart() { return this.loopStart; }
    public void setLoopStart(final double loopStart) { this.loopStart = loopStart; }

    public double getLoopStop() { return this.loopStop; }
    public void setLoopStop(final double loopStop) { this.loopStop = loopStop; }

    public double getLoopFade() { return this.loopFade; }
    public void setLoopFade(final double loopFade) { this.loopFade = loopFade; }

    /** Where the sample data is read from when it is no entry of the multisample file (the entry name is empty). */
    public CursorData getArchive() { return this.file; }

    /** How many keys the sample's own root key lies above the zone's root key. */
    public byte getRootOffset() { return 0; }

    /** Whether the loop fade is given in frames of the play range rather than as it is. */
    public boolean isLoopFadeRelative() { return false; }

    /** Whether the zone is an alternative (a variant) of another zone rather than a zone of its own. */
    public boolean isVariant() { return false; }

    /** The metadata of the sample, if the file gives it; null if not. */
    public SampleMetadata getMetadata() { return null; }
}
