package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extensions.importer.als.elements.AudioTrack;
import com.drarovan.extensions.importer.als.elements.XmlElement;

/**
 * Reads a Live Set (the XML within an .als file) into a project: a SAX driver that hands each XML element to the
 * element reading the part it is in ({@link ImportContext}), starting with the set itself (its audio tracks and
 * tempo), then runs the work deferred to the phases after reading.
 */
public class LiveSetParser extends DefaultHandler
{
   public LiveSetParser(final Factory factory, final Project project, final File file)
   {
      this.context = new ImportContext(factory, project, file);
      this.project = project;
   }

   /** Reads the set from the stream (plain XML) and fills the project. */
   public void parse(final InputStream input) throws IOException, SAXException, ParserConfigurationException
   {
      final SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(false);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      final SAXParser parser = factory.newSAXParser();
      context.pushElement(new LiveSet(context));
      parser.parse(input, this);
      context.runPhases();
   }

   @Override
   public void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
      throws SAXException
   {
      try
      {
         context.startElement(qName, attributes);
      }
      catch (final IOException e)
      {
         throw new SAXException(e);
      }
   }

   @Override
   public void endElement(final String uri, final String localName, final String qName) throws SAXException
   {
      try
      {
         context.endElement(qName);
      }
      catch (final IOException e)
      {
         throw new SAXException(e);
      }
   }

   /** The set: its tracks and the tempo of its master track. */
   private final class LiveSet extends XmlElement
   {
      LiveSet(final ImportContext context)
      {
         super(context);
      }

      @Override
      public void handleElement(final String qualifiedName, final Attributes attributes) throws IOException
      {
         super.handleElement(qualifiedName, attributes);
         if (qualifiedName.equals("Ableton/LiveSet/Tracks/AudioTrack"))
            getContext().pushElement(new AudioTrack(getContext(), project.getRootTrackGroup(),
               getStringAttribute(attributes, "Id")));
         else if (qualifiedName.equals("Ableton/LiveSet/MasterTrack/DeviceChain/Mixer/Tempo/Manual")
            || qualifiedName.equals("Ableton/LiveSet/MainTrack/DeviceChain/Mixer/Tempo/Manual"))
         {
            final double tempo = getDoubleAttribute(attributes, "Value");
            if (tempo > 0)
               project.setTempo(tempo);
         }
      }
   }

   private final ImportContext context;
   private final Project project;
}
