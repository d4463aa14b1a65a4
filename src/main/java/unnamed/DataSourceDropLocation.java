/*
 * Connects one data source to one drop target for the length of a drag. Enter events are screened
 * in accepts, and each pointer move and the final drop run through updateInsertAction, which
 * resolves, redirects and previews an insertion point and reports it to the target. Fields cache
 * the last desired insertion, menu role, modifier revision, drop result and described insertion,
 * so a hover event that changes nothing returns early. Previews are cancelled when the action
 * changes and in clearState on exit or drop, and onGesture performs the saved action before
 * telling the target the drop finished.
 */
package unnamed;

import com.drarovan.windowing_system.DropEffect;
import java.util.Objects;
import java.util.function.Supplier;

public class DataSourceDropLocation implements InputHandler {
    /**
     * Read on every update as the force_copy flag passed to DropResult.compute; it is constructed
     * with false.
     */
    public static final Preference NO_OP = new BooleanPreference(false);
    private final DataSource dataSource;
    private final DropLocationHandler dropTarget;
    /**
     * Content root of the drop target, seen as a ChildWindow; it receives or clears the
     * description supplier during the drag.
     */
    private final ContentRoot descriptionSetter;

    /**
     * Last hover event processed, kept so refreshLastAction can rerun the update; onKey and
     * clearState null it so no stale event is replayed.
     */
    private DragEvent lastInsertEvent;
    private MenuRole lastPosition;
    private InsertAction currentAction;
    private InsertionPoint currentInsertion;
    private InsertAction pendingAction;
    private InsertionPoint indicatedInsertion;
    /**
     * Revision number from the ShortcutRegistry, compared with each new event's revision to detect
     * modifier changes; starts at 0.
     */
    private int lastModifiers;
    /**
     * Insertion resolved for the previous event, after the validity check and preview conversion;
     * compared with the new one for the early return.
     */
    private InsertionPoint desiredInsertion;
    private DropResult lastDropResult;
    /**
     * Insertion the descriptions were last built for; clearState nulls it so the next hover
     * rebuilds them.
     */
    private InsertionPoint lastDescribedInsertion;

    /**
     * Both arguments must be non-null, which is checked only when assertions are enabled; the
     * target must also be a ChildWindow, because it is cast for its content root here and in
     * getTransform.
     */
    public DataSourceDropLocation(DataSource dataSource, DropLocationHandler dropTarget) {
        assert Assertions4.verify(dataSource != null);
        assert Assertions4.verify(dropTarget != null);

        this.dataSource = dataSource;
        this.dropTarget = dropTarget;

        this.descriptionSetter = ((ChildWindow) dropTarget).getContentRoot();
        assert Assertions4.verify(descriptionSetter != null);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares source and target by reference, not with their equals methods.
        if (obj == this) return true;

        if (obj instanceof DataSourceDropLocation) {
            DataSourceDropLocation other = (DataSourceDropLocation) obj;
            return dataSource == other.dataSource && dropTarget == other.dropTarget;
        }
        return false;
    }

    @Override
    public ChildWindow getTransform() {
        return (ChildWindow) dropTarget;
    }

    @Override
    public boolean accepts(DragEnterEvent event) {
        // A drag is rejected when the source is disabled, when the target resolves no point for
        // the event, or when the point refuses this source; the last case is logged at debug
        // level.
        if (!isSourceEnabled()) {
            return false;
        }
        final InsertionPoint insertion = dropTarget.resolveInsertionPoint(dataSource, event);
        if (insertion == null) {
            return false;
        }
        if (!insertion.acceptsSource(dataSource)) {
            Assertions4.logger.debug(dataSource.toString() + " does not make sense to insert at " + insertion);
            return false;
        }
        return true;
    }

    @Override
    public void onKey(DragEnterEvent key) {
        // After this, refreshLastAction does nothing until the next pointer event.
        lastInsertEvent = null;
    }

