/*
 * Defines a singleton metadata type with three fields on TitledCueMarkerData: a name string, a
 * color and a comment string. Each field's param is created lazily by its getter and cached in a
 * static field, and registerFields adds them after the base type's fields. The accessor methods
 * take a record tag and switch on it, routing the param tags to the matching data field and
 * passing any other tag to the superclass. Strings and colors each have store, get, set, update
 * and listener variants that follow this same dispatch.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataRecord;
import java.util.List;

public class TitledCueMarker
    extends MetadataTypeBase<TitledCueMarkerData, Object>
{


    /**
     * The constructor is private, so this instance is the only one.
     */
    public static final TitledCueMarker INSTANCE = new TitledCueMarker();
    /**
     * Null until getNameParam first runs; the color and comment params below follow the same
     * pattern.
     */
    private static StringParam nameField = null;
    private static ColorParam colorField = null;
    private static StringParam commentField = null;

    private TitledCueMarker()
    {
        super("titled_cue_marker", 614);
    }

    @Override
    public void registerFields()
    {
        // Fills the inherited ALL_FIELDS list through the list overload below.
        registerFields(ALL_FIELDS);
    }

    @Override
    protected void registerFields(final List<TypeField> fieldList)
    {
        // The base type's fields are registered first, then name, color and comment, in that
        // order.
        super.registerFields(fieldList);

        registerFields(getNameParam(), fieldList);
        registerFields(getColorParam(), fieldList);
        registerFields(getCommentParam(), fieldList);

    }

    @Override
    public void reset()
    {
        // Only delegates, so the cached static params are kept across a reset.
        super.reset();
    }

    @Override
    public Class getDataClass()
    {
        return TitledCueMarkerData.class;
    }

    @Override
    protected TitledCueMarkerData newData()
    {
        return (new TitledCueMarkerData());
    }

    @Override
    public String getTypeName()
    {
        // Returns "event", which is a different string from the "titled_cue_marker" key given to
        // the base constructor.
        return "event";
    }

    public StringParam getNameParam()
    {
        if (nameField == null)
        {
            // Tag 2443 must match the case labels in the string accessors below, which route it to
            // the data's name.
            nameField = new StringParam("name", 2443, INSTANCE, "", null, 0, Integer.MAX_VALUE, 410);
            nameField.setAttribute("not_engine", Boolean.TRUE);
        }
        assert Checks.check(nameField != null);
        return nameField;
    }

    public ColorParam getColorParam()
    {
        if (colorField == null)
        {
            // Tag 3666 must match the case labels in the color accessors, which route it to the
            // data's color.
            colorField = new ColorParam("color", 3666, INSTANCE, new PaintColor(0.8980393F, 0.8980393F, 0.0F, 1.0F), 410);
            colorField.setAttribute("not_engine", Boolean.TRUE);
        }
        assert Checks.check(colorField != null);
        return colorField;
    }

    public StringParam getCommentParam()
    {
        if (commentField == null)
        {
            // Unlike name and color, the comment param gets no "not_engine" attribute; its tag
            // 13574 routes to the data's comment.
            commentField = new StringParam("comment", 13574, INSTANCE, "", null, 0, Integer.MAX_VALUE, 410);
        }
        assert Checks.check(commentField != null);
        return commentField;
    }

    /**
     * Assigns the data's fields directly, whereas setString goes through setName and setComment.
     */
    @Override
    protected void storeString(final TitledCueMarkerData data, final int recordTag, final String stringValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 2443:
            data.name = stringValue;
            break;
        case 13574:
            data.comment = stringValue;
            break;
        default:
            super.storeString(data, recordTag, stringValue);
        }
    }

    /**
     * Reads through the data's getters; any tag other than 2443 or 13574 is answered by the
     * superclass.
     */
    @Override
    public String getString(final TitledCueMarkerData data, final int recordTag)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 2443:
            return data.getName();
        case 13574:
            return data.getComment();
        default:
            return super.getString(data, recordTag);
        }
    }

    @Override
    public void setString(final TitledCueMarkerData data, final int recordTag, final String stringValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 2443:
            data.setName(stringValue);
            break;
        case 13574:
            data.setComment(stringValue);
            break;
        default:
            super.setString(data, recordTag, stringValue);
        }
    }


    /**
     * Calls the data's update methods, whereas setString calls its set methods for the same tags.
     */
    @Override
    public void updateString(final TitledCueMarkerData data, final int recordTag, final String stringValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 2443:
            data.updateName(stringValue);
            break;
        case 13574:
            data.updateComment(stringValue);
            break;
        default:
            super.updateString(data, recordTag, stringValue);
        }
    }

    /**
     * Attaches the listener to the data field chosen by the tag, so removal must use the same tag
     * to reach the same field.
     */
    @Override
    public void addStringListener(final TitledCueMarkerData data, final int recordTag, final ValueListener<String> stringValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 2443:
            data.addNameListener(stringValue);
            break;
        case 13574:
            data.addCommentListener(stringValue);
            break;
        default:
            super.addStringListener(data, recordTag, stringValue);
        }
    }

    @Override
    public void removeStringListener(final TitledCueMarkerData data, final int recordTag, final ValueListener<String> stringValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 2443:
            data.removeNameListener(stringValue);
            break;
        case 13574:
            data.removeCommentListener(stringValue);
            break;
        default:
            super.removeStringListener(data, recordTag, stringValue);
        }
    }

    /**
     * Only tag 3666 is a color here, and it is written straight to the field; every other tag goes
     * to the superclass.
     */
    @Override
    protected void storeColor(final TitledCueMarkerData data, final int recordTag, final PaintColor colorValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 3666:
            data.color = colorValue;
            break;
        default:
            super.storeColor(data, recordTag, colorValue);
        }
    }

    @Override
    public PaintColor getColor(final TitledCueMarkerData data, final int recordTag)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 3666:
            return data.getColor();
        default:
            return super.getColor(data, recordTag);
        }
    }

    @Override
    public void setColor(final TitledCueMarkerData data, final int recordTag, final PaintColor colorValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 3666:
            data.setColor(colorValue);
            break;
        default:
            super.setColor(data, recordTag, colorValue);
        }
    }


    /**
     * Color counterpart of updateString, calling updateColor instead of setColor.
     */
    @Override
    public void updateColor(final TitledCueMarkerData data, final int recordTag, final PaintColor colorValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 3666:
            data.updateColor(colorValue);
            break;
        default:
            super.updateColor(data, recordTag, colorValue);
        }
    }

    @Override
    public void addColorListener(final TitledCueMarkerData data, final int recordTag, final ValueListener<PaintColor> colorValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 3666:
            data.addColorListener(colorValue);
            break;
        default:
            super.addColorListener(data, recordTag, colorValue);
        }
    }

    @Override
    public void removeColorListener(final TitledCueMarkerData data, final int recordTag, final ValueListener<PaintColor> colorValue)
    {
        assert Checks.check(data != null);
        assert Checks.check(recordTag != 0);
        switch (recordTag)
        {
        case 3666:
            data.removeColorListener(colorValue);
            break;
        default:
            super.removeColorListener(data, recordTag, colorValue);
        }
    }

    /**
     * Each new record is a fresh TitledCueMarkerData from newData.
     */
    @Override
    protected MetadataRecord newRecord()
    {
        return newData();
    }


}
