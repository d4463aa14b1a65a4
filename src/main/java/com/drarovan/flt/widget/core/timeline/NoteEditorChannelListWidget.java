/*
 * Describes the note editor channel list widget and maps numeric property ids onto the accessors
 * of its NoteEditorChannelList state. It adds two descriptors, top_level_sequence (10010) and
 * is_selection_focused (10011). Every id-based method asserts a non-null state and a non-zero id,
 * handles the ids it knows, and passes any other id to the superclass. The boolean and listener
 * methods also handle 7600, 7601 and 7602, which map to the visible, shown and hittable accessors.
 * Each paths goes through a different route: init, store, get, set, listener set and listener
 * bind.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.BooleanOption;
import unnamed.Detail;
import unnamed.Invariants;
import unnamed.ObjectProperty;
import unnamed.ValueListener3;
import unnamed.WidgetType;

/**
 * Type of the note editor channel list widget.
 */
public class NoteEditorChannelListWidget extends WidgetType {
    /**
     * Singleton instance.
     */
    public static final NoteEditorChannelListWidget INSTANCE = new NoteEditorChannelListWidget();

    // Lazily created property descriptors
    private static ObjectProperty topLevelSequence = null;
    /**
     * Like topLevelSequence, stays null until its getter first runs, and is then shared for the
     * life of the class.
     */
    private static BooleanOption selectionFocused = null;

    private NoteEditorChannelListWidget() {
        super("note_editor_channel_list_widget", 3372);
    }

    @Override
    public void initSuperType() {
        setSuperType(WidgetType.INSTANCE);
    }

    @Override
    protected void collectProperties(List properties) {
        super.collectProperties(properties);
        // The order of these calls is the order in which the two descriptors join the inherited
        // list, after every superclass property.
        addProperty(getTopLevelSequenceProperty(), properties);
        addProperty(getSelectionFocusedProperty(), properties);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public Class getInstanceClass() {
        return NoteEditorChannelList.class;
    }

    @Override
    protected NoteEditorChannelList createState() {
        return new NoteEditorChannelList();
    }

    @Override
    public String getPackagePath() {
        return "core/timeline";
    }

    public ObjectProperty getTopLevelSequenceProperty() {
        if (topLevelSequence == null) {
            // The id 10010 must match the case labels in storeObjectProperty and
            // getObjectProperty; if only one side changes, the value falls through to the
            // superclass.
            topLevelSequence = new ObjectProperty("top_level_sequence", 10010,
                    INSTANCE, 264);
        }
        assert Invariants.check(topLevelSequence != null);
        return topLevelSequence;
    }

    public BooleanOption getSelectionFocusedProperty() {
        if (selectionFocused == null) {
            // The id 10011 ties this option to every is_selection_focused case below, so it must
            // change together with them. The descriptor receives false as its value argument.
            selectionFocused = new BooleanOption("is_selection_focused", 10011, INSTANCE, false, 394);
        }
        assert Invariants.check(selectionFocused != null);
        return selectionFocused;
    }

    /**
     * Sends the value to initSelectionFocused rather than to the setter, which keeps
     * initialization apart from the change path used by setBooleanProperty.
     */
    public void initBooleanProperty(NoteEditorChannelList widgetState, int id, boolean value) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 10011: // is_selection_focused
                widgetState.initSelectionFocused(value);
                break;
            default:
                super.initBooleanProperty(widgetState, id, value);
                break;
        }
    }

    protected void storeBooleanProperty(NoteEditorChannelList widgetState, int id, boolean value) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 10011: // is_selection_focused
                // Writes the field directly and calls neither initSelectionFocused nor
                // setSelectionFocused, so any logic in those methods is skipped.
                widgetState.selectionFocused = value;
                break;
            default:
                super.storeBooleanProperty(widgetState, id, value);
                break;
        }
    }

    /**
     * Reads visible, shown and hittable locally instead of leaving them to the superclass. For
     * example, id 7601 returns isShown(), and id 10011 returns isSelectionFocused().
     */
    public boolean getBooleanProperty(NoteEditorChannelList widgetState, int id) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 7600:
                return widgetState.isVisible();
            case 7601:
                return widgetState.isShown();
            case 7602:
                return widgetState.isHittable();
            case 10011: // is_selection_focused
                return widgetState.isSelectionFocused();
            default:
                return super.getBooleanProperty(widgetState, id);
        }
    }

    public void setBooleanProperty(NoteEditorChannelList widgetState, int id, boolean value) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        // There is no case for 7601 here, so a request to set shown goes to the superclass, while
        // visible and hittable are set locally.
        switch (id) {
            case 7600:
                widgetState.setVisible(value);
                break;
            case 7602:
                widgetState.setHittable(value);
                break;
            case 10011: // is_selection_focused
                widgetState.setSelectionFocused(value);
                break;
            default:
                super.setBooleanProperty(widgetState, id, value);
                break;
        }
    }

    public void setPropertyValue(NoteEditorChannelList widgetState, int id, ValueListener3 dataListener) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        // Installs a listener through the set*Listener methods for the same four ids that
        // bindPropertyValue handles through bind*Listener.
        switch (id) {
            case 7600:
                widgetState.setVisibleListener(dataListener);
                break;
            case 7601:
                widgetState.setShownListener(dataListener);
                break;
            case 7602:
                widgetState.setHittableListener(dataListener);
                break;
            case 10011: // is_selection_focused
                widgetState.setSelectionFocusedListener(dataListener);
                break;
            default:
                super.setPropertyValue(widgetState, id, dataListener);
                break;
        }
    }

    public void bindPropertyValue(NoteEditorChannelList widgetState, int id, ValueListener3 dataListener) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 7600:
                widgetState.bindVisibleListener(dataListener);
                break;
            case 7601:
                widgetState.bindShownListener(dataListener);
                break;
            case 7602:
                widgetState.bindHittableListener(dataListener);
                break;
            case 10011: // is_selection_focused
                widgetState.bindSelectionFocusedListener(dataListener);
                break;
            default:
                super.bindPropertyValue(widgetState, id, dataListener);
                break;
        }
    }

    protected void storeObjectProperty(NoteEditorChannelList widgetState, int id, Object value) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 10010: // top_level_sequence
                // The cast throws ClassCastException for a non-null value that is not a Detail. A
                // null value is stored as null.
                widgetState.topLevelSequence = (Detail) value;
                break;
            default:
                super.storeObjectProperty(widgetState, id, value);
                break;
        }
    }

    public Object getObjectProperty(NoteEditorChannelList widgetState, int id) {
        assert Invariants.check(widgetState != null);
        assert Invariants.check(id != 0);
        switch (id) {
            case 10010: // top_level_sequence
                // Reads through the getter, while storeObjectProperty writes the field directly.
                return widgetState.getTopLevelSequence();
            default:
                return super.getObjectProperty(widgetState, id);
        }
    }

}
