/*
 * Writes a single-sample file as a ZIP archive without ever leaving the destination half-written.
 * save copies any existing file to a ".backup" sibling and builds an XML document rooted at
 * "singlesample", holding the metadata and a sample element with playback settings nested in it.
 * It then writes that XML and the raw sample data as stored entries into a ".save" sibling, copies
 * the finished archive over the destination, and deletes the temporary file and the backup.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MultisampleSaver
{
    public static void save(MultisampleEntry z, File file) throws IOException
    {
        CursorData dest = CursorData.fromFile(file);
        save(z, dest);
    }

    public static void save(MultisampleEntry z, CursorData dest) throws IOException
    {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        ZipOutputStream zip = null;
        CursorData backup = null;
        // A failed backup copy aborts the save before the destination is touched.
        if(dest.isPresent()) {
            backup = dest.sibling(dest.getFileName() + ".backup");
            try
            {
                dest.copyTo(backup);
            }
            catch (IOException e)
            {
                throw new IOException("Could not create backup of old file", e);
            }
        }
        try
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element rootEl = document.createElement("singlesample");
            writeMetadata(z, document, rootEl);
            final Element sampleEl = appendSample(z, document, rootEl);
            // Playback settings go inside the sample element, not under the root.
            writePlayback(z, document, sampleEl);
            document.appendChild(rootEl);
            CursorData tmpDest = dest.sibling(dest.getFileName() + ".save");

            zip = new ZipOutputStream(tmpDest.openOutputStream());
            // STORED entries are uncompressed, so ZipOutputStream needs each entry's size and CRC
            // set before it is added.
            zip.setMethod(ZipOutputStream.STORED);
            writeDocument(document, zip);
            writeSampleData(z, zip);
            // The archive must be closed, and so completely written, before it is copied over the
            // destination.
            zip.close();
            // Clearing the reference stops the finally block from closing the stream a second
            // time.
            zip = null;
            tmpDest.copyTo(dest);
            // Failing to delete the temporary or backup file only logs a warning, because the
            // destination already holds the new content.
            try {
                tmpDest.delete();
            }
            catch (IOException e)
            {
                Logger.log.warn("Error deleting temporary save file created when saving multisample file", e);
            }
            if(backup != null) {
                try
                {
                    backup.delete();
                }
                catch (IOException e)
                {
                    Logger.log.warn("Error deleting backup file created when saving multisample file", e);
                }
            }
        }
        catch (IOException | ParserConfigurationException | TransformerException | TransformerFactoryConfigurationError e)
        {
            // Every failure is rethrown as one IOException naming the destination. On this path
            // the backup and any temporary file are not deleted, so the old content can still be
            // recovered.
            throw new IOException("Error saving multisample file to " + dest.getPath(), e);
        }
        finally {
            if(zip != null) {
                // Closes the stream left open when an exception struck between opening and closing
                // it.
                zip.close();
            }
        }
    }

    private static void writeMetadata(MultisampleEntry z, Document document, Element rootEl)
    {
        MultisampleXml.writeMetadata(z.getMetadata(), rootEl, document);
    }

    private static void writeDocument(Document doc, ZipOutputStream out) throws IOException, TransformerException
    {
        MultisampleXml.writeXmlEntry(doc, "singlesample.xml", "audio/x-drarovan-singlesample", out);
    }

    private static void writeSampleData(MultisampleEntry z, ZipOutputStream out) throws IOException
    {
        SampleFileRef fileRef = z.getSampleFile();
        CursorData data = fileRef.getFile();
        String sampleName = fileRef.getName();
        MultisampleXml.writeEntry(out, MultisampleXml.filePrefix() + sampleName, data);
    }

    private static Element appendSample(MultisampleEntry z, Document doc, Element rootEl)
    {
        final Element sampleEl = MultisampleXml.writeSampleFile(z.getSampleFile(), doc);
        rootEl.appendChild(sampleEl);
        return sampleEl;
    }

    private static void writePlayback(MultisampleEntry z, Document doc, Element context)
    {
        MultisampleXml.writePlayback(z.getPlayback(), context, doc, z.getPlayback().getVolume());
    }
}
