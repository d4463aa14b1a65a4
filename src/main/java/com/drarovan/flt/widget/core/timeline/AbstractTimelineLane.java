/*
 * Gives a timeline lane node one abstract factory, createLaneValue, and returns its result from
 * eight accessors: node, child window, slider base, control and item handles, metadata target and
 * holder, and clone. Seven descriptor-style accessors go through getUnsupportedType instead. That
 * method throws IllegalStateException here, so those seven fail unless a subclass overrides it.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.LaneOwner;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.ControlDescriptor;
import unnamed.AbstractNode;
import unnamed.MenuType;
import unnamed.ControlHandle;
import unnamed.ItemDescriptor;
import unnamed.ItemHandle;
import unnamed.SliderBase;
import unnamed.SliderType;
import unnamed.ModuleDescriptor;
import unnamed.ChildWindow;

public abstract class AbstractTimelineLane extends AbstractNode implements LaneOwner
{
	protected AbstractTimelineLane()
	{
	}

	/**
	 * Throws on every call; the seven descriptor getters below delegate here, so a subclass must
	 * override this before any of them can return a value.
	 */
	public UnsupportedValueType getUnsupportedType()
	{
		throw new IllegalStateException();
	}

	protected final void initLayout()
	{
	}

	/**
	 * Single source for the eight instance-side getters, so its result must fit each of their
	 * return types; whether each call builds a new value is left to the subclass.
	 */
	public abstract LaneValue createLaneValue();

	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();
	}

	public AbstractNode getAbstractNode()
	{
		return this.createLaneValue();
	}

	public ChildWindow getChildWindow()
	{
		return this.createLaneValue();
	}

	public SliderBase getSliderBase()
	{
		return this.createLaneValue();
	}

	/**
	 * Like the other descriptor getters, this only reaches getUnsupportedType, so it throws unless
	 * that is overridden.
	 */
	public SliderType getSliderType()
	{
		return this.getUnsupportedType();
	}

	public ControlDescriptor getControlDescriptor()
	{
		return this.getUnsupportedType();
	}

	public ContextAccess getContextAccess()
	{
		return this.getUnsupportedType();
	}

	/**
	 * Returns the lane value instead of a copy of this node, so Object.clone is never reached from
	 * here.
	 */
	public Object clone()
	{
		return this.createLaneValue();
	}

	public ControlHandle getControlHandle()
	{
		return this.createLaneValue();
	}

	public MetadataTarget getMetadataTarget()
	{
		return this.createLaneValue();
	}

	public ModuleDescriptor getModuleDescriptor()
	{
		return this.getUnsupportedType();
	}

	public MetadataHolder getMetadataHolder()
	{
		return this.createLaneValue();
	}

	public ContextAccessor getContextAccessor()
	{
		return this.getUnsupportedType();
	}

	public ItemDescriptor getItemDescriptor()
	{
		return this.getUnsupportedType();
	}

	public MenuType getMenuType()
	{
		return this.getUnsupportedType();
	}

	public ItemHandle getItemHandle()
	{
		return this.createLaneValue();
	}
}