    @Override
    public DropEffect onPointer(DragEvent input) {
        updateInsertAction((DragEvent) input);
        if (currentAction == null) {
            return DropEffect.NOT_ALLOWED;
        }
        if (currentAction.hasEffect()) {
            if (currentAction.getModifiers().isCopy()) {
                return DropEffect.COPY;
            }
            if (currentAction.getModifiers().isLink()) {
                return DropEffect.LINK;
            }
        }
        return DropEffect.MOVE;
    }

    /**
     * Replays the last hover event so the action can be recomputed without new input; it is a
     * no-op after onKey, exit or drop.
     */
    final void refreshLastAction() {
        if (lastInsertEvent != null) {
            updateInsertAction(lastInsertEvent);
        }
    }

    /**
     * Both hover and drop use this, and the event must carry this same data source. A DropEvent
     * skips the early return and both preview conversions, and also the description and
     * lastInsertEvent updates.
     */
    private void updateInsertAction(DragEvent event) {
        assert Assertions4.verify(event.getDragData().get(DataSource.class) == dataSource);
        Assertions4.logger.debug("Updating insert action for " + event);

        final boolean is_drop = event instanceof DropEvent;

        final ShortcutRegistry shortcuts = ShortcutRegistry.of(event.getModifierState());
        final int modifiers = shortcuts.getRevision();
        final boolean modifiers_changed = modifiers != lastModifiers;

        // A disabled source yields no desired point, an invalid resolved point is discarded, and
        // on hover the point becomes its preview form.
        InsertionPoint desired = isSourceEnabled()? dropTarget.resolveInsertionPoint(dataSource, event) : null;
        if (desired != null && !desired.isValid()) {
            desired = null;
        }
        if (desired != null && !is_drop) {
            desired = desired.toPreview();
        }

        assert Assertions4.verify(dataSource.isEnabled());

        // Nothing to update while hovering with unchanged target, position and modifiers
        if (!is_drop) {
            // An unsettled pending action forces the update through even when the input is
            // identical.
            if (Objects.equals(desired, desiredInsertion)
                    && Objects.equals(event.getMenuRole(), lastPosition)
                    && !modifiers_changed
                    && (pendingAction == null || pendingAction.isSettled())) {
                return;
            }
        }

        // Cached inputs are stored before any computation, so the next hover compares against them
        // even when no action results.
        desiredInsertion = desired;
        lastPosition = event.getMenuRole();
        lastModifiers = modifiers;


        InsertionPoint actual = null;
        InsertionPoint indicated = null;
        DropResult drop_result;
        DropModifiers actual_modifiers;
        InsertAction editable;
        final InsertionPoint new_actual;

        if (desired != null) {
            // The desired point may redirect to another point for this source; on hover the
            // redirected point is also converted to preview form.
            actual = desired.redirect(dataSource);
        }
        if (actual != null && !is_drop) {
            actual = actual.toPreview();
        }

        final boolean force_copy = NO_OP.getBoolValue();

        if (actual != null) {
            assert Assertions4.verify(actual.supports(dataSource));
            // The result decides the action and the modifiers actually applied, and the action may
            // carry its own point, new_actual. desired cannot be null here, because actual is set
            // only from it.
            drop_result = DropResult.compute(dataSource, actual, event.getMenuRole(),
                    event.getInputState().getTarget(), shortcuts, force_copy);
            editable = drop_result.getAction();
            actual_modifiers = drop_result.getActualModifiers();
            new_actual = editable != null ? editable.getInsertionPoint() : null;
            if (!is_drop && new_actual != null) {
                indicated = desired.indicatorFor(new_actual);
            }
        } else {
            // With no redirected point there is no result or action, and the NONE modifiers let
            // the descriptions fall back to desired.
            drop_result = null;
            editable = null;
            actual_modifiers = DropModifiers.NONE;
            new_actual = null;
        }

        assert Assertions4.verify(new_actual != null ? editable != null : true);

        logDropState(is_drop, desired, indicated, drop_result);
        final InsertAction old_action = currentAction;
        currentInsertion = new_actual;
        currentAction = editable;
        pendingAction = currentAction;
        // The old preview is cancelled when it was previewable and differs from the new action,
        // unless the new action is previewable and continues from it.
        if (old_action != null
                && old_action.isPreviewable()
                && !Objects.equals(old_action, currentAction)
                && !(currentAction != null && currentAction.isPreviewable()
                && currentAction.continuesFrom(old_action))) {
            old_action.cancelPreview();
        }
        if (currentAction != null && currentAction.isPreviewable()) {
            try {
                // A failed preview leaves no current action, so onPointer reports NOT_ALLOWED and
                // a drop performs nothing; pendingAction still refers to the failed action.
                currentAction.preview();
            } catch (PreviewException e) {
                currentAction = null;
            }
        }

        // This is false during a drop, so the target is then given a null action and any new
        // indicator is switched off.
        final boolean can_do_action = !is_drop && currentAction != null && currentAction.hasEffect();

        if (!Objects.equals(old_action, currentAction) || !Objects.equals(desired, desiredInsertion)) {
            dropTarget.onInsertionChanged(can_do_action? currentAction : null, indicated);
        }

        // The old indicator is switched off before the new one is switched on, and the new one
        // lights only when the action can do something.
        if (!Objects.equals(indicated, indicatedInsertion)) {
            if (indicatedInsertion != null) {
                indicatedInsertion.setIndicated(false);
            }
            indicatedInsertion = indicated;
            if (indicatedInsertion != null) {
                indicatedInsertion.setIndicated(can_do_action);
            }
        }

        if (!is_drop) {
            lastInsertEvent = event;

            // Descriptions use the action's own point when the actual modifiers ask for it and it
            // exists, otherwise the redirected point, otherwise desired; with no result, actual is
            // null and desired is described.
            final InsertionPoint insertion = actual_modifiers.usesActualInsertion() && currentInsertion != null?
                    currentInsertion : actual != null? actual : desired;
            if (Assertions4.logger.isDebugEnabled()) {
                Assertions4.logger.log((Object) ("Insertion point used for interaction descriptions: " + insertion));
            }

            final boolean insertion_changed = !Objects.equals(insertion, lastDescribedInsertion);
            // Descriptions are rebuilt only when the modifiers, the described point or the drop
            // result, compared with equals, has changed.
            if (modifiers_changed || insertion_changed || !Objects.equals(drop_result, lastDropResult)) {
                Assertions4.logger.debug("Updating drag and drop modifiers descriptions");
                updateDescriptions(drop_result, shortcuts, insertion);
                lastDescribedInsertion = insertion;
            } else {
                Assertions4.logger.debug("No need to update drag and drop modifier descriptions");
            }
        }

        // Drops store their result too, so the next hover compares against it.
        lastDropResult = drop_result;
    }


