/*
 * Named group of PortGroupItem children owned by one AudioDeviceSettings, with a separate display
 * name. The constructor points each child's group back at this group, and forEachChild lets each
 * item emit its entries into the consumer through collect.
 */
package com.drarovan.audio.prefs;

import java.util.List;
import java.util.function.Consumer;

public class PortGroup
{
    public PortGroup(
        AudioDeviceSettings owner, String name,
        String text, List items )
    {
        super();
        this.owner = owner;
        this.name = name;
        this.displayName = text;
        // The list is kept as passed in, so later changes by the caller show through getChildren.
        children = items;
        for(
            PortGroupItem item : (List<PortGroupItem>) children ) {
            // Each child must be a PortGroupItem, or iterating the raw list throws
            // ClassCastException.
            item.setGroup( this );
        }
    }

    public AudioDeviceSettings getOwner() {return owner;}
    public String getName() {return name;}
    public String getDisplayName() {return displayName;}
    public List getChildren() {return children;}

    public void forEachChild(
        boolean borderlessGroups,
        Consumer consumer )
    {
        for( PortGroupItem item : (List<PortGroupItem>) getChildren() ) {
            item.collect( borderlessGroups, consumer );
        }
    }

    private final AudioDeviceSettings owner;
    private final String name;
    private final String displayName;
    private final List children;
}
