/*
 * Holds the description of a controller extension as the user enters it, and writes it out as
 * project files. Setters trim their text and turn null into an empty string, so every string field
 * is non-null. validate checks the required fields and the MIDI port counts, and for Java only it
 * checks the names against patterns. generateDriverFiles calls validate, checks the target folder,
 * then fills text-block templates. User texts in those templates are escaped for the file they
 * land in: Java or JavaScript string literals, or XML. Package and class names go in unescaped
 * because the patterns already limit them to identifier characters.
 */
package com.drarovan.base.extension.generator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.regex.Pattern;

import unnamed.CursorData;
import unnamed.DriverGenerationException;

/**
 * The description of a new controller extension (name, vendor, author, version, MIDI ports and, for Java, the class,
 * package and Maven coordinates), and the writing of its project files: a Maven project with the extension's
 * definition and extension classes for Java, a ".control.js" script for JavaScript.
 */
public class ControllerExtensionInfo {

   public enum Kind { JAVA, JAVASCRIPT }

   /** The extension API version that generated projects are written for. */
   public static final int API_VERSION = 2;

   /**
    * An identifier starts with a letter, underscore or dollar and goes on with these or digits:
    * "MyPad" matches, "1Pad" and "My Pad" do not.
    */
   private static final Pattern JAVA_IDENTIFIER = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*");
   /**
    * Dot-separated identifiers: "com.example.pad" matches, while "com..pad" or a trailing dot does
    * not.
    */
   private static final Pattern JAVA_PACKAGE = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
   /**
    * Letters, digits, underscore, dot and hyphen, at least one, so an empty id fails.
    */
   private static final Pattern MAVEN_ID = Pattern.compile("[A-Za-z0-9_.\\-]+");

   private final Kind kind;
   private final UUID id;
   /**
    * Fields start empty rather than null so that validate and the templates can read them before
    * any setter ran.
    */
   private String name = "";
   private String vendor = "";
   private String author = "";
   private String version = "";
   private int midiInputCount;
   private int midiOutputCount;
   private String className = "";
   private String packageName = "";
   private String mavenGroupId = "";
   private String mavenArtifactId = "";

   /**
    * A new description gets a random id.
    */
   public ControllerExtensionInfo(final Kind kind) {
      this(kind, UUID.randomUUID());
   }

   /**
    * Keeps the given id, which definitionSource and javaScriptSource write out as is.
    */
   public ControllerExtensionInfo(final Kind kind, final UUID id) {
      this.kind = kind;
      this.id = id;
   }

