/*
 * Registers the audio gain expression sequence widget as a singleton. The private constructor runs
 * once, from the static block into INSTANCE. Each factory hook (layout, renderer, widget and
 * metadata) builds a fresh AudioGainSequenceModel, the same class getWidgetClass reports.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

import unnamed.AbstractWidget2;

public class AudioGainSequenceWidget extends AbstractSequenceWidget
{
	public static final AudioGainSequenceWidget INSTANCE;

	private AudioGainSequenceWidget()
	{
		super("audio_gain_expression_sequence_widget", 2831);
	}

	public void initChildren()
	{
		// Uses the inherited SEQUENCE_CHILDREN list rather than a custom one.
		initChildren(SEQUENCE_CHILDREN);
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
		return AudioGainSequenceModel.class;
	}

	protected AudioGainSequenceModel createSequenceModel()
	{
		return new AudioGainSequenceModel();
	}

	public String getCategory()
	{
		return "core/timeline";
	}

	protected SequenceLayout createLayout()
	{
		return this.createSequenceModel();
	}

	protected SequenceRenderer createRenderer()
	{
		return this.createSequenceModel();
	}

	protected AbstractWidget2 getAbstractWidget()
	{
		return this.createSequenceModel();
	}

	protected MetadataHolder createMetadata()
	{
		return this.createSequenceModel();
	}

	static
	{
		INSTANCE = new AudioGainSequenceWidget();
	}
}
