package com.drarovan.flt.widget.core.timeline;

import unnamed.ScaleHandle;
import unnamed.StateColors;
import unnamed.StyledComponent;

/**
 * The row of a timeline that shows notes on a grid of keys: items painted on it see it as a {@link ScaleHandle} (one
 * unit of value is one key row); its notes take their colour from the palette in the settings of its project.
 */
public class NoteGrid extends TimelineLayout implements ScaleHandle, StyledComponent
{
   private final Project project;
   private final double minGap = 1.0 / 16.0;

   public NoteGrid(final Project project)
   {
      assert project != null;
      this.project = project;
   }

   /** The project whose settings give the colours of the grid's notes. */
   public Project getProject()
   {
      return project;
   }

   /** How far (pixels) the key rows are scrolled down. */
   @Override
   public double getOffset()
   {
      return 0.0;
   }

   /** The height of one key row in pixels. */
   @Override
   public double getScale()
   {
      return 8.0;
   }

   @Override
   public double getMinGap()
   {
      return minGap;
   }

   /** Starts a paint pass of the grid's items: they share nothing to prepare. */
   @Override
   public void beginPaint()
   {
   }

   /** The project of a note grid, as the grid sees it: its settings. */
   public interface Project
   {
      Settings getSettings();
   }

   /** The settings of a project that the grid paints by. */
   public interface Settings
   {
      Palette getPalette();
   }

   /** The colours that the notes are painted in. */
   public interface Palette
   {
      StateColors getNoteColors();
   }
}