   public UUID getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = trim(name);
   }

   public void setVendor(final String vendor) {
      this.vendor = trim(vendor);
   }

   public String getAuthor() {
      return author;
   }

   public void setAuthor(final String author) {
      this.author = trim(author);
   }

   public String getVersion() {
      return version;
   }

   public void setVersion(final String version) {
      this.version = trim(version);
   }

   /**
    * Counts are stored unchecked; validate refuses any outside 0 to 16.
    */
   public void setMidiPorts(final int inputs, final int outputs) {
      this.midiInputCount = inputs;
      this.midiOutputCount = outputs;
   }

   public void setJavaNames(final String className, final String packageName, final String mavenGroupId,
                            final String mavenArtifactId) {
      this.className = trim(className);
      this.packageName = trim(packageName);
      this.mavenGroupId = trim(mavenGroupId);
      this.mavenArtifactId = trim(mavenArtifactId);
   }

   /** Refuses a description that cannot make a working project. */
   public void validate() throws InvalidDriverInfoException {
      // Empty here also covers null or blank input, since the setters trim and turn null into an
      // empty string.
      if (name.isEmpty()) {
         throw new InvalidDriverInfoException("The name must not be empty");
      }
      if (vendor.isEmpty()) {
         throw new InvalidDriverInfoException("The vendor must not be empty");
      }
      if (version.isEmpty()) {
         throw new InvalidDriverInfoException("The version must not be empty");
      }
      // Both bounds are inclusive: 0 and 16 pass, while 17 or -1 fails.
      if (midiInputCount < 0 || midiInputCount > 16 || midiOutputCount < 0 || midiOutputCount > 16) {
         throw new InvalidDriverInfoException("The number of MIDI ports must be between 0 and 16");
      }
      // JavaScript projects use none of the Java names, so only Java descriptions have them
      // checked.
      if (kind == Kind.JAVA) {
         if (!JAVA_IDENTIFIER.matcher(className).matches()) {
            throw new InvalidDriverInfoException("Invalid class name: \"" + className + "\"");
         }
         if (!JAVA_PACKAGE.matcher(packageName).matches()) {
            throw new InvalidDriverInfoException("Invalid package name: \"" + packageName + "\"");
         }
         if (!MAVEN_ID.matcher(mavenGroupId).matches()) {
            throw new InvalidDriverInfoException("Invalid Maven group id: \"" + mavenGroupId + "\"");
         }
         if (!MAVEN_ID.matcher(mavenArtifactId).matches()) {
            throw new InvalidDriverInfoException("Invalid Maven artifact id: \"" + mavenArtifactId + "\"");
         }
      }
   }

   /**
    * Writes the project into the folder (created; it must not exist yet or be empty).
    */
   public void generateDriverFiles(final CursorData folder) throws InvalidDriverInfoException, DriverGenerationException {
      // Validating first means an invalid description writes nothing and leaves the folder
      // untouched.
      validate();
      final Path root = folder.toPath();
      try {
         if (Files.exists(root)) {
            if (!Files.isDirectory(root)) {
               throw new DriverGenerationException("Not a folder: " + root);
            }
            // Files.list opens a directory stream that the try-with-resources closes; any one
            // entry is enough to refuse the folder.
            try (var entries = Files.list(root)) {
               if (entries.findAny().isPresent()) {
                  throw new DriverGenerationException("The folder is not empty: " + root);
               }
            }
         }
         // Also creates missing parents; for an existing empty folder it does nothing.
         Files.createDirectories(root);
         if (kind == Kind.JAVA) {
            writeJavaProject(root);
         } else {
            // A JavaScript project is a single script named from the extension name.
            write(root.resolve(fileBaseName() + ".control.js"), javaScriptSource());
         }
      } catch (IOException e) {
         // Any IO failure, including one from the folder checks above, is rethrown as a
         // DriverGenerationException naming the root path.
         throw new DriverGenerationException("Could not write the extension project to " + root, e);
      }
   }

   private void writeJavaProject(final Path root) throws IOException {
      // Package dots become folders: "com.example.pad" gives src/main/java/com/example/pad.
      final Path sources = root.resolve("src/main/java").resolve(packageName.replace('.', '/'));
      write(root.resolve("pom.xml"), pomSource());
      write(sources.resolve(className + "ExtensionDefinition.java"), definitionSource());
      write(sources.resolve(className + "Extension.java"), extensionSource());
      // The file follows the java.util.ServiceLoader convention: one line naming the definition
      // class by its fully qualified name.
      write(root.resolve("src/main/resources/META-INF/services/com.drarovan.extension.controller.ControllerExtensionDefinition"),
            packageName + "." + className + "ExtensionDefinition\n");
   }

   String pomSource() {
      // The text block's common indentation is stripped, and the four values are XML-escaped and
      // filled in the order group id, artifact id, version, name; ${project.artifactId} passes
      // through formatted untouched because it has no percent sign.
      return """
         <?xml version="1.0" encoding="UTF-8"?>
         <project xmlns="http://maven.apache.org/POM/4.0.0"
                  xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
                  xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 http://maven.apache.org/xsd/maven-4.0.0.xsd">
            <modelVersion>4.0.0</modelVersion>
            <groupId>%s</groupId>
            <artifactId>%s</artifactId>
            <version>%s</version>
            <name>%s</name>
            <packaging>jar</packaging>
            <properties>
               <maven.compiler.release>21</maven.compiler.release>
               <project.build.sourceEncoding>UTF-8</project.build.sourceEncoding>
            </properties>
            <build>
               <finalName>${project.artifactId}</finalName>
            </build>
         </project>
         """.formatted(xml(mavenGroupId), xml(mavenArtifactId), xml(version), xml(name));
   }

   String definitionSource() {
      // Indexed specifiers let one argument fill several places: %4$s puts the name in both
      // getName and getHardwareModel, and %2$s puts the class name into both class names. User
      // texts go through java() because they land inside string literals, and the id prints in the
      // form UUID.fromString reads back.
      return """
         package %1$s;

         import java.util.UUID;

         import com.drarovan.extension.api.PlatformType;
         import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
         import com.drarovan.extension.controller.ControllerExtension;
         import com.drarovan.extension.controller.ControllerExtensionDefinition;
         import com.drarovan.extension.controller.api.ControllerHost;

         public class %2$sExtensionDefinition extends ControllerExtensionDefinition
         {
            private static final UUID DRIVER_ID = UUID.fromString("%3$s");

            @Override
            public String getName() { return "%4$s"; }

            @Override
            public String getAuthor() { return "%5$s"; }

            @Override
            public String getVersion() { return "%6$s"; }

            @Override
            public UUID getId() { return DRIVER_ID; }

            @Override
            public String getHardwareVendor() { return "%7$s"; }

            @Override
            public String getHardwareModel() { return "%4$s"; }

            @Override
            public int getRequiredAPIVersion() { return %8$d; }

            @Override
            public int getNumMidiInPorts() { return %9$d; }

            @Override
            public int getNumMidiOutPorts() { return %10$d; }

            @Override
            public void listAutoDetectionMidiPortNames(final AutoDetectionMidiPortNamesList list, final PlatformType platformType)
            {
            }

            @Override
            public ControllerExtension createInstance(final ControllerHost host)
            {
               return new %2$sExtension(this, host);
            }
         }
         """.formatted(packageName, className, id, java(name), java(author), java(version), java(vendor), API_VERSION,
                       midiInputCount, midiOutputCount);
   }

   String extensionSource() {
      // %3$s places the escaped name in both log messages.
      return """
         package %1$s;

         import com.drarovan.extension.controller.ControllerExtension;
         import com.drarovan.extension.controller.api.ControllerHost;

         public class %2$sExtension extends ControllerExtension
         {
            protected %2$sExtension(final %2$sExtensionDefinition definition, final ControllerHost host)
            {
               super(definition, host);
            }

            @Override
            public void init()
            {
               getHost().println("%3$s initialized!");
            }

            @Override
            public void exit()
            {
               getHost().println("%3$s exited.");
            }

            @Override
            public void flush()
            {
            }
         }
         """.formatted(packageName, className, java(name));
   }

   String javaScriptSource() {
      // defineController receives vendor, name, version, id and author in that order, and the name
      // also fills the two println calls.
      return """
         loadAPI(%1$d);

         host.defineController("%2$s", "%3$s", "%4$s", "%5$s", "%6$s");
         host.defineMidiPorts(%7$d, %8$d);

         function init() {
            println("%3$s initialized!");
         }

         function flush() {
         }

         function exit() {
            println("%3$s exited.");
         }
         """.formatted(API_VERSION, java(vendor), java(name), java(version), id, java(author), midiInputCount,
                       midiOutputCount);
   }

   private String fileBaseName() {
      return com.drarovan.base.io.FileNames.toFileName(name);
   }

   private static void write(final Path file, final String content) throws IOException {
      // Creates the parent folders first so nested source paths can be written; writeString then
      // creates the file or replaces its content.
      Files.createDirectories(file.getParent());
      Files.writeString(file, content, StandardCharsets.UTF_8);
   }

   private static String trim(final String text) {
      // Null becomes empty and surrounding whitespace goes: "  Pad " gives "Pad".
      return text != null ? text.trim() : "";
   }

   private static String java(final String text) {
      // Backslashes are doubled before quotes are escaped; the other order would double the
      // backslash added for each quote. Example: the text a"b becomes a\"b.
      return text.replace("\\", "\\\\").replace("\"", "\\\"");
   }

   private static String xml(final String text) {
      // The ampersand is replaced first so that the entities added for < and > are not escaped a
      // second time.
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
   }
}
