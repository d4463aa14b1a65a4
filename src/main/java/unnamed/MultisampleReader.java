/*
 * Builds a MultisampleData from a multisample XML document. It parses the document, reads metadata
 * and groups from the root element, then collects sample entries layer by layer or, when there are
 * no layers, straight from the root. Sample paths are resolved against the folder that
 * FormatRegistry reports for the file. XML format errors and runtime exceptions are rethrown as
 * IOException naming the file's path.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MultisampleReader {
    public static MultisampleData load(File f) throws IOException {
        return loadFile(CursorData.fromFile(f));
    }

    public static MultisampleData loadFile(CursorData file) throws IOException {
        try {
            Document doc = MultisampleXml.readDocument(file, "multisample");
            CursorData prefixDir = FormatRegistry.getInstance().getSampleFolder(file);
            Element element = doc.getDocumentElement();
            MultisampleData result = new MultisampleData(MultisampleXml.readMetadata(file, element));
            readGroups(element, result);
            // getElementsByTagName searches all descendants, so layers are found at any depth and
            // visited in document order.
            NodeList nl = element.getElementsByTagName("layer");
            if (nl != null && nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++)
                    readSamples(result, prefixDir, (Element) nl
                        .item(i));
            } else
                readSamples(result, prefixDir, element);
            return result;
        } catch (XmlFormatException e) {
            throw new IOException("Error reading multisample file " + file
                .getPath(), e);
        } catch (RuntimeException e) {
            throw new IOException("Error reading multisample file " + file
                .getPath(), e);
        }
    }

    private static void readGroups(Element element, MultisampleData result) throws XmlFormatException {
        // Groups anywhere below the root are appended to the slices list in document order.
        NodeList nl = element.getElementsByTagName("group");
        if (nl != null)
            for (int i = 0; i < nl.getLength(); i++) {
                NamedResource gb = MultisampleXml.readGroup(nl, i);
                result.getSlices().add(gb);
            }
    }

    protected static void readSamples(MultisampleData result, CursorData prefixDir, Element el) throws IOException {
        NodeList sampleList = el.getElementsByTagName("sample");
        for (int i = 0; i < sampleList.getLength(); i++) {
            SampleEntry sample = MultisampleXml.readSampleEntry(prefixDir, (Element) sampleList.item(i));
            // Entries are appended rather than replacing earlier ones, so samples from several
            // layers accumulate in one files list.
            result.getFiles().add(sample);
        }
    }
}
