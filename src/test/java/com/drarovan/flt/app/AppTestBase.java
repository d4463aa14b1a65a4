package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Point;
import com.drarovan.flt.document.core.master.Project;
import com.drarovan.flt.document.core.master.ProjectTrack;
import com.drarovan.windowing_system.PlainTextInputSession;
import com.drarovan.windowing_system.TextEditor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AbstractTopLevelWindow;
import unnamed.ButtonSet;
import unnamed.ChildWindow;
import unnamed.DragMoveEvent;
import unnamed.HoverEvent;
import unnamed.InputEvent2;
import unnamed.KeyCode;
import unnamed.KeyPressedEvent;
import unnamed.MenuCategory;
import unnamed.MenuRole;
import unnamed.PanelContext;
import unnamed.TextButton;
import unnamed.ValueField;

/** A test of the application, started on a data folder of its own before each test and ended after it. */
public abstract class AppTestBase
{
   @TempDir
   protected Path dir;

   protected AppController app;

   @BeforeEach
   protected void start()
   {
      // The data folder lies in the test's temporary directory, so each test starts on a fresh
      // one.
      app = AppControllerTestSupport.start(dir.resolve("data").toFile());
   }

   @AfterEach
   protected void stop() throws InterruptedException
   {
      AppControllerTestSupport.stop(app);
      // The answers are cleared so that they do not carry over to the next test's dialogs.
      System.clearProperty("fileDialogAnswers");
   }

   /** Each file dialog that the program shows takes the next line as its answer (paths separated by tabs). */
   protected void answerFileDialogs(final String... lines) throws IOException
   {
      // The property holds the path of the answers file, with one line for each dialog in turn.
      System.setProperty("fileDialogAnswers", Files.write(dir.resolve("answers"), List.of(lines)).toString());
   }

