/*
 * Binds a timeline model to its registry entry and to a shared type descriptor. getOwnerTarget
 * looks this object up in the TargetRegistry singleton, and getValueType returns the single
 * ModelValueType.INSTANCE. Apart from checkInvariants, each accessor below returns one of these
 * two: handle-like views get the registry target, descriptor-like views get the shared type.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.TargetRegistry;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.ControlDescriptor;
import unnamed.ControlHandle;
import unnamed.ModelOwner;
import unnamed.ModelDescriptor;
import unnamed.AbstractWidget2;
import unnamed.SliderBase;
import unnamed.SliderType;
import unnamed.ModuleDescriptor;
import unnamed.ChildWindow;

public abstract class AbstractTimelineModel extends TimelineModelBase implements ModelOwner
{
	protected AbstractTimelineModel()
	{
	}

	/**
	 * The cast of this to ModelTarget means a concrete subclass must implement ModelTarget, or the
	 * call throws ClassCastException before the lookup.
	 */
	public ModelTarget getOwnerTarget()
	{
		return (ModelTarget)TargetRegistry.getInstance().lookup((ModelTarget)this);
	}

	/**
	 * Shared by all instances, so comparing descriptors from two models compares the same object.
	 */
	public ModelValueType getValueType()
	{
		return ModelValueType.INSTANCE;
	}

	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();
	}

	/**
	 * Hands back whatever the registry returns for this object, not a new copy.
	 */
	public Object clone()
	{
		return this.getOwnerTarget();
	}

	public ControlHandle getControlHandle()
	{
		return this.getOwnerTarget();
	}

	public ControlDescriptor getControlDescriptor()
	{
		return this.getValueType();
	}

	public ContextAccess getContextAccess()
	{
		return this.getValueType();
	}

	public ChildWindow getChildWindow()
	{
		return this.getOwnerTarget();
	}

	public MetadataTarget getMetadataTarget()
	{
		return this.getOwnerTarget();
	}

	public TimelineModelBase getTimelineModelBase()
	{
		return this.getOwnerTarget();
	}

	public SliderBase getSliderBase()
	{
		return this.getOwnerTarget();
	}

	public SliderType getSliderType()
	{
		return this.getValueType();
	}

	public ModuleDescriptor getModuleDescriptor()
	{
		return this.getValueType();
	}

	public ValueInfo getValueInfo()
	{
		return this.getValueType();
	}

	public MetadataHolder getMetadataHolder()
	{
		return this.getOwnerTarget();
	}

	public ContextAccessor getContextAccessor()
	{
		return this.getValueType();
	}

	public ModelDescriptor getModelDescriptor()
	{
		return this.getValueType();
	}

	public AbstractWidget2 getAbstractWidget()
	{
		return this.getOwnerTarget();
	}
}
