/*
 * Adds UI state to the base item: a value change pushes the value's content, side and enabled flag
 * into its controllers, and an expanded change is mirrored into the toggle widget. Expanding is
 * requested from the owner, which attaches this item or nothing, rather than by setting the flag
 * here.
 */
package unnamed;

public class ExpandableItem extends BaseItem implements OwnedItem
{
   private SideController sideController = SideController.getDefault();
   private BooleanToggleWidget stateController;
   ServiceHolder service;

   private ItemOwner owner;
   private MenuComposer settings;

   protected ExpandableItem()
   {
   }

   protected void onValueChanged(ItemValue i)
   {
      super.onValueChanged(i);
      // getValue() already returns the new value, because BaseItem stores it before calling this
      // hook.
      ItemValue v =  getValue();
      stateController.setValue((ToggleValue) v.getContent());
      sideController.setSide(v.isLeftSide() ? Side.LEFT : Side.RIGHT);
      settings.setEnabled(v.isEnabled());
   }

   public ItemOwner getOwner()
   {
      return owner;
   }

   public void setExpanded(boolean expanded)
   {
      if (expanded == this.expanded)
         return;
      
      final ItemOwner owner = getOwner();
      // With no owner, a request that would change the flag does nothing.
      if (owner != null)
      {
         if (expanded)
         {
            owner.attach((OwnedItem) this);
         }
         else
         {
            owner.attach((OwnedItem) null);
         }
      }
   }

   protected void onExpandedChanged(boolean z)
   {
      super.onExpandedChanged(z);
      stateController.setState(expanded);
   }
   

   public void start()
   {
      service.getHandle().start();
   }

   public void stop()
   {
      service.getHandle().stop();
   }

   protected void onActiveChanged(boolean active)
   {
      super.onActiveChanged(active);

      if (owner != null)
      {
         owner.attach(this);
      }
   }
   
   void updateState(boolean state)
   {
      stateController.setChecked(state);
   }
}
