/*
 * Reads a slice-mapping file into a MappingContext. load first parses the XML document through
 * MultisampleXml, scans the same source with the FormatRegistry singleton, then reads the metadata
 * that the new MappingContext is built from. Playback kind, slicing type and slice list are then
 * set on that context in turn.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MultisampleLoader
{
    public static MappingContext load(File file) throws IOException
    {
        return load(CursorData.fromFile(file));
    }

    public static MappingContext load(CursorData source) throws IOException
    {
        // The expected root name is passed to the parser, so reading fails here before the
        // registry scan or any mapping is built.
        final Document document = MultisampleXml.readDocument(source, "bitwigslices");
        FormatRegistry.getInstance().scan(source);
        Element rootEl = document.getDocumentElement();
        // Metadata must come first because MappingContext takes it in its constructor, and the
        // later readers only call setters on that object.
        SampleMetadata metadata = MultisampleXml.readMetadata(source, rootEl);
        MappingContext mapper = new MappingContext(metadata);
        readContext(mapper, rootEl);
        readSlices(mapper, rootEl);
        return mapper;
    }

    private static void readContext(MappingContext mapper, Element rootEl) throws IOException
    {
        final Element context = MultisampleXml.findElement(rootEl,"playback");
        mapper.setKind(MultisampleXml.readPlayback(context));
        final Element sliceCtx = MultisampleXml.findElement(rootEl, "slicing");
        mapper.setType(MultisampleXml.readSlicing(sliceCtx));
    }

    private static void readSlices(MappingContext mapper, Element rootEl) throws IOException
    {
        final List<SampleRegion> _slices = new ArrayList<>();
        // getElementsByTagName matches "slice" elements at any depth below the root, in document
        // order, so nested slices are read too.
        final NodeList sliceList = rootEl.getElementsByTagName("slice");
        if(sliceList != null) {
            for(int index = 0; index < sliceList.getLength(); index++) {
                final SampleRegion slice = MultisampleXml.readSlice(sliceList, index);
                _slices.add(slice);
            }
        }
        // setItems is called even when no slices were found, so the context gets an empty list
        // rather than keeping an earlier one.
        mapper.setItems(_slices);
    }


}
