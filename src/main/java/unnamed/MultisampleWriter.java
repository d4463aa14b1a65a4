/*
 * Saves a multisample to a zip archive holding an XML description followed by the sample audio
 * files. save builds a DOM tree from metadata, groups and sample entries, streams it and the
 * samples into a ".save" sibling file, then moves that file over the target. An existing target is
 * first moved to a ".backup" sibling. The backup is deleted after success and moved back if saving
 * fails. saveFile only wraps a plain File before calling save.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MultisampleWriter {
    public static void saveFile(MultisampleData mDoc, File file) throws IOException {
        save(mDoc, CursorData.fromFile(file));
    }

    public static void save(MultisampleData mDoc, CursorData file) throws IOException {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
            .newInstance();

        ZipOutputStream out = null;
        CursorData bakFile = null;
        // Moving the old file aside leaves the target path empty, so a failed save can tell
        // whether to restore it.
        if (file.exists()) {
            bakFile = file.sibling(file.getName() + ".backup");
            try {
                file.moveTo(bakFile);
            } catch (IOException e) {
                throw new IOException("Could not create backup of old file", e);
            }
        }
        try {
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            Element docEl = doc.createElement("multisample");

            writeHeader(mDoc, doc, docEl);
            writeGroupElements(mDoc, doc, docEl);
            writeSampleElements(mDoc, doc, docEl);

            doc.appendChild(docEl);
            // write to a temporary file next to the target first
            CursorData outFile = file.sibling(file.getName() + ".save");

            out = new ZipOutputStream(outFile.openOutputStream());
            // With STORED, ZipOutputStream rejects any entry whose size and CRC are not set before
            // its data is written, so every entry added below must carry them.
            out.setMethod(ZipOutputStream.STORED);

            writeXml(doc, out);
            writeSamples(mDoc, out);

            // Setting out to null after closing keeps the finally block from closing the stream a
            // second time.
            out.close();
            out = null;

            outFile.moveTo(file);

            // Deletion failures here are only logged, because the new file is already in place and
            // the save counts as done.
            try {
                outFile.delete();
            } catch (IOException e) {
                Logger.LOG.error("Error deleting temporary save file created when saving multisample file", e);
            }
            if (bakFile != null) {
                try {
                    bakFile.delete();
                } catch (IOException e) {
                    Logger.LOG.error("Error deleting backup file created when saving multisample file", e);
                }
            }

        } catch (IOException | ParserConfigurationException |
                 TransformerException | TransformerFactoryConfigurationError e) {
            // The backup is restored only when nothing is at the target path, so an existing file
            // there is never overwritten.
            if (bakFile != null && !file.exists()) {
                try {
                    bakFile.moveTo(file);
                } catch (IOException e2) {
                    Logger.LOG.error("Error restoring backup file when saving multisample file failed", e2);
                }
            }
            throw new IOException("Error saving multisample file to "
                + file.getPath(), e);
        } finally {
            if (out != null)
                out.close();
        }
    }

    private static void writeHeader(MultisampleData mDoc, Document doc, Element docEl) {
        MultisampleXml.writeMetadata(mDoc.getMetadata(), docEl, doc);
    }

    private static void writeXml(Document doc, ZipOutputStream out) throws IOException, TransformerException {
        MultisampleXml.writeXmlEntry(doc, "multisample.xml", "audio/x-drarovan-presonus-multisample", out);
    }

    /**
     * Only the first entry for each output name is stored; with entries a.wav, b.wav and a.wav,
     * two files are written.
     */
    private static void writeSamples(MultisampleData mDoc, ZipOutputStream out) throws IOException {
        Set<String> done = new HashSet();
        for (SampleEntry file : (List<SampleEntry>) mDoc.getFiles()) {
            CursorData inFile = file.getFile();
            final String outName = file.getFileName();
            if (!done.contains(outName)) {
                MultisampleXml.writeEntry(out, MultisampleXml.filePrefix() + outName, inFile
                );
                done.add(outName);
            }
        }
    }

    /**
     * Adds one sample element per entry in list order, including entries whose file name repeats.
     */
    private static void writeSampleElements(MultisampleData mDoc, Document doc, Element docEl) {
        for (SampleEntry file : (List<SampleEntry>) mDoc.getFiles()) {
            docEl.appendChild(MultisampleXml.writeSampleEntry(file, doc));
        }
    }

    /**
     * Adds one group element per slice, in the order getSlices returns them.
     */
    private static void writeGroupElements(MultisampleData mDoc, Document doc, Element docEl) {
        for (NamedResource slice : (List<NamedResource>) mDoc.getSlices()) {
            docEl.appendChild(MultisampleXml.writeGroup(slice, doc));
        }
    }
}
