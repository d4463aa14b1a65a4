/*
 * Describes the PortRole enum type: its constants are PortRole.values() in declaration order, and
 * writeValue passes each value context to the keep method of its own constant.
 */
package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.ExternalReference;

import unnamed.EnumTypeInfo;
import unnamed.EnumValueContext;

/** The enum type of {@link PortRole}. */
public class PortRoleEnum extends EnumTypeInfo
{
    public static final PortRoleEnum INSTANCE = new PortRoleEnum();

    private PortRoleEnum()
    {
        super( "port_role", 5355 );
    }

    @Override
    public ExternalReference[] getConstants()
    {
        return PortRole.values();
    }

    /** The item at the index (in order). */
    public PortRole getValueAt( final int index )
    {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return PortRole.values()[index];
    }

    /**
     * The constant of the context must be a PortRole, or the cast throws.
     */
    @Override
    protected void writeValue( final EnumValueContext context )
    {
        ( (PortRole) context.getConstant() ).keep( context );
    }
}
