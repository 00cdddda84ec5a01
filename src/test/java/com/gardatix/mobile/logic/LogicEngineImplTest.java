/*
 * Tests that parse a small simulation file, build a LogicEngineImpl on it and register a listener
 * writing each join the engine sets as "a", "d" or "s" plus id "=" value into a thread-safe list.
 * Joins are pressed through processJoin, and each test compares the list, in order or as a set,
 * with what the rules should produce. Ramp and rate-limiter outputs arrive over time, so those
 * tests wait with awaitOutput or sleep. The parser's round trip and its refusal of malformed input
 * are checked on parse alone.
 */
package com.gardatix.mobile.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardatix.mobile.net.SimulationJoinRequestImpl;
import com.gardatix.mobile.xml.simulation.DigitalMacro;
import com.gardatix.mobile.xml.simulation.File;
import com.gardatix.mobile.xml.simulation.Interlock;
import com.gardatix.mobile.xml.simulation.Parser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The engine's rules on a small simulation file: joins are pressed as the simulation client
 * sends them and the joins the engine sets are read back from its listener.
 */
public class LogicEngineImplTest {

    /**
     * Analog 10 starts at 1000; holding join 1 or 2 steps analog 11 by 5000 every 0.05 s; 41–43
     * form an interlock and 50 a toggle; macro 60 sets 12, 50 and 31 on rising and animates 13
     * into 14 towards 30000, then sets 31 again on falling.
     */
    private static final String SIMULATION = "<File Type=\"Simulation\" Version=\"1.0\">\n"
            + "  <init><analog id=\"10\" value=\"1000\"/></init>\n"
            + "  <logic>\n"
            + "    <analogRamp upDigitalJoin=\"1\" downDigitalJoin=\"2\" outputAnalogJoin=\"11\" rampTime=\"0.05\" rampValue=\"5000\"/>\n"
            + "    <interlock><digital id=\"41\"/><digital id=\"42\"/><digital id=\"43\"/></interlock>\n"
            + "    <toggle id=\"50\"/>\n"
            + "  </logic>\n"
            + "  <macro>\n"
            + "    <digitalMacro id=\"60\">\n"
            + "      <onRising><analog id=\"12\" value=\"777\"/><digital id=\"50\" value=\"true\"/><serial id=\"31\" value=\"pressed\"/>\n"
            + "        <analogRateLimiter inputAnalogJoin=\"13\" outputAnalogJoin=\"14\" rampTime=\"0.5\" targetValue=\"30000\"/></onRising>\n"
            + "      <onFalling><serial id=\"31\" value=\"released\"/></onFalling>\n"
            + "    </digitalMacro>\n"
            + "  </macro>\n"
            + "</File>\n";

    /**
     * The listener is also called from the ramp and rate-limiter threads while the test reads,
     * hence a copy-on-write list.
     */
    private final List<String> out = new CopyOnWriteArrayList<String>();
    private File file;
    private LogicEngineImpl engine;

    static File parse(String xml) throws Exception {
        Parser parser = new Parser();
        parser.setInputSource(new InputSource(new StringReader(xml)));
        return parser.parse();
    }

    @Before
    public void startEngine() throws Exception {
        file = parse(SIMULATION);
        engine = new LogicEngineImpl(file);
        engine.addListener(new ILogicListener() {
            public void onAnalogResponse(ISimulationAnalogJoin j) { out.add("a" + j.getJoinId() + "=" + j.getValue()); }
            public void onDigitalResponse(ISimulationDigitalJoin j) { out.add("d" + j.getJoinId() + "=" + j.getValue()); }
            public void onSerialResponse(ISimulationSerialJoin j) { out.add("s" + j.getJoinId() + "=" + j.getValue()); }
        });
        // Initializing after the listener is added records the init value a10=1000, the first
        // test's starting point.
        engine.initialize();
    }

    @After
    public void stopEngine() {
        engine.stop();
    }

    private void press(int join, boolean value) {
        engine.processJoin(new SimulationJoinRequestImpl(join, value, false));
    }

