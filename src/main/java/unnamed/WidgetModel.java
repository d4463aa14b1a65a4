package unnamed;

import com.drarovan.ramona.core.Node;

/**
 * A widget as its widget type ({@link WidgetTypeDescriptor}) makes it: a model object, a node of its document's tree
 * (every {@link ChildWindow} that a descriptor type makes is one).
 */
public interface WidgetModel extends Node
{
}
