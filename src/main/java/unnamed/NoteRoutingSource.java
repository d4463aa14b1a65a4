/*
 * Describes one routing source type as a singleton, INSTANCE. It adds two file-item parameters,
 * note_led and note_observer, to those of RoutingBase and moves their values into and out of
 * NoteRoutingState objects. Each parameter is built on the first getter call and cached in a
 * static field. The generic MetadataTarget callbacks inherited from RoutingBase cast the target to
 * NoteRoutingState and forward it to typed methods. Those methods switch on the parameter id:
 * 10297 for note_led, 16020 for note_observer, and any other id goes to RoutingBase. Store and
 * load handle both parameters, while apply, assign and listener add/remove treat only note_led
 * specially.
 */
package unnamed;

import java.util.List;

public class NoteRoutingSource extends RoutingBase {

	public static final NoteRoutingSource INSTANCE;
	private static FileItemParameter noteLedParam;
	private static FileItemParameter noteObserverParam;
	/**
	 * True when assertions are off for this class, in which case every precondition check below is
	 * skipped.
	 */
	static final boolean assertionsDisabled;

	private NoteRoutingSource() {
		super("omni_note_source", 490);
	}

	@Override
	public void initParameters() {
		// Fills the static RoutingBase.DEFAULT_PARAMETERS list through collectParameters, which
		// includes this class's two parameters.
		this.collectParameters(RoutingBase.DEFAULT_PARAMETERS);
	}

	@Override
	protected void collectParameters(final List list) {
		// Resulting order in the list: RoutingBase's parameters, then note_led, then
		// note_observer.
		super.collectParameters(list);
		addParameter(this.getNoteLed(), list);
		addParameter(this.getNoteObserver(), list);
	}

	@Override
	public void finishInit() {
		super.finishInit();
	}

	@Override
	public Class getStateClass() {
		return NoteRoutingState.class;
	}

