package com.drarovan.windowing_system;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The native menu bar of a window: its menus by title, each a list of item labels. */
public class WindowMenu
{
   private final List<List<String>> items = new ArrayList<>();

   public List<String> getItems(final int menu)
   {
      return Collections.unmodifiableList(items.get(menu));
   }
}
