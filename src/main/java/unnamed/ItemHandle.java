package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link com.drarovan.ramona.core.MetadataHolder} is one).
 */
public interface ItemHandle {
   /**
    * A box that holds the node for a scrolling view: the node is stretched to the box's width and/or height where
    * asked, else kept at its own size.
    */
   static ChildWindow create(final AbstractNode node, final boolean fillWidth, final boolean fillHeight) {
      assert AssertUtil.check(node != null);
      final MenuComposer box = MenuComposer.createColumn(0);
      box.setFillWidth(fillWidth);
      box.setFillHeight(fillHeight);
      box.add(node);
      return box;
   }
}
