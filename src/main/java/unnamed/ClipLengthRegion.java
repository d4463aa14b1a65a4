/*
 * Builds a sample clip of a set length in beats from a source clip, starting at position zero. The
 * length is either given by the caller or worked out from the source clip's timing. When the
 * region starts, it asks the source clip to update its state. configureClip copies the source
 * clip's playback settings onto the new clip and moves its region to end at the new length. apply
 * then stores the result in the clip registry entry that the source clip's ClipComponent targets.
 */
package unnamed;

import java.io.File;

public class ClipLengthRegion extends SampleClip {
    private final ClipModel sourceClip;
    private final double lengthBeats;

    public static double computeDefaultLength(ClipModel clip) {
        // Uses the clip's own length mode. All length arithmetic is in computeLength.
        return computeLength(clip, clip.getLengthMode());
    }

    public static double computeLength(ClipModel clip, int lengthMode) {
        ClipTiming timing = clip.getTiming();
        // A fixed-length timing answers for the requested mode. Otherwise the length is the span
        // between the timing's start and end, for example end 12 minus start 4 gives 8.
        if (timing.hasFixedLength()) {
            return timing.getLengthFor(lengthMode);
        } else {
            TimeRegion end = timing.getEnd();
            TimeRegion start = timing.getStart();
            return end.getPosition() - start.getPosition();
        }
    }

    public ClipLengthRegion(ClipModel clip, double length, Flags2 flags, File file) {
        // The region always starts at 0.0 and is owned by the clip's owner. The same length is
        // also kept here, for span queries and request comparison.
        super(clip.getOwner(), 0.0D, length, flags, file);
        this.sourceClip = clip;
        this.lengthBeats = length;
    }

    public ClipLengthRegion(ClipModel clip, Flags2 flags, double length) {
        // Derives the target file from the clip when the caller supplies none.
        this(clip, length, flags, createTargetFile(clip));
    }

    public ClipLengthRegion(ClipModel clip, EventSink sink, File file) {
        this(clip, computeDefaultLength(clip), sink, file);
    }

    public ClipLengthRegion(ClipModel clip, EventSink sink) {
        this(clip, sink, createTargetFile(clip));
    }

    public boolean isInterruptible() {
        return false;
    }

    public ClipModel getSourceClip() {
        return this.sourceClip;
    }

    public TimeSpan getTimeSpan(ClipboardBuilder builder) {
        return TimeSpan.create(0.0D, this.lengthBeats, builder);
    }

    /**
     * The caller must pass another ClipLengthRegion, or the cast fails. Two requests count as the
     * same when their lengths in beats are exactly equal.
     */
    protected boolean isSameRequest(SampleClip other) {
        ClipLengthRegion region = (ClipLengthRegion)other;
        return this.lengthBeats == region.lengthBeats;
    }

    protected void onStarted() {
        this.sourceClip.updateState(false, false);
    }

    /**
     * Finds the registry entry through the source clip's ClipComponent target and stores this
     * region's result in it as a ClipItem.
     */
    public void apply(ChangeEvent event) {
        ClipComponent component = (ClipComponent)this.sourceClip.getComponent(ClipComponent.class);
        event.getDocument().getClipRegistry().lookup(component.getTarget()).setClip((ClipItem)this.getResult());
    }

    void configureClip(ClipModel clip) {
        // The base configuration runs first, and the copied settings below override whatever it
        // set.
        super.configureClip(clip);
        clip.setName(this.sourceClip.getName());
        clip.setColor(this.sourceClip.getColor());
        clip.setComment(this.sourceClip.getComment());
        clip.setLaunchQuantization(this.sourceClip.getLaunchQuantization());
        clip.setLaunchMode(this.sourceClip.getLaunchMode());
        clip.setNextAction(this.sourceClip.getNextAction());
        clip.setNextActionCount(this.sourceClip.getNextActionCount());
        clip.setReleaseAction(this.sourceClip.getReleaseAction());
        clip.setAccent(this.sourceClip.getAccent());
        clip.setShuffle(this.sourceClip.getShuffle());
        clip.setSpread(this.sourceClip.getSpread());
        clip.setLoopMode(this.sourceClip.getLoopMode());
        clip.setTimeSignature(this.sourceClip.getTimeSignature());
        clip.setPlaybackSpeed(this.sourceClip.getPlaybackSpeed());
        clip.getSettings().setStartOffset(this.sourceClip.getSettings().getStartOffset());
        TimeRegion sourceRegion = this.sourceClip.getRegion();
        TimeRegion targetRegion = clip.getRegion();
        // Keeps the source region's length but aligns it to the new end. For example, with
        // lengthBeats 8 and a source region 4 long, the region runs from 4 to 8.
        targetRegion.setStart(this.lengthBeats - sourceRegion.getLength());
        targetRegion.setEnd(this.lengthBeats);
        clip.setPlayStart(0.0D);
    }
}
