/*
 * Undoable action that applies or restores a per-note value on each note of each enabled event
 * group reached from its targets. Instances are meant to come from create, which calls initialize
 * (setup plus refresh) and then finishSetup and checks validity. revertChanges and commitChanges
 * share one EventCache, built on first use from the targets and the context's event sink, which
 * supplies each note's value.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public class SetEventTempoAction extends ActionBase implements ActionLike
{
	/**
	 * Built lazily by whichever of revertChanges or commitChanges runs first, then reused by both.
	 */
	private com.drarovan.flt.document.core.master.EventCache eventCache;
	static final boolean assertionsDisabled;

	public static SetEventTempoAction create(final List targets, final TempoContext tempoContext, final ExpressionDescriptor ch) {
		final SetEventTempoAction action = new SetEventTempoAction();
		action.initialize(targets, tempoContext, ch);
		action.finishSetup();
		if (!SetEventTempoAction.assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(action.isValid())) {
			throw new AssertionError();
		}
		return action;
	}

	protected SetEventTempoAction() {
	}

	protected final void initialize(final List targets, final TempoContext tempoContext, final ExpressionDescriptor ch) {
		super.setUp(targets, tempoContext, ch);
		this.refresh();
	}

	@Override
	protected void revertChanges() {
		if (this.eventCache == null) {
			this.eventCache = new com.drarovan.flt.document.core.master.EventCache(this.getTargets(), this.getContext().getEventSink());
		}
		for (final ChangeEvent key : (List<ChangeEvent>) this.eventCache.keys()) {
			for (final EventGroup group : (Collection<EventGroup>) this.eventCache.eventsFor(key)) {
				// Disabled groups are left untouched.
				if (!group.isEnabled()) {}
				else {
					for (final NoteEvent note : (List<NoteEvent>) ((EventHolder)group).getNotes().getItems()) {
						this.restoreNote((NoteEvent)note, this.eventCache.valueOf((NoteEvent)note));
					}
				}
			}
		}
	}

	@Override
	protected void commitChanges() {
		this.prepareCommit();
		final com.drarovan.flt.document.core.master.EventSink sink = this.getContext().getEventSink();
		// Without a sink, no undo step opens and no note changes, although prepareCommit has
		// already run.
		if (sink == null) {
			return;
		}
		sink.flush();
		final com.drarovan.ramona.core.UndoStep undo = new NullSinkProcessor(this);
		// Notes change only if the undo step begins; commit closes it after every note has been
		// applied.
		if (undo.begin(sink, "Set Event Tempo")) {
			if (this.eventCache == null) {
				this.eventCache = new com.drarovan.flt.document.core.master.EventCache(this.getTargets(), this.getContext().getEventSink());
			}
			for (final ChangeEvent key : (List<ChangeEvent>) this.eventCache.keys()) {
				for (final EventGroup group : (Collection<EventGroup>) this.eventCache.eventsFor(key)) {
					if (!group.isEnabled()) {
						continue;
					}
					// Groups are cast to EventHolder, so a group of another type throws
					// ClassCastException.
					for (final NoteEvent note : (List<NoteEvent>) ((EventHolder)group).getNotes().getItems()) {
						this.applyToNote(this.eventCache.valueOf((NoteEvent)note), (NoteEvent)note);
					}
				}
			}
			undo.commit();
		}
	}

	static {
		assertionsDisabled = !SetEventTempoAction.class.desiredAssertionStatus();
	}
}
