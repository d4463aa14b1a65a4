package unnamed;

/**
 * A bank of track headers in a view: the header of the mixer's header source, over the label of the region whose
 * headers the model set holds.
 */
public class HeaderBankView extends AbstractWidget2
{
   private HeaderModelSet models;
   private TrackHeaderView header;
   private TrackHeaderLabel label;

   protected HeaderBankView()
   {
   }

   public static HeaderBankView create(final ViewContext view, final HeaderModelSet models, final MixerContext context)
   {
      assert Assertions4.check(view != null && models != null && context != null);
      final HeaderBankView bank = new HeaderBankView();
      bank.models = models;
      bank.header = TrackHeaderView.create(view, context.getHeaderSource(), context);
      bank.addChild(bank.header);
      if (models.getRegion() != null)
      {
         bank.label = TrackHeaderLabel.create(models.getRegion(), context);
         bank.addChild(bank.label);
      }
      return bank;
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      final long labelHeight = label != null ? Math.min(height, 16) : 0;
      header.setBounds(0, 0, width, height - labelHeight);
      if (label != null)
         label.setBounds(0, height - labelHeight, width, labelHeight);
   }
}
