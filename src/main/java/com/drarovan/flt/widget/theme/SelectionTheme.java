package com.drarovan.flt.widget.theme;

/** The styles in which selections are painted: selected, implicitly selected, unselected, focus ring, outline. */
public record SelectionTheme(SelectionStyle selected, SelectionStyle implicitlySelected, SelectionStyle unselected,
   SelectionStyle focusRing, SelectionStyle outline)
{
   public static final SelectionTheme DEFAULT = new SelectionTheme(
      new SelectionStyle(0.25f, 1.0, 1.0f, false),
      new SelectionStyle(0.12f, 1.0, 0.6f, false),
      new SelectionStyle(0.0f, 1.0, 0.3f, false),
      new SelectionStyle(0.0f, 2.0, 1.0f, false),
      new SelectionStyle(0.0f, 1.0, 0.6f, true));
}
