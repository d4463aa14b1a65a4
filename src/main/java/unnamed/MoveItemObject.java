/*
 * Item change that reports itself as MOVE_ITEM_INTO and answers true to isMoveInto. Storage and
 * serialization come from the ItemChange base, which receives the new value before the old one.
 */
package unnamed;

import java.io.IOException;

import com.drarovan.base.io.BinaryInput;

public class MoveItemObject extends ItemChange
{

    public MoveItemObject(String name, ObjectValue newValue, ObjectIdValue oldValue)
    {
        super(name, newValue, oldValue);
    }

    public MoveItemObject(final BinaryInput input, final ObjectMapper mapper) throws IOException
    {
        super(input, mapper);
    }

    @Override
    public ChangeType getChangeType()
    {
        return ChangeType.MOVE_ITEM_INTO;
    }

    @Override
    protected boolean isMoveInto()
    {
        return true;
    }
}