	protected NoteRoutingState createState() {
		return new NoteRoutingState();
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getCategory() {
		return "routing";
	}

	public FileItemParameter getNoteLed() {
		// Created once and cached; the id 10297 given here is the one the switch statements below
		// match for note_led.
		if (NoteRoutingSource.noteLedParam == null) {
			NoteRoutingSource.noteLedParam = new FileItemParameter("note_led",
			                                                       10297,
			                                                       NoteRoutingSource.INSTANCE,
			                                                       LedMode.INSTANCE,
			                                                       ReferenceStrength.STRONG, "note_led", true, 394);
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(NoteRoutingSource.noteLedParam != null)) {
			throw new AssertionError();
		}
		return NoteRoutingSource.noteLedParam;
	}

	public FileItemParameter getNoteObserver() {
		if (NoteRoutingSource.noteObserverParam == null) {
			// Created once and cached; its id 16020 is what storeValue and loadValue match for
			// note_observer.
			NoteRoutingSource.noteObserverParam = new FileItemParameter("note_observer",
			                                                            16020,
			                                                            NoteRoutingSource.INSTANCE,
			                                                            ObserverMode.INSTANCE,
			                                                            ReferenceStrength.STRONG, "note_observer",
			                                                            true, 265);
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(NoteRoutingSource.noteObserverParam != null)) {
			throw new AssertionError();
		}
		return NoteRoutingSource.noteObserverParam;
	}

	protected void storeValue(final NoteRoutingState holder, final int n, final com.drarovan.ramona.core.MetadataHolder value) {
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(holder != null)) {
			throw new AssertionError();
		}
		// Id 0 is rejected when assertions are enabled.
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(n != 0)) {
			throw new AssertionError();
		}
		// Unknown ids go to RoutingBase's setStoredValue through super; calling the overriding
		// setStoredValue would lead straight back here and loop forever.
		switch (n) {
		default:
			super.setStoredValue(holder, n, value);
			break;
		case 10297:
			// A value of the wrong class fails with ClassCastException.
			holder.noteLed = (NoteLedValue)value;
			break;
		case 16020:
			holder.noteObserver = (NoteObserverValue)value;
			break;
		}
	}

	public com.drarovan.ramona.core.MetadataHolder loadValue(final NoteRoutingState holder, final int n) {
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(holder != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(n != 0)) {
			throw new AssertionError();
		}
		switch (n) {
		default:
			return super.getStoredValue(holder, n);
		case 10297:
			return holder.getNoteLed();
		case 16020:
			return holder.getNoteObserver();
		}
	}

	public void applyLedValue(final NoteRoutingState holder, final int n, final com.drarovan.ramona.core.MetadataHolder value) {
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(holder != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(n != 0)) {
			throw new AssertionError();
		}
		// Only note_led has its own apply path; note_observer and every other id are applied by
		// RoutingBase.
		switch (n) {
		default:
			super.applyStoredValue(holder, n, value);
			break;
		case 10297:
			holder.applyNoteLed((LedValue)(NoteLedValue)value);
			break;
		}
	}

	public void assignValue(final NoteRoutingState holder, final int n, final com.drarovan.ramona.core.MetadataHolder value) {
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(holder != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(n != 0)) {
			throw new AssertionError();
		}
		// As with apply, only note_led is assigned on the state directly.
		switch (n) {
		default:
			super.assignStoredValue(holder, n, value);
			break;
		case 10297:
			holder.setNoteLed((NoteLedValue)value);
			break;
		}
	}

	protected void addValueListener(final NoteRoutingState holder, final int n, final ValueListener listener) {
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(holder != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(n != 0)) {
			throw new AssertionError();
		}
		// Listeners for note_led go to the state's own setListener; other ids, including
		// note_observer, are handled by RoutingBase.
		switch (n) {
		default:
			super.addStoredValueListener(holder, n, listener);
			break;
		case 10297:
			holder.setListener(listener);
			break;
		}
	}

	protected void removeValueListener(final NoteRoutingState holder, final int n, final ValueListener listener) {
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(holder != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !com.drarovan.flt.document.core.master.Checks.check(n != 0)) {
			throw new AssertionError();
		}
		switch (n) {
		default:
			super.removeStoredValueListener(holder, n, listener);
			break;
		case 10297:
			holder.removeListener(listener);
			break;
		}
	}

	static {
		// INSTANCE is built before the caches are reset, so any parameter created while the
		// constructor ran, when INSTANCE was still null, is discarded and rebuilt on the next
		// getter call with INSTANCE passed in.
		INSTANCE = new NoteRoutingSource();
		NoteRoutingSource.noteLedParam = null;
		NoteRoutingSource.noteObserverParam = null;
		assertionsDisabled = !NoteRoutingSource.class.desiredAssertionStatus();
	}

	@Override
	protected void removeStoredValueListener(final com.drarovan.ramona.core.MetadataTarget target, final int n, final ValueListener listener) {
		// The target must be a NoteRoutingState, or a ClassCastException is thrown; each override
		// below forwards the same way.
		this.removeValueListener((NoteRoutingState)target, n, listener);
	}

	@Override
	protected void addStoredValueListener(final com.drarovan.ramona.core.MetadataTarget target, final int n, final ValueListener listener) {
		this.addValueListener((NoteRoutingState)target, n, listener);
	}

	@Override
	public void assignStoredValue(final com.drarovan.ramona.core.MetadataTarget target, final int n, final com.drarovan.ramona.core.MetadataHolder value) {
		this.assignValue((NoteRoutingState)target, n, value);
	}

	@Override
	public void applyStoredValue(final com.drarovan.ramona.core.MetadataTarget target, final int n, final com.drarovan.ramona.core.MetadataHolder value) {
		this.applyLedValue((NoteRoutingState)target, n, value);
	}

	@Override
	protected void setStoredValue(final com.drarovan.ramona.core.MetadataTarget target, final int n, final com.drarovan.ramona.core.MetadataHolder value) {
		this.storeValue((NoteRoutingState)target, n, value);
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder getStoredValue(final com.drarovan.ramona.core.MetadataTarget target, final int n) {
		return this.loadValue((NoteRoutingState)target, n);
	}

	@Override
	protected com.drarovan.ramona.core.MetadataHolder createHolder() {
		// Each call returns a new, separate NoteRoutingState.
		return this.createState();
	}
}
