package unnamed;

/** Views of the objects a parameter stands for. */
public final class ParameterViews
{
   private ParameterViews()
   {
   }

   /** A view showing the source: its display text when it has one, else its string form. */
   public static ParameterView forSource(final Object source)
   {
      return new ParameterView()
      {
         @Override
         public Object getSource()
         {
            return source;
         }

         @Override
         public String getText()
         {
            if (source instanceof final TextValueSource text)
               return text.getDisplayText();
            return source != null ? source.toString() : "";
         }
      };
   }
}
