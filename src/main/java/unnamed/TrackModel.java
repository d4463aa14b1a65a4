package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * The model of a track as its presenters (track headers, lanes, the note editor) see it: its place and name, its
 * selection (the document side of which is the {@link DocumentSelectionModel} it is), the track tasks (arm, monitor,
 * solo, mute, volume, pan), editing of its content, and the state of each action its menus offer.
 */
public interface TrackModel extends DocumentSelectionModel, LaneTrack
{
   // ---- the track

   String getName();

   TrackPosition getPosition();

   com.drarovan.flt.document.core.iface.TrackContext getTrackContext();

   ClipSource getClipSource();

   /** The lane that holds the track's content (the target of content selections). */
   com.drarovan.ramona.core.SelectionItem getLane();

   /** The object of the given class that the track belongs to (its document, say), or null. */
   Object lookup(Class type);

   void setValue(ChangeContext changeContext);

   ParamSource createParamSource(Object kind, ParamContext context);

   // ---- selection

   SelectionMode getTrackSelectionKind();

   SelectionMode getEditorSelectionKind();

   SelectionState getSelectionState(com.drarovan.ramona.core.SelectionItem item);

   boolean isSelected(com.drarovan.ramona.core.SelectionItem item);

   void select(com.drarovan.ramona.core.SelectionItem item);

   void deselect(com.drarovan.ramona.core.SelectionItem item);

   void addToSelection(com.drarovan.ramona.core.SelectionItem item);

   void removeFromSelection(com.drarovan.ramona.core.SelectionItem item);

   void replaceSelection(Collection items);

   void clearSelection();

   SelectionOwner getSelectionOwner();

   SelectionOwner getOwnerOf(com.drarovan.ramona.core.SelectionItem item);

   SelectionOwner getOwnerFor(OwnerHandle handle);

   SelectionOwner getTrackSelectionOwner();

   // ---- editing

   boolean isEditable();

   boolean isSnapEnabled();

   void beginEdit();

   void endEdit();

   void cut();

   void copy();

   void paste();

   void duplicate();

   void deleteTrack();

   void copySelected();

   void deleteSelectedEvents();

   /** Runs the action the track offers on its content (its content menu's first entry). */
   void performContentAction();

   /** Scales the times of the content by the factor; {@code tempo}: as a change of tempo rather than of length. */
   void scaleTime(double factor, boolean tempo);

   boolean isTempoAvailable();

   void stretchToTempo();

   boolean isAnalyzedTempoAvailable();

   void stretchToAnalyzedTempo();

   void toggleLoop();

   // ---- focus

   boolean isFocused();

   void focusChild();

   void onFocus();

   void onBlur();

   void onActivate();

   // ---- track tasks

   boolean isPlayable();

   void toggleMonitor();

   boolean isArmed();

   void toggleArm();

   boolean isRecording();

   void toggleRecord();

   boolean isSoloable();

   void toggleSolo();

   void mute();

   void toggleMute();

   void increaseVolume();

   void decreaseVolume();

   boolean isPanEnabled();

   boolean isPanned();

   void resetPan();

   // ---- tasks that the menus run, and whether they can run now

   void prepareMenu();

   void onPrepared();

   void populateMenuItems(List selectionValues, com.drarovan.ramona.core.SelectionItem target, Consumer menuContext,
      boolean sendsSelected);

   boolean canSetSendPosition();

   void setSendPosition(SendPosition position);

   boolean canSelectTrackContent();

   void selectTrackContent();

   boolean canRunEditorSelectionTask();

   void runEditorSelectionTask();

   boolean canToggleRecordTask();

   void toggleRecordTask();

   boolean canToggleArmTask();

   void toggleArmTask();

   boolean canToggleMonitorTask();

   void toggleMonitorTask();

   boolean canToggleSoloTask();

   void toggleSoloTask();

   boolean canPanLeft();

   boolean canPanRight();

   void resetPanTask();

   void panLeftTask();

   void panRightTask();

   void panCenterTask();

   boolean canVolumeUp();

   boolean canVolumeDown();

   void volumeUpTask();

   void volumeDownTask();

   boolean canMuteTask();

   void muteTask();

   void toggleMuteTask();

   void pasteTask();

   void deleteTask();

   void renameTask();

   void cutTask();

   void copyTask();

   void pasteTask2();

   void duplicateTask2();

   void undoTask();

   void redoTask();

   void selectAllTask();

   void closeTask();

   // ---- which menu entries the track offers, and the state of each

   boolean supportsPreparedSelection();

   boolean supportsSelectionMenu();

   boolean supportsEventEditing();

   boolean supportsCopySelected();

   boolean supportsDeleteSelectedEvents();

   boolean supportsTempoStretch();

   boolean supportsTimeScale();

   boolean supportsContentAction();

   boolean supportsSendPosition();

   boolean supportsSelectTrackContent();

   boolean supportsEditorSelectionTask();

   boolean supportsTrackTasks();

   boolean supportsPanTasks();

   boolean supportsVolumeTasks();

   boolean supportsMuteTask();

   boolean supportsContentTasks();

   boolean supportsCloseTask();

   boolean supportsHistoryTasks();

   ActionState getAction1();

   ActionState getAction2();

   ActionState getAction3();

   ActionState getAction4();

   ActionState getAction5();

   ActionState getAction6();

   ActionState getAction7();

   ActionState getAction8();

   ActionState getAction9();

   ActionState getBounceTarget();

   ActionState getPreparedSelectionState();

   ActionState getSelectionMenuState();

   ActionState getEventEditingState();

   ActionState getCopySelectedState();

   ActionState getDeleteSelectedEventsState();

   ActionState getTimeScaleState();

   ActionState getContentActionState();

   ActionState getSendPositionState();

   ActionState getSelectTrackContentState();

   ActionState getEditorSelectionTaskState();

   ActionState getCutState();

   ActionState getRecordArmState();

   ActionState getMonitorState();

   ActionState getSoloState();

   ActionState getPanLeftState();

   ActionState getPanRightState();

   ActionState getVolumeUpState();

   ActionState getVolumeDownState();

   ActionState getMuteState();

   ActionState getContentCopyState();

   ActionState getContentDuplicateState();

   ActionState getContentDeleteState();

   ActionState getPasteState();

   ActionState getDuplicateState();

   ActionState getUndoRedoState();

   ActionState getSelectAllState();
}
