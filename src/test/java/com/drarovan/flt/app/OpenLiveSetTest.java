package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.api.document.ApiProject;

import unnamed.PanelContext;

/** Opening an Ableton Live Set in the program makes a new, unsaved project of its tracks. */
class OpenLiveSetTest extends AppTestBase
{
   @Test
   void openingALiveSetImportsItsTracks() throws Exception
   {
      final File set = dir.resolve("Jam.als").toFile();
      Files.writeString(set.toPath(), """
         <?xml version="1.0" encoding="UTF-8"?>
         <Ableton><LiveSet><Tracks>
           <AudioTrack Id="3"><Name><EffectiveName Value="Bass"/><UserName Value=""/></Name></AudioTrack>
           <AudioTrack Id="4"><Name><EffectiveName Value="Keys"/><UserName Value=""/></Name></AudioTrack>
         </Tracks></LiveSet></Ableton>""".strip());

      final AppControllerTestSupport.Result opened = new AppControllerTestSupport.Result();
      app.openProject(set, opened);
      final PanelContext context = (PanelContext) opened.get();

      assertEquals("Jam", context.getDocument().getName());
      assertNull(context.getDocument().getFile());
      final ApiProject project = new ApiProject(context.getDocument());
      assertEquals(2, project.getRootTrackGroup().getTracks().size());
      assertEquals("Keys", project.getRootTrackGroup().getTracks().get(1).getName());
   }
}
