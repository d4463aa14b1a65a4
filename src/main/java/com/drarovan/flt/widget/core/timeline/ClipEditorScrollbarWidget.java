/*
 * Registers the clip editor timeline scrollbar widget as a singleton created in the static block;
 * createMetadata builds a new ClipEditorScrollbarModel on each call, the class getWidgetClass
 * reports.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class ClipEditorScrollbarWidget extends TimelineWidgetType
{
	public static final ClipEditorScrollbarWidget INSTANCE;

	private ClipEditorScrollbarWidget()
	{
		super("clip_editor_timeline_scrollbar_widget", 4762);
	}

	public void initChildren()
	{
		// Uses the inherited DEFAULT_CHILDREN list.
		initChildren(DEFAULT_CHILDREN);
	}

	protected void initChildren(List args)
	{
		super.initChildren(args);
	}

	public void reset()
	{
		super.reset();
	}

	public Class getWidgetClass()
	{
		return ClipEditorScrollbarModel.class;
	}

	protected ClipEditorScrollbarModel createScrollbarModel()
	{
		return new ClipEditorScrollbarModel();
	}

	public boolean isVisibleByDefault()
	{
		// Always false for this widget type.
		return false;
	}

	public String getCategory()
	{
		return "core/timeline";
	}

	protected MetadataHolder createMetadata()
	{
		return this.createScrollbarModel();
	}

	static
	{
		INSTANCE = new ClipEditorScrollbarWidget();
	}
}
