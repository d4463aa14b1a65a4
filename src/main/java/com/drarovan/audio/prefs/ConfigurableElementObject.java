package com.drarovan.audio.prefs;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.DocumentReader;

import unnamed.ModelObject;

/**
 * A configurable element of the preferences: once made it is set up (in
 * {@link #postConstruct()}), and once read back from a document its state is completed ({@link #readState}).
 */
public abstract class ConfigurableElementObject extends ModelObject
{
    protected ConfigurableElementObject() {}

    /** The hook where an element sets itself up after it was made. */
    protected void postConstruct()
    {
        assert Checks.check( constructed );
    }

    /** Completes the element after the reader restored its members. */
    public void readState( final DocumentReader reader ) throws InvalidDocumentException
    {
        if( reader == null ) {
            throw new InvalidDocumentException( "no reader for " + getClass().getSimpleName() );
        }
        constructed = true;
        restored = true;
    }

    private boolean constructed;
    private boolean restored;
}
