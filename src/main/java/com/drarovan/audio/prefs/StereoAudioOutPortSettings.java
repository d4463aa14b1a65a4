package com.drarovan.audio.prefs;

import unnamed.ChangeNotifier;
import unnamed.ModelObject;
import unnamed.ValueListener3;

/** The settings of a stereo output pair of a plug-and-play device: the role the pair plays. */
public class StereoAudioOutPortSettings extends ModelObject
{
    public StereoAudioOutPortSettings() {}

    public PortRole getRole()
    {
        return role;
    }

    /** Sets the role and tells the role listeners. */
    public void setRole( final PortRole newRole )
    {
        assert Checks.check( newRole != null );
        if( newRole == role ) {
            return;
        }
        final PortRole old = role;
        role = newRole;
        roleListeners.fireValueChanged( this, newRole, old );
    }

    /** Gives the role when the settings are made or read (no listener is told). */
    public void initRole( final PortRole initialRole )
    {
        assert Checks.check( initialRole != null );
        role = initialRole;
    }

    public void addRoleListener( final ValueListener3 listener )
    {
        roleListeners.addListener( listener );
    }

    public void removeRoleListener( final ValueListener3 listener )
    {
        roleListeners.removeListener( listener );
    }

    PortRole role = PortRoleEnum.INSTANCE.getValueAt( 0 );
    private final ChangeNotifier roleListeners = new ChangeNotifier();
}
