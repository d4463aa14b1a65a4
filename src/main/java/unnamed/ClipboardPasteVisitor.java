/*
 * Turns a paste request at an insertion point into a PasteOperation for automation clipboard
 * content, or null when the content cannot go there. Each visit reads the target automation node
 * from the point and checks it against the host content. It then builds a paste object of the
 * matching kind, passing this visitor twice along with the point. Track header, launcher track and
 * arranger track points yield no operation. The secondary option flag picks ALIAS over COPY mode
 * or the SECONDARY modifier.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.automation.AutomationInsertionPointVisitor;
import com.drarovan.flt.document.core.iface.clipboard.automation.ClipEditorAutomationInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.automation.TrackEditorAutomationInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ArrangerTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipLauncherTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackClipVisitor;
import com.drarovan.flt.document.core.master.AutomationNode;

class ClipboardPasteVisitor extends ClipInsertionPointVisitor implements AutomationInsertionPointVisitor, TrackClipVisitor {
	/**
	 * Set once by the constructor; every support check, segment lookup and clipboard-source
	 * request reads from it.
	 */
	final AutomationClipboardContent host;

	public ClipboardPasteVisitor(AutomationClipboardContent host) {
		this.host = host;
	}

	@Override
	public ClipboardSource getClipboardSource() {
		return host.getClipboardSource();
	}

	@Override
	public PasteOperation visitClipEditorAutomation(ClipEditorAutomationInsertionPoint point, ModifierSet options) {
		AutomationNode node = (AutomationNode) point.getTarget();
		double startTime = point.getSelectionStart();
		double endTime = point.getSelectionEnd();
		// The assertion only acts when assertions are enabled; the check below still returns null
		// for a reversed selection without them.
		assert Checks.verify(endTime >= startTime);
		if (endTime < startTime) {
			return null;
		}
		// Only single-entry content passes. Two entries, or one entry of size 2, yield null.
		if (host.getEntryCount() > 1) {
			return null;
		}
		if (host.getEntry(0).getSize() > 1) {
			return null;
		}
		if (!host.supports(node)) {
			return null;
		}
		// endTime is passed before startTime, the same order the arranger paste uses with endTime
		// and time.
		return new ClipEditorAutomationPaste(this, this, point, point, node, endTime, startTime);
	}

	@Override
	public PasteOperation visitTrackEditorAutomation(TrackEditorAutomationInsertionPoint point, ModifierSet options) {
		AutomationNode node = ((AutomationLane) point.getLane()).getAutomationNode();
		double insertTime = point.getInsertTime();
		double cursorTime = point.getCursorTime();
		// The secondary flag switches the segment request from COPY to ALIAS; the flag is read
		// again below for the modifier.
		PasteMode mode = options.hasSecondFlag() ? PasteMode.ALIAS : PasteMode.COPY;
		AutomationSegment segment = host.getSegment(node, mode);
		// A null segment means the content offers nothing for this node in this mode.
		if (segment == null) {
			return null;
		}
		assert Checks.verify(segment.getStart() == 0);
		assert Checks.verify(segment.getLength() > 0);
		double analyzedBpm = host.useAnalyzedBpm();
		// When the cursor lies after the insert point, the segment is resized to that gap using
		// the host's analyzed BPM. For example, insertTime 4.0 and cursorTime 6.5 give a length of
		// 2.5. Otherwise the segment keeps its own length.
		if (cursorTime > insertTime) {
			double offset = cursorTime - insertTime;
			segment = segment.withLength(offset, analyzedBpm);
			if (segment == null) {
				return null;
			}
			assert Checks.verify(segment.getLength() == offset);
		}
		// The segment begins at 0, as asserted above, and is repositioned at insertTime before the
		// paste is built.
		AutomationSegment moved = segment.movedTo(insertTime);
		boolean hasSecondFlag = options.hasSecondFlag();
		// select chooses SECONDARY or DEFAULT from the secondary flag, the same choice the clip
		// visits make.
		return new TrackEditorAutomationPaste(this, this, point, Modifier.SECONDARY.select(hasSecondFlag, Modifier.DEFAULT), point, moved);
	}

	@Override
	public PasteOperation visitArrangerClip(ArrangerClipInsertionPoint point, ModifierSet options) {
		Lane lane = point.getTargetLane();
		// Only automation lanes can take this content; any other lane type yields null.
		if (!(lane instanceof AutomationLane)) {
			return null;
		}
		AutomationLane automationLane = (AutomationLane) lane;
		AutomationNode localAutomationNode = automationLane.getAutomationNode();
		if (!host.supports(localAutomationNode)) {
			return null;
		}
		double time = point.getTime();
		double endTime = point.getEndTime();
		final boolean hasSecondFlag = options.hasSecondFlag();
		return new ArrangerClipAutomationPaste(this, this, point, Modifier.SECONDARY.select(hasSecondFlag, Modifier.DEFAULT), point, localAutomationNode, endTime, time);
	}

	@Override
	public PasteOperation visitTrackHeader(TrackHeaderInsertionPoint point, ModifierSet options) {
		// Track-level insertion points take no automation paste, so these three visits return
		// null.
		return null;
	}

	@Override
	public PasteOperation visitClipLauncherTrack(ClipLauncherTrackInsertionPoint point, ModifierSet options) {
		return null;
	}

	@Override
	public PasteOperation visitArrangerTrack(ArrangerTrackInsertionPoint point, ModifierSet options) {
		return null;
	}

	@Override
	public PasteOperation visitLauncherClip(LauncherClipInsertionPoint point, ModifierSet options) {
		Lane lane = point.getTargetLane();
		if (!(lane instanceof AutomationLane)) {
			return null;
		}
		AutomationLane automationLane = (AutomationLane) lane;
		AutomationNode localAutomationNode = automationLane.getAutomationNode();
		if (!host.supports(localAutomationNode)) {
			return null;
		}
		final boolean hasSecondFlag = options.hasSecondFlag();
		// Unlike the arranger visit, no time range is passed, only the point, the modifier and the
		// node.
		return new LauncherClipAutomationPaste(this, this, point, Modifier.SECONDARY.select(hasSecondFlag, Modifier.DEFAULT), point, localAutomationNode);
	}
}
