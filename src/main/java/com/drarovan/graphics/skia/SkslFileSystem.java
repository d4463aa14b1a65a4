/*
 * Serves SkSL shader source text and modification times from a library that is either a directory
 * or an archive, chosen once when the class initializes. Bytes read for a path go through a
 * layered decoder when they are recognised as encoded, and are turned into a String otherwise.
 */
package com.drarovan.graphics.skia;

import java.io.File;
import java.io.IOException;

import unnamed.AppEnvironment;
import unnamed.ArchiveLibraryLoader;
import unnamed.AudioInfo;
import unnamed.ByteTransform;
import unnamed.ByteTransforms;
import unnamed.CursorData;
import unnamed.EncodedTextDecoder;
import unnamed.KeyedByteTransform;
import unnamed.ResourcePath;

public class SkslFileSystem {

	// Placeholder key material
	private static final byte[] encodedShaderData = new byte[]{
			0, 0, 0, 0, 0, 0, 0, 0
	};


	/**
	 * Consulted only for bytes that its isEncoded check accepts; plain source skips it.
	 */
	public static EncodedTextDecoder shaderLibrary = new EncodedTextDecoder(
			new ByteTransform[]{
					ByteTransforms.createDefault(),
					new KeyedByteTransform(SkslFileSystem.encodedShaderData, 0),
					new KeyedByteTransform(SkslFileSystem.encodedShaderData, SkslFileSystem.encodedShaderData.length * 2)
			}, 2);


	private static String decodeSource(final byte[] sourceBytes) {
		try {
			// Missing or empty content yields an empty string rather than an error.
			if (sourceBytes == null || sourceBytes.length == 0) {
				return "";
			}
			if (shaderLibrary.isEncoded(sourceBytes)) {
				return shaderLibrary.decode(sourceBytes);
			}
			return new String(sourceBytes);

		} catch (final IOException e) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Loaded during class initialization, so a failure here surfaces as
	 * ExceptionInInitializerError on the first use of this class.
	 */
	private final static AudioInfo sourceLibrary = loadSourceLibrary();

	private static AudioInfo loadSourceLibrary() {
		final File libraryDirectory = AppEnvironment.getInstance().getSkslLibraryLocation();
		// A real directory is read in place; any other path, including a missing one, goes to the
		// archive loader.
		if (libraryDirectory.isDirectory()) {
			return CursorData.forDirectory(libraryDirectory).asResourceLibrary();
		}
		try {
			return ArchiveLibraryLoader.load(libraryDirectory);
		} catch (final IOException e) {
			throw new IllegalStateException("Either library/sksl/ or library/sksl-library must be present", e);
		}
	}

	public static boolean shouldAutoReload() {
		return !AppEnvironment.getInstance().isReleaseBuild();
	}

	public static String getShaderSource(final String relativeFilePath) {
		return decodeSource(sourceLibrary.readBytes(ResourcePath.of(relativeFilePath)));
	}

	public static long getLastModifiedTime(final String relativeFilePath) {
		return sourceLibrary.getLastModified(ResourcePath.of(relativeFilePath));
	}
}
