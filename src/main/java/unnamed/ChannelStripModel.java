/*
 * Clip model backed by a ChannelStripItem: identifier, position and owner are taken from the item
 * once at construction, while items, clips and the end time are read from it on each call.
 */
package unnamed;

import java.util.List;

public class ChannelStripModel extends ClipModel {

	public ChannelStripModel(final ChannelStripItem channelStrip) {
		super(channelStrip.getIdentifier(), channelStrip.getPosition(), channelStrip.getOwner());
		this.channelStrip = channelStrip;
	}

	@Override
	public List getItems() {
		return channelStrip.getChildren();
	}

	@Override
	public SampleClip createClip() {
		return new StripClip(channelStrip, getTimeline());
	}
	  
	@Override
	public double getEnd() {
		final TimeRange range = channelStrip.getRange();
		// With a fixed length the end is offset plus getFixedLength(1); otherwise it is offset
		// plus end beat minus start beat, so offset 4 with points at beats 2 and 6 gives 8.
		if (range.isLengthFixed()) {
			return getOffset() + range.getFixedLength(1);
		}
		else {
			return getOffset() + range.getEndPoint().getBeatTime() - range.getStartPoint().getBeatTime();
		}
	}

	private final ChannelStripItem channelStrip;
	
}
