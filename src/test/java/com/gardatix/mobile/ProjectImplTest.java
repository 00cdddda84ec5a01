/*
 * Builds a project folder in a temporary directory from a manifest XML, an application XML and a
 * zip of page XMLs, parses the two XML files with the panel Parser, and hands them with the
 * archive to ProjectImpl. The tests check several behaviours. The manifest version picks the
 * built-in graphics prefix. Pages are fetched from the archive by the bare names the manifest
 * lists. Page-flip bindings from the pages and the application are gathered into one join map
 * keyed by join id, and that map survives a serialize and deserialize round trip. A missing or
 * malformed page surfaces as a UserVisibleSAXException that names the archive entry.
 */
package com.gardatix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardatix.mobile.impl.GenericZipArchiveImpl;
import com.gardatix.mobile.xml.panel.Binding;
import com.gardatix.mobile.xml.panel.File;
import com.gardatix.mobile.xml.panel.Parser;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * A project folder: manifest and application file beside the archive of pages.
 */
public class ProjectImplTest {

    /**
     * JUnit creates a new directory for each test and deletes it afterwards, so the fixed file
     * names written below never meet between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 bytes under the temporary root, replacing any file of that name,
     * and returns the file for parse.
     */
    private java.io.File write(String name, String xml) throws Exception {
        java.io.File f = new java.io.File(folder.getRoot(), name);
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * A fresh Parser reads one file; try-with-resources closes the stream once parse returns, so
     * the whole document is read before that.
     */
    private static File parse(java.io.File f) throws Exception {
        Parser parser = new Parser();
        try (FileInputStream in = new FileInputStream(f)) {
            parser.setInputSource(new InputSource(in));
            return parser.parse();
        }
    }

    /**
     * Every call rebuilds the same folder. The manifest lists one source without a suffix ("main")
     * and one with it ("Settings.xml"), and its ObjectDisplayList of 3 is what the test expects
     * checkForNewerDisplayListVersion(2) to report as newer.
     */
    private ProjectImpl loadProject() throws Exception {
        java.io.File manifest = write("Manifest.xml", "<File Version=\"2.3\" ObjectDisplayList=\"3\"><Project FileName=\"Demo\">"
                + "<Sources><Source FileName=\"main\"/><Source FileName=\"Settings.xml\"/></Sources></Project></File>");
        java.io.File application = write("Application.xml",
                "<File><Application><Bindings><Binding Property=\"Return\" Id=\"99\"/></Bindings></Application></File>");
        java.io.File zip = new java.io.File(folder.getRoot(), "Demo.zip");
        // The archive holds three pages. main has a PageFlip binding with id 10 and a Press
        // binding with id 20 inside a Button. Settings has a lower-case "pageflip" binding with id
        // 11. broken has a Transition that is not a number.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("main.xml"));
            zos.write(("<File><Control Transition=\"3\" TransitionDuration=\"0.5\"><Bindings><Binding Property=\"PageFlip\" Id=\"10\"/></Bindings>"
                    + "<Button><Bindings><Binding Property=\"Press\" Id=\"20\"/></Bindings></Button></Control></File>").getBytes(StandardCharsets.UTF_8));
            zos.putNextEntry(new ZipEntry("Settings.xml"));
            zos.write("<File><Control><Bindings><Binding Property=\"pageflip\" Id=\"11\"/></Bindings></Control></File>".getBytes(StandardCharsets.UTF_8));
            zos.putNextEntry(new ZipEntry("broken.xml"));
            zos.write("<File><Control Transition=\"slow\"/></File>".getBytes(StandardCharsets.UTF_8));
        }
        // The Hashtable is raw to match the constructor, and the ZipFile is passed open so pages
        // can be read from it when asked for.
        return new ProjectImpl(parse(manifest), parse(application), null, new Hashtable(),
                new GenericZipArchiveImpl(new ZipFile(zip)));
    }

    @Test
    public void loadsPagesAndTheirPageFlipBindingsFromAProjectFolder() throws Exception {
        ProjectImpl project = loadProject();

        // A manifest version of 2.3 is expected to select the "phone_" prefix.
        assertEquals("phone_", project.getBuiltInGraphicsPrefix());
        assertTrue(project.checkForNewerDisplayListVersion(2));
        File main = project.getFile("main");
        assertEquals(2, main.getControl().getBindings().getAllBinding().size());
        // The first binding of main's Control is its PageFlip binding with id 10.
        assertEquals(10, ((Binding) main.getControl().getBindings().getAllBinding().get(0)).getIdField());

        // Three page flips are expected. The lookups below find 10 for main, 11 for Settings
        // (whose binding is spelled in lower case) and 99 for the application's Return binding.
        Hashtable pageFlips = project.getPageFlipJoinMap();
        assertEquals(3, pageFlips.size());
        // The map's keys are boxed join ids, so the autoboxed 10 finds the entry whose target is
        // main.
        IPageFlipInfo toMain = (IPageFlipInfo) pageFlips.get(10);
        assertEquals("main", toMain.getTarget());
        assertEquals(3, toMain.getTransitionId());
        // TransitionDuration 0.5 is exactly representable as a float, so a delta of 0 is enough.
        assertEquals(0.5f, toMain.getDuration(), 0f);
        assertEquals(10, project.getPageJoinIdFor("main"));
        // Settings is listed as "Settings.xml" in the manifest, yet it is found by its bare name.
        assertEquals(11, project.getPageJoinIdFor("Settings"));
        assertEquals(99, project.getPageJoinIdFor("Return"));

        // A second project is loaded from the same files. After the first project's bytes are
        // deserialized into it, the same join ids must come back.
        ProjectImpl restored = loadProject();
        restored.derializePageFlipJoinMap(new ByteArrayInputStream(project.serializePageFlipJoinMap()));
        assertEquals(10, restored.getPageJoinIdFor("main"));
        assertEquals(99, restored.getPageJoinIdFor("Return"));
    }

    @Test
    public void aManifestVersionWithoutMinorStillPicksThePrefixByItsMajor() throws Exception {
        // A version with no minor part must still map to "phone_". No application file and no
        // archive are given, so the prefix comes from the manifest alone.
        java.io.File manifest = write("Plain.xml", "<File Version=\"2\"><Project FileName=\"Demo\"/></File>");
        assertEquals("phone_", new ProjectImpl(parse(manifest), null, null, new Hashtable(), null).getBuiltInGraphicsPrefix());
    }

    @Test
    public void aPageMissingFromTheArchiveOrMalformedIsAnArchiveError() throws Exception {
        ProjectImpl project = loadProject();
        // "missing" has no archive entry and "broken" has a non-numeric Transition. Both must
        // throw, and the reported file name adds the .xml suffix to the page name.
        for (String page : new String[] { "missing", "broken" }) {
            try {
                project.getFile(page);
                fail(page + " loaded");
            } catch (UserVisibleSAXException expected) {
                assertEquals(page + ".xml", expected.getmFileName());
            }
        }
    }
}
