package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

/**
 * Changes a presenter's selection by a mode: {@code set} replaces the selection with exactly the given items,
 * {@code add} and {@code remove} change it by those items, {@code none} clears it, and anything else is an error.
 *
 * <p>
 * The result lists each given item with whether it is selected afterwards.
 * </p>
 */
public final class SelectionEditor
{
   /**
    * Change the presenter's selection.
    *
    * @param output       the selection - a presenter, or something that holds one
    * @param holders      the objects the mode acts on
    * @param mode         {@code set}, {@code add}, {@code remove} or {@code none}
    * @return the given objects with whether each is selected, as JSON
    * @throws IllegalStateException when the selection has no presenter or document selection behind it, or when
    *                               removing from an empty selection
    * @throws IllegalArgumentException on a mode it does not know, or on objects the selection cannot hold
    */
   public static String setSelection( final Object output, final List<MetadataHolder> holders, final String mode )
   {
      final AbstractTrackPresenter presenter = SelectionDescriber.resolveTarget( output );
      if( presenter == null )
         throw new IllegalStateException( "the selection here is not one of the document's, so it holds nothing addressable - "
               + "set_focus into a panel that shows the objects first" );
      final DocumentSelectionModel model = presenter.getModel();
      if( model == null )
         throw new IllegalStateException( "the selection here has no document selection behind it" );

      if( !holders.isEmpty() )
         checkAccepts( model, holders );

      switch( mode )
      {
         case "none" -> presenter.clearSelection();
         case "set" ->
         {
            presenter.clearSelection();
            for( final MetadataHolder holder : holders )
               presenter.select( holder );
         }
         case "add" ->
         {
            for( final MetadataHolder holder : holders )
               presenter.select( holder );
         }
         case "remove" ->
         {
            if( model.getSelectedKind() == null )
               throw new IllegalStateException( "nothing is selected here, so there is nothing to remove" );
            for( final MetadataHolder holder : holders )
               presenter.deselect( holder );
         }
         default -> throw new IllegalArgumentException( "no selection mode " + mode + " - try set, add, remove or none" );
      }

      if( !holders.isEmpty() && ("set".equals( mode ) || "add".equals( mode )) )
         presenter.setFocus( (MetadataTarget)holders.get( 0 ) );
      return describeSelection( presenter, holders );
   }


   /**
    * Accept or refuse the items as a whole, before the selection is changed.
    *
    * @throws IllegalArgumentException naming the kind that the selection holds instead
    */
   private static void checkAccepts( final DocumentSelectionModel model, final List<MetadataHolder> holders )
   {
      if( model.getKindForObjects( holders, false ) != null )
         return;
      final DocumentSelectionKind held = model.getSelectedKind() != null
            ? model.getSelectedKind()
            : model.getDefaultKind();
      throw new IllegalArgumentException( "the selection here cannot hold "
            + holders.get( 0 ).getObjectClass().getName()
            + (held != null ? " - it holds " + SelectionKindsExporter.toText( held.getPluralItemName() ) : "")
            + ". set_focus into the panel that shows these objects, and read focus to see which kind it is" );
   }


   /**
    * Each given item with its id, class and whether it is selected.
    */
   private static String describeSelection( final AbstractTrackPresenter presenter, final List<MetadataHolder> holders )
   {
      final StringBuilder sb = new StringBuilder( 512 );
      sb.append( '[' );
      for( int i = 0; i < holders.size(); i++ )
      {
         final MetadataHolder holder = holders.get( i );
         if( i > 0 )
            sb.append( ", " );
         sb.append( "{ " );
         JsonUtil.appendField( sb, true, "id", holder.getId() );
         JsonUtil.appendStringField( sb, false, "class", holder.getObjectClass().getName() );
         JsonUtil.appendField( sb, false, "isSelected", presenter.isSelected( holder ) );
         sb.append( " }" );
      }
      sb.append( ']' );
      return sb.toString();
   }


}
