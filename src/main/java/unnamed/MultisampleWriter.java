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
    public static void saveFile(Multisample mDoc, File file) throws IOException {
        save(mDoc, FileRef.fromFile(file));
    }

    public static void save(Multisample mDoc, FileRef file) throws IOException {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
            .newInstance();

        ZipOutputStream out = null;
        FileRef bakFile = null;
        if (file.exists()) {
            bakFile = file.resolve(file.getName() + ".backup");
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
            FileRef outFile = file.resolve(file.getName() + ".save");

            out = new ZipOutputStream(outFile.openOutputStream());
            out.setMethod(ZipOutputStream.STORED);

            writeXml(doc, out);
            writeSamples(mDoc, out);

            out.close();
            out = null;

            outFile.moveTo(file);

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
            throw new IOException("Error saving multisample file to "
                + file.getPath(), e);
        } finally {
            if (out != null)
                out.close();
        }
    }

    private static void writeHeader(Multisample mDoc, Document doc, Element docEl) {
        MultisampleXml.writeMetadata(mDoc.getMetadata(), docEl, doc);
    }

    private static void writeXml(Document doc, ZipOutputStream out) throws IOException, TransformerException {
        MultisampleXml.writeDocument(doc, "multisample.xml", "audio/x-drarovan-presonus-multisample", out);
    }

    private static void writeSamples(Multisample mDoc, ZipOutputStream out) throws IOException {
        Set<String> done = new HashSet();
        for (SampleEntry file : (List<SampleEntry>) mDoc.getFiles()) {
            FileRef inFile = file.getFile();
            final String outName = file.getFileName();
            if (!done.contains(outName)) {
                MultisampleXml.writeEntry(out, MultisampleXml.getSamplePrefix() + outName, inFile
                );
                done.add(outName);
            }
        }
    }

    private static void writeSampleElements(Multisample mDoc, Document doc, Element docEl) {
        for (SampleEntry file : (List<SampleEntry>) mDoc.getFiles()) {
            docEl.appendChild(MultisampleXml.writeSample(file, doc));
        }
    }

    private static void writeGroupElements(Multisample mDoc, Document doc, Element docEl) {
        for (GroupEntry slice : (List<GroupEntry>) mDoc.getSlices()) {
            docEl.appendChild(MultisampleXml.writeGroup(slice, doc));
        }
    }
}
