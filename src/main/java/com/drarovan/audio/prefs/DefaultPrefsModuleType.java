/*
 * Describes DefaultPrefsModule through one shared INSTANCE under the name "default_prefs_module"
 * and id 5411, whose getObjectClass reports DefaultPrefsModule as its object class.
 */
package com.drarovan.audio.prefs;

import unnamed.ContextAccess;

/** The class descriptor of {@link DefaultPrefsModule}. */
public class DefaultPrefsModuleType extends ContextAccess implements PrefsModuleType
{
    public static final DefaultPrefsModuleType INSTANCE = new DefaultPrefsModuleType();

    private DefaultPrefsModuleType()
    {
        super( "default_prefs_module", 5411 );
    }

    @Override
    public Class getObjectClass()
    {
        return DefaultPrefsModule.class;
    }
}