    /**
     * Returns at once unless debug logging is on. Each stage prints as "Same as ..." when its
     * identity hash matches the previous stage's, which includes both being null.
     */
    private void logDropState(boolean is_drop, InsertionPoint desired, InsertionPoint indicated, DropResult drop_result) {
        if (!Assertions4.logger.isLevelEnabled(LogLevel.DEBUG)) {
            return;
        }
        final InsertAction editable = drop_result != null? drop_result.getAction() : null;
        final InsertionPoint actual = drop_result != null? drop_result.getRedirectedInsertion() : null;
        final InsertionPoint new_actual = editable != null? editable.getInsertionPoint() : null;
        final DropModifiers actual_modifiers = editable != null?  editable.getModifiers() : null;

        Assertions4.logger.debug("Drag and drop update: "
                + "\n    Is Dropping: " + is_drop
                + "\n    Data source: " + dataSource
                + "\n    Drop target: " + dropTarget.getClass().getName()
                + "\n    Desired insertion point: " + desired

                + "\n    Redirected insertion point: "
                + (System.identityHashCode(actual) == System.identityHashCode(desired)?
                "Same as desired insertion point" : actual)

                + "\n    Can insert: " + (editable != null)
                + (editable != null? ("\n    Will do something on insert: " + editable.hasEffect()) : "")
                + "\n    Actual insertion point: "
                + (System.identityHashCode(new_actual) == System.identityHashCode(actual)?
                "Same as redirected insertion point" : new_actual)

                + "\n    Indicate insertion point: "
                + (System.identityHashCode(indicated) == System.identityHashCode(new_actual)?
                "Same as actual insertion point" : indicated)
                + (editable != null? ("\n    Actual data source: " + editable.getDataSource()) : "")
                + ((editable != null && editable.getConversionPath() != null)?
                ("\n    Remaining conversion path: " + editable.getConversionPath()) : "")

                + "\n    Keys: " + drop_result
                + "\n    Actual modifiers: " + actual_modifiers
        );
    }

