/*
 * Describes the concrete "instrument_note_content_timeline" type, id 41, which extends
 * ContentTimelineType. It adds two strong reference fields, timbre expression (id 3122) and
 * pressure expression (id 5802). Both are marked "not_engine", as is the type itself. Each field
 * operation (store, load, write, apply, bind and unbind listener) switches on the field id,
 * handles 3122, 3123, 3124, 3125 and 5802 itself, and hands any other id to the supertype. The
 * ModelObject and DocumentObject overloads cast their argument and forward to the typed versions,
 * so they require an InstrumentNoteContentTimeline.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class InstrumentNoteContentTimelineType extends ContentTimelineType {
    /**
     * Singleton instance; the field descriptors below refer back to it as their owning type.
     */
    public static final InstrumentNoteContentTimelineType INSTANCE = new InstrumentNoteContentTimelineType();
    /**
     * Descriptor caches, built on first call to their getters and then reused by every later
     * caller.
     */
    private static FileItemParameter timbreExpressionTimeline = null;
    private static FileItemParameter pressureExpressionTimeline = null;

    private InstrumentNoteContentTimelineType() {
        super("instrument_note_content_timeline", 41);
    }

    public void initSuperType() {
        super.setSuperType(ContentTimelineType.INSTANCE);
    }

    protected void collectFields(List fields) {
        // Supertype fields come first, then timbre expression, then pressure expression.
        super.collectFields(fields);
        super.addField(this.getTimbreExpressionTimeline(), fields);
        super.addField(this.getPressureExpressionTimeline(), fields);
        super.setAttribute("not_engine", Boolean.TRUE);
    }

    public void setupType() {
        super.setupType();
    }

    public Class getObjectClass() {
        return InstrumentNoteContentTimeline.class;
    }

    protected InstrumentNoteContentTimeline createContent() {
        return new InstrumentNoteContentTimeline();
    }

    public boolean isAbstractType() {
        return false;
    }

    public String getCategory() {
        return "timeline";
    }

    public FileItemParameter getTimbreExpressionTimeline() {
        if (timbreExpressionTimeline == null) {
            // The descriptor links this type to TimbreExpressionTimelineType under id 3122 with a
            // strong reference; the id must match the case labels in the switches below.
            timbreExpressionTimeline = new FileItemParameter("timbre_expression_timeline", 3122, INSTANCE, TimbreExpressionTimelineType.INSTANCE, ReferenceStrength.STRONG, "timbre_expression_timeline", true, 410);
            timbreExpressionTimeline.setAttribute("not_engine", Boolean.TRUE);
        }

        assert Checks.check(timbreExpressionTimeline != null);

        return timbreExpressionTimeline;
    }

    public FileItemParameter getPressureExpressionTimeline() {
        if (pressureExpressionTimeline == null) {
            // Same shape as the timbre descriptor, but under id 5802 with
            // PressureExpressionTimelineType as the target.
            pressureExpressionTimeline = new FileItemParameter("pressure_expression_timeline", 5802, INSTANCE, PressureExpressionTimelineType.INSTANCE, ReferenceStrength.STRONG, "pressure_expression_timeline", true, 410);
            pressureExpressionTimeline.setAttribute("not_engine", Boolean.TRUE);
        }

        assert Checks.check(pressureExpressionTimeline != null);

        return pressureExpressionTimeline;
    }

    /**
     * Assigns the timeline's field directly instead of calling its setter. The value is cast to
     * the field's type, so a mismatched value throws ClassCastException.
     */
    protected void storeField(InstrumentNoteContentTimeline timeline, int fieldId, MetadataHolder value) {
        assert Checks.check(timeline != null);

        // Field id 0 is rejected; every real id handled here is nonzero.
        assert Checks.check(fieldId != 0);

        switch (fieldId) {
            case 3122:
                timeline.timbreExpressionTimeline = (TimbreExpressionTimeline)value;
                break;
            case 3123:
                timeline.field3123 = (TimelineField3123)value;
                break;
            case 3124:
                timeline.field3124 = (TimelineField3124)value;
                break;
            case 3125:
                timeline.field3125 = (TimelineField3125)value;
                break;
            case 5802:
                timeline.pressureExpressionTimeline = (PressureExpressionTimeline)value;
                break;
            // Ids this type doesn't declare are handled by ContentTimelineType.
            default:
                super.storeField(timeline, fieldId, value);
        }

    }

    /**
     * Reads through the timeline's getters, using the same id mapping as storeField.
     */
    public MetadataHolder loadField(InstrumentNoteContentTimeline timeline, int fieldId) {
        assert Checks.check(timeline != null);

        assert Checks.check(fieldId != 0);

        switch (fieldId) {
            case 3122:
                return timeline.getTimbreExpressionTimeline();
            case 3123:
                return timeline.getField3123();
            case 3124:
                return timeline.getField3124();
            case 3125:
                return timeline.getField3125();
            case 5802:
                return timeline.getPressureExpressionTimeline();
            default:
                return super.loadField(timeline, fieldId);
        }
    }

    /**
     * Goes through the timeline's setters, where storeField assigns the fields directly. Each case
     * returns, so only unknown ids reach the supertype.
     */
    public void writeField(InstrumentNoteContentTimeline timeline, int fieldId, MetadataHolder value) {
        assert Checks.check(timeline != null);

        assert Checks.check(fieldId != 0);

        switch (fieldId) {
            case 3122:
                timeline.setTimbreExpressionTimeline((TimbreExpressionTimeline)value);
                return;
            case 3123:
                timeline.setField3123((TimelineField3123)value);
                return;
            case 3124:
                timeline.setField3124((TimelineField3124)value);
                return;
            case 3125:
                timeline.setField3125((TimelineField3125)value);
                return;
            case 5802:
                timeline.setPressureExpressionTimeline((PressureExpressionTimeline)value);
                return;
            default:
                super.writeField(timeline, fieldId, value);
        }
    }

    /**
     * Same id dispatch, routed to the timeline's apply methods.
     */
    public void applyField(InstrumentNoteContentTimeline timeline, int fieldId, MetadataHolder value) {
        assert Checks.check(timeline != null);

        assert Checks.check(fieldId != 0);

        switch (fieldId) {
            case 3122:
                timeline.applyTimbreExpressionTimeline((TimbreExpressionTimeline)value);
                return;
            case 3123:
                timeline.applyField3123((TimelineField3123)value);
                return;
            case 3124:
                timeline.applyField3124((TimelineField3124)value);
                return;
            case 3125:
                timeline.applyField3125((TimelineField3125)value);
                return;
            case 5802:
                timeline.applyPressureExpressionTimeline((PressureExpressionTimeline)value);
                return;
            default:
                super.applyField(timeline, fieldId, value);
        }
    }

    /**
     * Adds the listener to the timeline field that the id names; unknown ids go to the supertype.
     */
    protected void bindListener(InstrumentNoteContentTimeline timeline, int fieldId, ValueListener3 listener) {
        assert Checks.check(timeline != null);

        assert Checks.check(fieldId != 0);

        switch (fieldId) {
            case 3122:
                timeline.addTimbreExpressionTimelineListener(listener);
                return;
            case 3123:
                timeline.addField3123Listener(listener);
                return;
            case 3124:
                timeline.addField3124Listener(listener);
                return;
            case 3125:
                timeline.addField3125Listener(listener);
                return;
            case 5802:
                timeline.addPressureExpressionTimelineListener(listener);
                return;
            default:
                super.bindListener(timeline, fieldId, listener);
        }
    }

    /**
     * Mirror of bindListener; pass the same id and listener that were bound.
     */
    protected void unbindListener(InstrumentNoteContentTimeline timeline, int fieldId, ValueListener3 listener) {
        assert Checks.check(timeline != null);

        assert Checks.check(fieldId != 0);

        switch (fieldId) {
            case 3122:
                timeline.removeTimbreExpressionTimelineListener(listener);
                return;
            case 3123:
                timeline.removeField3123Listener(listener);
                return;
            case 3124:
                timeline.removeField3124Listener(listener);
                return;
            case 3125:
                timeline.removeField3125Listener(listener);
                return;
            case 5802:
                timeline.removePressureExpressionTimelineListener(listener);
                return;
            default:
                super.unbindListener(timeline, fieldId, listener);
        }
    }

    @Override
    protected void unbindListener(ModelObject object, int fieldId, ValueListener3 listener) {
        unbindListener((InstrumentNoteContentTimeline) object, fieldId, listener);
    }

    @Override
    protected void bindListener(ModelObject object, int fieldId, ValueListener3 listener) {
        bindListener((InstrumentNoteContentTimeline) object, fieldId, listener);
    }

    @Override
    public void applyField(ModelObject object, int fieldId, MetadataHolder value) {
        applyField((InstrumentNoteContentTimeline) object, fieldId, value);
    }

    @Override
    public void writeField(ModelObject object, int fieldId, MetadataHolder value) {
        writeField((InstrumentNoteContentTimeline) object, fieldId, value);
    }

    @Override
    public MetadataHolder loadField(ModelObject object, int fieldId) {
        return loadField((InstrumentNoteContentTimeline) object, fieldId);
    }

    @Override
    protected void storeField(ModelObject object, int fieldId, MetadataHolder value) {
        storeField((InstrumentNoteContentTimeline) object, fieldId, value);
    }

    @Override
    protected void unbindListener(DocumentObject object, int fieldId, ValueListener3 listener) {
        unbindListener((InstrumentNoteContentTimeline) object, fieldId, listener);
    }

    @Override
    protected void bindListener(DocumentObject object, int fieldId, ValueListener3 listener) {
        bindListener((InstrumentNoteContentTimeline) object, fieldId, listener);
    }

    @Override
    public void applyField(DocumentObject object, int fieldId, MetadataHolder value) {
        applyField((InstrumentNoteContentTimeline) object, fieldId, value);
    }

    @Override
    public void writeField(DocumentObject object, int fieldId, MetadataHolder value) {
        writeField((InstrumentNoteContentTimeline) object, fieldId, value);
    }

    @Override
    protected void storeField(DocumentObject object, int fieldId, MetadataHolder value) {
        storeField((InstrumentNoteContentTimeline) object, fieldId, value);
    }

    @Override
    public MetadataHolder loadField(DocumentObject object, int fieldId) {
        return loadField((InstrumentNoteContentTimeline) object, fieldId);
    }

    /**
     * Each new object is an InstrumentNoteContentTimeline.
     */
    @Override
    protected MetadataHolder newObject() {
        return createContent();
    }
}
