/*
 * Defines a single shared dialog panel type with two boolean invoked-event properties, cancel and
 * continue, which are built lazily into static fields and added to the item list by fillItems.
 * Every dispatch override casts the metadata target to ActivationWidgetState and hands it to a
 * typed helper that switches on the ident: 9785 selects continue, 9784 selects cancel, and other
 * idents fall back to the superclass. Element, handle and model creation each return a new
 * ActivationWidgetState.
 */
package unnamed;

import static unnamed.Asserts.check;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.TypeFactory;

import java.util.List;

public class ActivationOfflinePanelWidget extends DialogPanelType {

	/**
	 * Passed as the owner of both event properties, so the lazy builders rely on this instance
	 * already existing.
	 */
	public final static ActivationOfflinePanelWidget INSTANCE = new ActivationOfflinePanelWidget();

	/**
	 * Static, so one cancel property is shared across every use of the type; stays null until
	 * cancelAction first runs.
	 */
	private static InvokedEventProperty cancelButton = null;

	private static InvokedEventProperty continueButton = null;

	private ActivationOfflinePanelWidget() {
		super("activation_offline_panel_widget", 3328);
	}

	@Override
	public void initialize() {
		initialize(DEFAULT_LAYOUT);
	}

	@Override
	protected void fillItems(final List<WidgetProperty<?>> items) {
		super.fillItems(items);
		addItem(cancelAction(), items);
		addItem(continueAction(), items);
	}

	@Override
	public void onReset() {
		super.onReset();
	}

	@Override
	public Class getStateClass() {
		return ActivationWidgetState.class;
	}

	protected ActivationWidgetState createState() {
		return new ActivationWidgetState();
	}

	@Override
	public boolean isResizable() {
		return false;
	}

	@Override
	public String getCategoryPath() {
		return "core/activation";
	}

	/**
	 * Builds the property on first call with ident 9784, the same ident that createItem,
	 * setItemValue, readItem and writeItem match for cancel, and marks it with "not_engine" set to
	 * true; later calls return the stored object.
	 */
	public InvokedEventProperty cancelAction() {
		if (cancelButton == null) {
			cancelButton = new InvokedEventProperty("cancel", 9784, INSTANCE, TypeFactory.bool(),
					new ErrorMessageParam[] {}, false);
			cancelButton.put("not_engine", Boolean.TRUE);
		}
		assert check(cancelButton != null);
		return cancelButton;
	}

	/**
	 * Same lazy pattern as cancelAction, using ident 9785, which the dispatch helpers map to
	 * continue.
	 */
	public InvokedEventProperty continueAction() {
		if (continueButton == null) {
			continueButton = new InvokedEventProperty("continue", 9785, INSTANCE, TypeFactory.bool(),
					new ErrorMessageParam[] {}, false);
			continueButton.put("not_engine", Boolean.TRUE);
		}
		assert check(continueButton != null);
		return continueButton;
	}

	/**
	 * Creates the item object for an ident; for example ident 9784 yields a CancelItem bound to
	 * the given state.
	 */
	protected Object createItem(final ActivationWidgetState state, final int ident, final Object[] args) {
		assert check(state != null);
		assert check(ident != 0);

		switch (ident) {
		case 9785:
			return new ContinueItem(state);
		case 9784:
			return new CancelItem(state);
		}

		// Idents other than 9784 and 9785 produce no item.
		return null;
	}

	/**
	 * Stores a created item on the state; the value must already be the item type that matches its
	 * ident, or the cast fails.
	 */
	protected void setItemValue(final ActivationWidgetState state, final int ident, final Object value) {
		assert check(state != null);
		assert check(ident != 0);
		assert check(value != null);

		switch (ident) {
		case 9785:
			state.setContinue((ContinueItem) value);
			break;
		case 9784:
			state.setCancel((CancelItem) value);
			break;

		default:
			// Calls the superclass dispatchSet explicitly, so unmatched idents do not come back
			// through this class's override and loop.
			super.dispatchSet(state, ident, value);
			break;
		}
	}

	/**
	 * Reads go through a listener callback rather than a return value; unmatched idents go to the
	 * superclass reader.
	 */
	protected void readItem(final ActivationWidgetState state, final int ident, final ValueListener3 cb) {
		assert check(state != null);
		assert check(ident != 0);

		switch (ident) {
		case 9785:
			state.readContinue(cb);
			break;
		case 9784:
			state.readCancel(cb);
			break;

		default:
			super.dispatchRead(state, ident, cb);
			break;
		}
	}

	/**
	 * Mirrors readItem for writes, with the same ident mapping and superclass fallback.
	 */
	protected void writeItem(final ActivationWidgetState state, final int ident, final ValueListener3 cb) {
		assert check(state != null);
		assert check(ident != 0);

		switch (ident) {
		case 9785:
			state.writeContinue(cb);
			break;
		case 9784:
			state.writeCancel(cb);
			break;

		default:
			super.dispatchWrite(state, ident, cb);
			break;
		}
	}

	@Override
	protected AbstractNode createElement() {
		return createState();
	}

	@Override
	protected ItemHandle createHandle() {
		return createState();
	}

	@Override
	protected void dispatchWrite(final MetadataTarget target, final int ident, final ValueListener3 cb) {
		writeItem((ActivationWidgetState) target, ident, cb);
	}

	@Override
	protected void dispatchRead(final MetadataTarget target, final int ident, final ValueListener3 cb) {
		readItem((ActivationWidgetState) target, ident, cb);
	}

	@Override
	protected void dispatchSet(final MetadataTarget target, final int ident, final Object value) {
		setItemValue((ActivationWidgetState) target, ident, value);
	}

	@Override
	protected Object dispatchCreate(final MetadataTarget target, final int ident, final Object[] args) {
		return createItem((ActivationWidgetState) target, ident, args);
	}

	@Override
	protected MetadataHolder createModel() {
		return createState();
	}

}