   /** A WAV file of 441 frames (mono, 44.1 kHz) in the folder. */
   public static File wav(final Path dir, final String name) throws IOException
   {
      // 16-bit signed little-endian mono makes 2 bytes per frame: 441 frames are 882 bytes, 10 ms
      // at 44.1 kHz.
      final AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
      final byte[] frames = new byte[2 * 441];
      for (int i = 0; i < 441; i++)
         frames[2 * i + 1] = (byte) (Math.sin(i * 0.3) * 100);
      final File file = dir.resolve(name).toFile();
      AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(frames), format, 441), AudioFileFormat.Type.WAVE, file);
      return file;
   }

   /** An audio loop sliced once: its AIFF audio, the metadata that names it and its slice, in one zip container. */
   protected File slicedLoop() throws Exception
   {
      final File audio = dir.resolve("loop.aif").toFile();
      // The WAV is converted to AIFF, the format that the loop's metadata names.
      AudioSystem.write(AudioSystem.getAudioInputStream(wav(dir, "loop.wav")), AudioFileFormat.Type.AIFF, audio);
      final File loop = dir.resolve("break.drloop").toFile();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(loop)))
      {
         zip.putNextEntry(new ZipEntry("metainfo.xml"));
         zip.write(("<MetaInformation><Attribute id=\"AudioLoop:AudioFile\" value=\"loop.aif\"/>"
            + "<Attribute id=\"Media:Tempo\" value=\"120\"/></MetaInformation>").getBytes());
         zip.putNextEntry(new ZipEntry("audioslices.xml"));
         // The one slice covers the whole audio: offset 0, all 441 frames.
         zip.write("<AudioLoopSlices><AudioLoopSlice sourceOffset=\"0\" sourceLength=\"441\"/></AudioLoopSlices>".getBytes());
         zip.putNextEntry(new ZipEntry("loop.aif"));
         zip.write(Files.readAllBytes(audio.toPath()));
      }
      return loop;
   }

   /** The first widget of the type in the tree below the node (the node itself included), or null. */
   protected static <T> T findWidget(final ChildWindow node, final Class<T> type)
   {
      // The node is checked before its children, so the first match is in depth-first tree order.
      if (type.isInstance(node))
         return type.cast(node);
      for (final ChildWindow child : node.getChildren())
      {
         final T found = findWidget(child, type);
         if (found != null)
            return found;
      }
      return null;
   }

   /** Clicks the text field and types the text over what it held, into the text input session that the click opens. */
   protected static void typeInto(final ValueField field, final String text)
   {
      click(field);
      final TextEditor editor = field.getTopLevel().getHost().getDisplay().getTextInputSession().getTextInputTarget();
      // The range 0 to the current length replaces all of the old text, so nothing typed before
      // remains; flush then hands the edit on.
      editor.replaceRange(text, 0, field.getText().length(), text.length());
      editor.flush();
   }

   /** The widgets of the type in the tree below the node (the node itself included), in tree order. */
   protected static <T> List<T> findWidgets(final ChildWindow node, final Class<T> type)
   {
      final List<T> found = new ArrayList<>();
      if (type.isInstance(node))
         found.add(type.cast(node));
      for (final ChildWindow child : node.getChildren())
         found.addAll(findWidgets(child, type));
      return found;
   }

   /** Presses and releases the primary button at the centre of the widget, sent to its window as the agent's click. */
   protected static void click(final ChildWindow widget)
   {
      final AbstractTopLevelWindow window = widget.getTopLevel();
      final Point origin = widget.getPositionInWindow();
      // Dividing by 2.0 keeps the half pixel of odd sizes.
      final double x = origin.getX() + widget.getWidth() / 2.0;
      final double y = origin.getY() + widget.getHeight() / 2.0;
      // The first event holds the selection button and the second holds none: a press, then a
      // release at the same point.
      send(window, new HoverEvent(window.getNativeWindow(), 0, MenuRole.NONE, false,
         ButtonSet.of(MenuCategory.SELECTION), MenuCategory.SELECTION, x, y, x, y, x, y, 1));
      send(window, new DragMoveEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, ButtonSet.NONE,
         MenuCategory.SELECTION, x, y, x, y, x, y, 1));
   }

   /** Sends the input event to the window, as the windowing system does; the window takes it. */
   protected static void send(final AbstractTopLevelWindow window, final InputEvent2 event)
   {
      // The display must accept the event, or the test fails here.
      assertTrue(window.getHost().getDisplay().dispatchInput(event));
   }

   /** Types the text into the window's text input session (the field being edited). */
   protected static void type(final AbstractTopLevelWindow window, final String text)
   {
      ((PlainTextInputSession) window.getHost().getDisplay().getTextInputSession()).type(text);
   }

   /** Presses the key in the window. */
   protected static void press(final AbstractTopLevelWindow window, final KeyCode key)
   {
      send(window, new KeyPressedEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, ButtonSet.NONE,
         key.getCode(), key, key, false));
   }

   /** The button with the text in the tree below the node. */
   protected static TextButton button(final ChildWindow node, final String text)
   {
      // The first matching button in tree order wins; none matching throws.
      return findWidgets(node, TextButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
         .orElseThrow();
   }

   /** Imports the files into the project at once, as the clip-file import does with the files chosen. */
   protected void importClips(final PanelContext context, final File... files) throws Exception
   {
      final List<AppControllerTestSupport.Result> imported = new ArrayList<>();
      app.syncExec(() -> {
         for (final File file : files)
         {
            imported.add(new AppControllerTestSupport.Result());
            // Every import starts before the first wait, and the waits stay outside syncExec; each
            // file's result keeps its order.
            app.importClipFile(context, file, imported.getLast());
         }
      });
      for (final AppControllerTestSupport.Result result : imported)
         result.get();
   }

   /** Saves the project to a new file of its name in the library and closes it; returns the file. */
   protected File saveAndClose(final PanelContext context) throws Exception
   {
      final File file = app.getDefaultProjectFile(context.getDocument().getName());
      final AppControllerTestSupport.Result saved = new AppControllerTestSupport.Result();
      app.syncExec(() -> app.saveProject(context, file, saved));
      saved.get();
      // The file closes only after the save has completed.
      app.syncExec(() -> app.closeFile(file));
      return file;
   }

   /** The tracks of the project file, opened. */
   protected List<ProjectTrack> open(final File file) throws Exception
   {
      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      app.openProject(file, opened);
      // The result that openProject delivers is the opened project's PanelContext.
      return ((Project) ((PanelContext) opened.get()).getDocument()).getRootTrackGroup().children().stream()
         .map(ProjectTrack.class::cast).toList();
   }

   /** Waits until the condition holds, checked every 20 ms; fails after ten seconds. */
   protected static void await(final BooleanSupplier condition) throws InterruptedException
   {
      // nanoTime is unaffected by changes to the wall clock.
      final long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
      while (!condition.getAsBoolean())
      {
         // The condition is checked before each sleep, so one that already holds returns at once.
         assertTrue(System.nanoTime() < end, "not come within ten seconds");
         Thread.sleep(20);
      }
   }
}