    private void updateDescriptions(DropResult action, ShortcutRegistry shortcuts, InsertionPoint insertion) {
        // With no result, both the description supplier and the registry's shortcuts are cleared;
        // otherwise a supplier is installed that builds the description only when called.
        if (action == null) {
            descriptionSetter.setDescriptionSupplier((Supplier<ActionBinding>)null);
            shortcuts.setShortcuts(null);
        } else {
            descriptionSetter.setDescriptionSupplier(() -> {
                return buildDescription(action, insertion);
            });
        }
    }

    /**
     * The point is described as JSON text, in the copy-only style for copy-only sources, or the
     * text is null without a point; each call also attaches the drop result to this location.
     */
    private ActionBinding buildDescription(DropResult drop_result, InsertionPoint insertion) {
        assert Assertions4.verify(drop_result != null);
        final String desired_text;
        if (insertion != null) {
            final DescriptionStyle scope = dataSource.isCopyOnly() ? DescriptionStyles.COPY_ONLY
                    : DescriptionStyles.DEFAULT;
            desired_text = JsonWriter.DEFAULT.write(insertion.describe(dataSource, scope), false);
        } else {
            desired_text = null;
        }
        final InteractionDescription description = new InteractionDescription(desired_text, dataSource.getDisplayName());
        final InteractionHintList shortcuts = drop_result.getHints();
        drop_result.attachTo(this);
        return new ActionBinding(description, shortcuts);
    }

    /**
     * Overridable; checked in accepts and on every update.
     */
    protected boolean isSourceEnabled() {
        return dataSource.isEnabled();
    }

    @Override
    public void onFocus(DragExitEvent event) {
        // On drag exit, no preview, indicator or description outlives the drag.
        clearState();
    }

    private void clearState() {
        // Both the actual and the indicated point are switched off, the target hears of no
        // insertion, and the cached action, insertions and event are forgotten.
        if (currentAction != null && currentAction.isPreviewable()) {
            currentAction.cancelPreview();
        }
        dropTarget.onInsertionChanged(null, null);
        if (currentInsertion != null) {
            currentInsertion.setIndicated(false);
        }
        if (indicatedInsertion != null) {
            indicatedInsertion.setIndicated(false);
        }
        indicatedInsertion = null;
        descriptionSetter.setDescriptionSupplier((Supplier<ActionBinding>)null);

        currentAction = null;
        currentInsertion = null;
        lastDescribedInsertion = null;
        lastInsertEvent = null;
    }

    @Override
    public DropEffect onGesture(DropEvent event) {
        // The drop event runs through the update first, so the saved action matches the final
        // position, and clearState cancels its preview before it is performed.
        updateInsertAction(event);
        final InsertAction old_action = currentAction;

        clearState();
        final DropEffect action;
        if (old_action != null) {
            old_action.perform(null);
            // COPY when the drag data disallows moving, the source is copy-only or an effective
            // action uses copy modifiers; otherwise MOVE.
            if (!event.getDragData().allowsMove()
                    || dataSource.isCopyOnly()
                    || (old_action.hasEffect() && old_action.getModifiers().isCopy())) {
                action = DropEffect.COPY;
            } else {
                action = DropEffect.MOVE;
            }
        } else {
            action = DropEffect.NOT_ALLOWED;
        }
        // The target is notified in every case, with a null action when nothing could be dropped.
        dropTarget.onDropCompleted(old_action, event);
        return action;
    }

    @Override
    public String toString() {
        // Only the class names of source and target are shown.
        return "DataSourceDropLocation["
                + "dataSource = " + dataSource.getClass().getName()
                + ", dropTarget = " + dropTarget.getClass().getName() + "]";
    }
}
