/*
 * Keeps the owner's contained flag in step with one observable list: when the owner's item,
 * compared by identity, is inserted or is about to be removed, it sets the flag and fires a value
 * change carrying the new and old values.
 */
package unnamed;

import java.util.Objects;

class ListMembershipListener extends ListChangeAdapter {
	ListMembershipListener(final ContainsItemValue pOwner) {
		super();
		Objects.requireNonNull(pOwner);
		owner = pOwner;
	}

	@Override protected void insertedItem(final ObservableList pList, final Object pItem, final int pCurrentSize) {
		if (pItem == owner.item) {
			owner.contained = true;
			owner.fireValueChanged(owner, true, false);
		}
	}

	/**
	 * Runs before the removal takes effect, so listeners hear false while the item is still in the
	 * list.
	 */
	@Override protected void aboutToRemoveItem(final ObservableList pList, final Object pItem, final int pIndex) {
		if (pItem == owner.item) {
			owner.contained = false;
			owner.fireValueChanged(owner, false, true);
		}
	}

	final ContainsItemValue owner;
}
