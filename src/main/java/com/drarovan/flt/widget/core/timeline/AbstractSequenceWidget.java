package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

import unnamed.AbstractWidget2;
import unnamed.WidgetType;

/**
 * The class descriptor of the sequence widgets (lanes that show note expression or gain values as a sequence). A
 * new widget comes from the creation hooks of the sequence levels, the most special first: {@link #createMetadata()},
 * {@link #createLayout()}, {@link #createRenderer()}, {@link #getAbstractWidget()}; where none gives one, the widget
 * class is created as for every widget type.
 */
public abstract class AbstractSequenceWidget extends WidgetType
{
   /** The entries a sequence type starts with before its own: none. */
   public static final List SEQUENCE_CHILDREN = List.of();

   protected AbstractSequenceWidget(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   protected MetadataHolder createMetadataHolder()
   {
      final MetadataHolder widget = createMetadata();
      return widget != null ? widget : super.createMetadataHolder();
   }

   protected MetadataHolder createMetadata()
   {
      return (MetadataHolder) createLayout();
   }

   protected SequenceLayout createLayout()
   {
      return (SequenceLayout) createRenderer();
   }

   protected SequenceRenderer createRenderer()
   {
      return (SequenceRenderer) getAbstractWidget();
   }

   protected AbstractWidget2 getAbstractWidget()
   {
      return null;
   }
}
