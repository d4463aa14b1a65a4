/*
 * Static helpers for clip overflow and for querying lists of SelectionState records. The
 * overflowAmount pair returns how far a resizable clip's overflow lies below zero when that edge
 * has no fade item, and 0 otherwise. The contains methods scan for an entry whose target is the
 * same Lane object (reference equality). Some also require the same selection flag. Each then
 * tests one property: selected, active, enabled or just presence. A null list gives false.
 */
package unnamed;

import java.util.List;

public class ClipSelectionUtil {


    /**
     * Overflow -3.5 gives 3.5, and overflow 2 gives 0. The cast assumes every resizable clip here
     * is a ResizableItem.
     */
    public static double overflowAmount(ClipWithContent baseClip, boolean isStart) {
        if (baseClip.isResizable()) {
            ResizableItem resizableItem = (ResizableItem) baseClip;
            AudioFadeValueItem fadeValueItem = resizableItem.getFadeItem(isStart);
            if (fadeValueItem == null) {
                double overflow = resizableItem.getOverflow();
                return Math.max(0, -overflow);
            }
        }
        return 0;
    }

    /**
     * Same rule, read directly from ClipData with no cast.
     */
    public static double overflowAmount(ClipData clip, boolean isStart) {
        if (clip.isResizable()) {
            AudioFadeValueItem fadeValueItem = clip.getFadeItem(isStart);
            if (fadeValueItem == null) {
                double overflow = clip.getOverflow();
                return Math.max(0, -overflow);
            }
        }
        return 0;
    }

    /**
     * Arguments are passed to the constructor in the same order.
     */
    public static SelectionState newSelectionState(
            Lane target,
            boolean selectionFlag,
            boolean isSelectable,
            boolean enabledFlag,
            boolean activeFlag
    ) {
        return new SelectionState(target, selectionFlag, isSelectable, enabledFlag, activeFlag);
    }


    /**
     * Returns on the first match, so duplicate entries do not change the result.
     */
    public static boolean containsSelected(final Lane target, final boolean selectionFlag,
                                           final List<SelectionState> selectionStateList) {
        if (selectionStateList != null) {
            for (SelectionState selectionState : selectionStateList) {
                if (target == selectionState.getTarget()) {
                    if (selectionFlag == selectionState.getSelectionFlag()) {
                        if (selectionState.isSelected()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Ignores the selection flag and matches any entry for the target that is selected.
     */
    public static boolean containsAnySelected(final Lane target,
                                              final List<SelectionState> selectionStateList) {
        if (selectionStateList != null) {
            for (SelectionState selectionState : selectionStateList) {
                if (target == selectionState.getTarget()) {
                    if (selectionState.isSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Requires the target and the flag to match, then tests isActive instead of isSelected.
     */
    public static boolean containsFlagged(final Lane target, final boolean selectionFlag,
                                          final List<SelectionState> selectionStateList) {
        if (selectionStateList != null) {
            for (SelectionState selectionState : selectionStateList) {
                if (target == selectionState.getTarget()) {
                    if (selectionFlag == selectionState.getSelectionFlag()) {
                        if (selectionState.isActive()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Presence only: any entry with this target and flag returns true, whatever its state.
     */
    public static boolean containsMatch(final Lane target, final boolean selectionFlag,
                                        final List<SelectionState> selectionStateList) {
        if (selectionStateList != null) {
            for (SelectionState selectionState : selectionStateList) {
                if (target == selectionState.getTarget()
                        && selectionFlag == selectionState.getSelectionFlag()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same matching as containsFlagged, but tests isEnabled.
     */
    public static boolean containsEnabled(final Lane target, final boolean selectionFlag,
                                          final List<SelectionState> selectionStateList) {
        if (selectionStateList != null) {
            for (SelectionState selectionState : selectionStateList) {
                if (target == selectionState.getTarget()) {
                    if (selectionFlag == selectionState.getSelectionFlag()) {
                        if (selectionState.isEnabled()) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

}