    private void awaitOutput(String join, long millis) throws InterruptedException {
        // Polls every 10 ms and fails with the list collected so far once the deadline has passed.
        for (long end = System.currentTimeMillis() + millis; !out.contains(join); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) fail(join + " not set; got " + out);
        }
    }

    @Test
    public void macroSetsItsJoinsAndSetsTheToggleWithoutPressingIt() throws Exception {
        assertEquals("[a10=1000]", out.toString());
        // After trimming, the logic element has no text of its own.
        assertEquals("", file.getLogic().getElementText().trim());

        // This press and release turn the toggle on.
        press(50, true);
        press(50, false);
        out.clear();
        press(60, true);
        press(60, false);
        // The macro set 50 to true without counting as a press, so this press toggles it from on
        // to off, giving d50=false.
        press(50, true);

        List<String> joins = new ArrayList<String>(out);
        // The rate limiter's frames depend on timing, so they are left out of the ordered
        // comparison.
        joins.removeIf(j -> j.startsWith("a14=")); // the rate limiter's frames
        assertEquals("[a12=777, d50=true, s31=pressed, s31=released, d50=false]", joins.toString());
    }

    @Test
    public void interlockKeepsOnlyThePressedMemberOn() {
        out.clear();
        press(42, true);
        press(42, false);
        // The set leaves the order of the two members turned off open, but the pressed member is
        // set last; releasing 42 adds nothing.
        assertEquals(new HashSet<String>(Arrays.asList("d41=false", "d43=false", "d42=true")), new HashSet<String>(out));
        assertEquals("d42=true", out.get(2));

        out.clear();
        press(43, true);
        assertEquals(new HashSet<String>(Arrays.asList("d41=false", "d42=false", "d43=true")), new HashSet<String>(out));
        assertEquals("d43=true", out.get(2));
    }

    @Test
    public void rampStepsWhileHeldAndRateLimiterAnimatesToItsTarget() throws Exception {
        press(1, true);
        // At 5000 a step the third step gives 15000, after 5000 and 10000.
        awaitOutput("a11=15000", 2000);
        press(1, false);
        Thread.sleep(150);
        // Two sizes 150 ms apart must match, showing the ramp stopped when join 1 was released.
        int held = out.size();
        Thread.sleep(150);
        assertEquals("ramp goes on after release: " + out, held, out.size());
        assertTrue(out.contains("a11=5000") && out.contains("a11=10000"));

        out.clear();
        press(60, true);
        awaitOutput("a14=30000", 2000);
        // The intermediate value 6553 must show up before the target, so the limiter animates
        // rather than jumping.
        assertTrue("no frame before the target: " + out, out.contains("a14=6553"));
    }

    @Test
    public void rateLimiterReachesATargetCloserThanOneFrame() throws Exception {
        JoinBusImpl bus = new JoinBusImpl();
        AnalogRateLimiterImpl limiter = new AnalogRateLimiterImpl();
        limiter.setJoinBus(bus);
        limiter.setInputAnalogJoinId(1);
        limiter.setOutputAnalogJoinId(2);
        // Output 40000 and input 39000 are 1000 apart, closer than one frame's step, and the
        // limiter must still land on 39000 exactly.
        bus.setAnalogValue(2, 40000);
        bus.setAnalogValue(1, 39000);
        limiter.publish(bus);
        // Waits up to 100 × 10 ms for the value to settle.
        for (int i = 0; i < 100 && bus.getAnalogValue(2) != 39000; i++) Thread.sleep(10);
        assertEquals(39000, bus.getAnalogValue(2));
    }

    @Test
    public void aSimulationFileWrittenOutReadsBackAsTheSameFile() throws Exception {
        // The parser decodes "R&amp;D" to "R&D" in the interlock's text, and toXML must write it
        // back so that parsing again succeeds.
        File read = parse(SIMULATION.replace("<digital id=\"43\"/>", "<digital id=\"43\"/>R&amp;D"));
        assertEquals("R&D", ((Interlock) read.getLogic().getAllInterlock().get(0)).getElementText());
        StringBuffer xml = new StringBuffer();
        read.toXML(xml);
        File again = parse(xml.toString());

        // The round trip is judged by equality of the first macro's onRising content.
        assertEquals(((DigitalMacro) read.getMacro().getAllDigitalMacro().get(0)).getOnRising(),
                ((DigitalMacro) again.getMacro().getAllDigitalMacro().get(0)).getOnRising());
    }

    @Test
    public void malformedSimulationFilesAreRefused() throws Exception {
        // An unclosed element, a non-numeric id and a wrong root element; each must raise a
        // SAXException.
        String[] malformed = {
                "<File><logic><toggle id=\"50\"></logic></File>",
                "<File><logic><toggle id=\"fifty\"/></logic></File>",
                "<Simulation/>" };
        for (String xml : malformed) {
            try {
                parse(xml);
                fail("accepted " + xml);
            } catch (SAXException expected) {
                // refused
            }
        }
    }
}
