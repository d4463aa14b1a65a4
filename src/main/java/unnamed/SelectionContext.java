package unnamed;

/**
 * The context a selection menu is built in: the presenter it is for, whether that presenter has the focus, and
 * what the menu offers.
 */
public abstract class SelectionContext
{
   protected SelectionContext( final AbstractTrackPresenter presenter, final boolean active,
                               final TrackContextOptions options )
   {
      assert Checks.check( presenter != null && options != null );
      this.presenter = presenter;
      this.active = active;
      this.options = options;
   }

   public AbstractTrackPresenter getPresenter()
   {
      return presenter;
   }

   public boolean isActive()
   {
      return active;
   }

   public TrackContextOptions getOptions()
   {
      return options;
   }

   /** The notes the menu's note edits apply to, or null when the context has none. */
   public NoteEditTarget getNoteTarget()
   {
      return null;
   }

   /** The scope that the context selects in: the content that its presenter edits. */
   public Scope getScope()
   {
      return new Scope( presenter.getContentTarget() );
   }

   /** Whether the presenter's selection holds the item. */
   public boolean contains( final com.drarovan.ramona.core.SelectionItem item )
   {
      return item != null && presenter.isSelected( item );
   }

   /** Where a selection holds its items: the object whose content is edited there (its key). */
   public static final class Scope
   {
      private final Object key;

      public Scope( final Object key )
      {
         this.key = key;
      }

      public Object getKey()
      {
         return key;
      }
   }

   private final AbstractTrackPresenter presenter;
   private final boolean active;
   private final TrackContextOptions options;
}
