/*
 * Lists the four uses of a stereo output pair, each with a fixed id and the label used in its
 * path. PortRoleEnum hands each constant its descriptor through keep, and getDescriptor asks that
 * enum type to initialize before returning it.
 */
package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.ExternalReference;

import unnamed.EnumDescriptor;
import unnamed.EnumValueContext;

/** What a stereo output pair of a device is used for. */
public enum PortRole implements ExternalReference
{
    MAIN( 0, "main" ), CUE( 1, "cue" ), MONITOR( 2, "monitor" ), UNUSED( 3, "unused" );

    private final int id;
    private final String label;
    private EnumValueContext descriptor;

    PortRole( final int id, final String label )
    {
        this.id = id;
        this.label = label;
    }

    /** Keeps the descriptor that the enum type gives this item. */
    void keep( final EnumValueContext context )
    {
        assert Checks.check( context != null && context.getConstant() == this );
        descriptor = context;
    }

    @Override
    public int getId() { return id; }

    @Override
    public String getName() { return label; }

    /**
     * Example: CUE gives "port_role.cue".
     */
    @Override
    public String getPath() { return "port_role." + label; }

    @Override
    public int getSize() { return values().length; }

    @Override
    public EnumDescriptor getDescriptor()
    {
        // The descriptor field stays null until keep has run for this constant.
        PortRoleEnum.INSTANCE.initialize();
        return descriptor;
    }
}
