/*
 * Parses XML strings with Parser into a Cresnet bean tree and checks what the beans read back. The
 * cases are element text for each element type, beans that are released and then parsed into
 * again, and escaped text and attributes that are written out with toXML and parsed a second time.
 */
package com.gardatix.mobile.xml.cresnet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.xml.sax.InputSource;

import java.io.StringReader;

public class ParserTest {

    @Test
    public void readsTheTextOfEveryElementType() throws Exception {
        // Covers the three comm elements under control, plus i32, string, bool and a nested
        // compound under data.
        Cresnet cresnet = parse("<cresnet><control><comm>"
                + "<authenticateRequest><handle>5</handle><username>admin</username><password>secret</password></authenticateRequest>"
                + "<authenticateResponse><handle>6</handle><accessLevel>2</accessLevel></authenticateResponse>"
                + "<heartbeatResponse><handle>7</handle><data>12345</data></heartbeatResponse>"
                + "</comm></control><data handle=\"5\"><i32 id=\"3\">1234</i32><string id=\"9\">hello</string><bool id=\"4\">true</bool>"
                + "<compound id=\"1\"><i32 id=\"8\">77</i32><string id=\"10\">inner</string></compound></data></cresnet>");

        Comm comm = cresnet.getControl().getComm();
        assertEquals(5, comm.getAuthenticateRequest().getHandle().getElementTextAsInt());
        assertEquals("admin", comm.getAuthenticateRequest().getUsername().getElementText());
        assertEquals("secret", comm.getAuthenticateRequest().getPassword().getElementText());
        assertEquals(6, comm.getAuthenticateResponse().getHandle().getElementTextAsInt());
        assertEquals(2L, comm.getAuthenticateResponse().getAccessLevel().getElementTextAsLong());
        assertEquals(7, comm.getHeartbeatResponse().getHandle().getElementTextAsInt());
        assertEquals("12345", comm.getHeartbeatResponse().getData().getElementText());
        // The getAll lists need casts. String here is the package's bean, not java.lang.String.
        Data data = (Data) cresnet.getAllData().get(0);
        assertEquals("1234", ((I32) data.getAllI32().get(0)).getElementText());
        assertEquals("hello", ((String) data.getAllString().get(0)).getElementText());
        assertEquals("true", ((Bool) data.getAllBool().get(0)).getElementText());
        Compound compound = (Compound) data.getAllCompound().get(0);
        assertEquals("77", ((I32) compound.getAllI32().get(0)).getElementText());
        assertEquals("inner", ((String) compound.getAllString().get(0)).getElementText());
    }

    @Test
    public void aMessageParsedIntoReleasedBeansReadsAsOneParsedIntoNewBeans() throws Exception {
        // Calls getInstance until Data, I32 and String all return null in one pass, so the beans
        // the second parse gets are the ones released below.
        while (Data.getInstance() != null || I32.getInstance() != null || String.getInstance() != null) {
        }
        // Sets attributes that the second message leaves out, so any value left on a reused bean
        // would show in its output.
        parse("<cresnet><data handle=\"5\" slot=\"1\" som=\"true\"><i32 id=\"3\" max=\"9\" min=\"1\" slot=\"2\">4</i32>"
                + "<string id=\"9\" slot=\"2\" value=\"old\">x</string></data></cresnet>").release();

        Data data = (Data) parse("<cresnet><data><i32 id=\"3\">4</i32><string id=\"9\">new</string></data></cresnet>").getAllData().get(0);

        StringBuffer xml = new StringBuffer();
        data.toXML(xml);
        // Only the ids and text come through. som prints false even though the first message set
        // it true.
        assertEquals("<data eom=\"false\" som=\"false\"><i32 id=\"3\">4</i32><string id=\"9\">new</string></data>", xml.toString());
        // The first message's value attribute is gone too.
        assertEquals(null, ((String) data.getAllString().get(0)).getValueField());
    }

    @Test
    public void textAndAttributesWrittenOutReadBackAsParsed() throws Exception {
        StringBuffer xml = new StringBuffer();
        parse("<cresnet><data><compound id=\"1\" class=\"R&amp;D\" type=\"&lt;t&gt;\">a &amp; b</compound></data></cresnet>").toXML(xml);

        // Reading back R&D, <t> and a & b requires toXML to have escaped them again, since a raw &
        // or < would not parse.
        Compound compound = (Compound) ((Data) parse(xml.toString()).getAllData().get(0)).getAllCompound().get(0);
        assertEquals("R&D", compound.getClassField());
        assertEquals("<t>", compound.getTypeField());
        assertEquals("a & b", compound.getElementText());
    }

    /**
     * Takes java.lang.String by its full name because String in this package is the cresnet bean.
     */
    private static Cresnet parse(java.lang.String xml) throws Exception {
        Parser parser = new Parser();
        parser.setInputSource(new InputSource(new StringReader(xml)));
        return parser.parse();
    }
}
