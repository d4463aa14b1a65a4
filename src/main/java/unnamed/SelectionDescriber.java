package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

/**
 * Describes a presenter's selection as JSON.
 */
public final class SelectionDescriber
{
   /**
    * Describe the selection in full - { "class", "documentClass", "description", "itemCount", "items", "kind",
    * "defaultKind", "cursorKind", "supports" }, with the details of each kind.
    *
    * @return null when the selection is not one of the document's.
    */
   public static String toJson( final Object selection )
   {
      return describe( selection, true );
   }


   /**
    * Describe the selection briefly, without the classes and supported interfaces.
    *
    * @return null when the selection is not one of the document's.
    */
   public static String toJsonBrief( final Object selection )
   {
      return describe( selection, false );
   }


   private static String describe( final Object selection, final boolean full )
   {
      if( selection == null )
         return null;
      final AbstractTrackPresenter presenter = resolveTarget( selection );
      if( presenter == null )
         return null;
      final DocumentSelectionModel model = presenter.getModel();
      if( model == null )
         return null;

      final StringBuilder sb = new StringBuilder( 4096 );
      sb.append( "{ \"class\": " ).append( SelectionKindsExporter.quoteJson( presenter.getClass().getSimpleName() ) );
      sb.append( ", \"documentClass\": " ).append( SelectionKindsExporter.quoteJson( model.getClass().getSimpleName() ) );

      // A presenter that describes its selection itself adds that description.
      if( presenter instanceof DescribedSelection described )
         sb.append( ", \"description\": " ).append( SelectionKindsExporter.quoteJson( described.getDescription() ) );
      sb.append( ", \"itemCount\": " ).append( presenter.getSelectedObjects().getSize() );
      appendItems( sb, presenter );

      final DocumentSelectionKind kind = model.getSelectedKind();
      appendKind( sb, "kind", kind, full );
      if( kind == null )
         appendKind( sb, "defaultKind", model.getDefaultKind(), full );

      // The cursor's kind is reported only when it differs from the selection's kind.
      final DocumentSelectionKind cursor = model.getCursorKind();
      if( cursor != null && cursor != kind )
         appendKind( sb, "cursorKind", cursor, full );

      if( full )
      {
         sb.append( ", \"supports\": " );
         SelectionKindsExporter.appendSupportedFlags( sb, model,
               DocumentSelectionModel.class, SelectionFeature.class, SelectionExtension.class, SelectionCapability.class );
      }
      sb.append( " }" );
      return sb.toString();
   }


   /**
    * Largest number of selected items described in detail; the rest are only counted.
    */
   private static final int MAX_DESCRIBED_ITEMS = 20;


   private static void appendItems( final StringBuilder sb, final AbstractTrackPresenter presenter )
   {
      final List<?> items = (List<?>)presenter.getSelectedObjects().getValue();
      sb.append( ", \"items\": [" );
      for( int i = 0; i < items.size() && i < MAX_DESCRIBED_ITEMS; i++ )
      {
         final MetadataHolder holder = ((MetadataTarget)items.get( i )).getObject();
         if( i > 0 )
            sb.append( ", " );
         sb.append( "{ \"id\": " ).append( holder.getId() );
         sb.append( ", \"class\": " ).append( SelectionKindsExporter.quoteJson( holder.getObjectClass().getName() ) );
         sb.append( ", \"path\": " ).append( SelectionKindsExporter.quoteJson( holder.getPathString() ) );
         sb.append( " }" );
      }
      sb.append( "]" );
      if( items.size() > MAX_DESCRIBED_ITEMS )
         sb.append( ", \"itemsElided\": " ).append( items.size() - MAX_DESCRIBED_ITEMS );
   }


   /**
    * Find the presenter behind a selection: the presenter itself, or one held by a
    * {@link PresenterInputReceiver} or a {@link PresenterPane}.
    *
    * @return the presenter, or null when the selection is not one of the document's kind.
    */
   public static AbstractTrackPresenter resolveTarget( final Object selection )
   {
      if( selection instanceof AbstractTrackPresenter presenter )
         return presenter;
      if( selection instanceof PresenterInputReceiver wrapper )
         return wrapper.getPresenter();
      if( selection instanceof PresenterPane wrapper )
         return wrapper.getPresenter();
      return null;
   }


   private static void appendKind( final StringBuilder sb, final String key, final DocumentSelectionKind kind,
                                   final boolean full )
   {
      sb.append( ", " ).append( SelectionKindsExporter.quoteJson( key ) ).append( ": " );
      if( kind == null )
      {
         sb.append( "null" );
         return;
      }
      sb.append( "{ \"id\": " ).append( SelectionKindsExporter.quoteJson( kind.getId() ) );
      sb.append( ", \"category\": " ).append( SelectionKindsExporter.quoteJson( SelectionKindsExporter.getCategory( kind ) ) );
      sb.append( ", \"singleItemName\": " )
            .append( SelectionKindsExporter.quoteJson( SelectionKindsExporter.toText( kind.getSingleItemName() ) ) );
      sb.append( ", \"pluralItemName\": " )
            .append( SelectionKindsExporter.quoteJson( SelectionKindsExporter.toText( kind.getPluralItemName() ) ) );
      if( full )
      {
         sb.append( ", \"documentClass\": " ).append( SelectionKindsExporter.quoteJson( kind.getClass().getName() ) );
         final WidgetSelectionKind widget = findWidget( kind );
         sb.append( ", \"widgetClass\": " ).append( SelectionKindsExporter.quoteJson( widget != null ? widget.getClass().getName() : null ) );
         final ShortcutContext shortcuts = widget != null ? widget.getShortcutContext() : null;
         sb.append( ", \"shortcutContext\": " ).append( SelectionKindsExporter.quoteJson( shortcuts != null ? shortcuts.getName() : null ) );
         sb.append( ", \"supports\": " );
         SelectionKindsExporter.appendSupportedFlags( sb, kind, DocumentSelectionKind.class );
      }
      sb.append( " }" );
   }


   private static WidgetSelectionKind findWidget( final DocumentSelectionKind kind )
   {
      try
      {
         return WidgetSelectionKind.selectionKindFor( kind );
      }
      catch( final IllegalStateException e )
      {
         return null;
      }
   }
}
