package com.gardatix.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.gardatix.mobile.core3.AndrosExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does AIR's part under Robolectric (the Android host): loads the extension through its FREExtension, gives the
 * context a real Activity and runs a script of FRE calls, one a line: a function name and its arguments
 * (numbers, true/false, null, "text", ActionScript objects as {host:"127.0.0.1",cipPort:41794}, ByteArrays as bytes"d:31:1"). `WAIT n` keeps
 * the program running n seconds. Prints each result and every status event the code dispatched.
 * Run: mvn -B -q test -Dtest=AirHost -Dscript=examples/sample.script (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

    private int eventsShown;
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<String, ServiceController<? extends Service>>();

    @Test
    public void run() throws Exception {
        // as on a device (and as res/xml/file_paths.xml shares them), the external files lie in external storage, under Android/data/<package>
        java.io.File externalFiles = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageDirectory(externalFiles.getParentFile().getParentFile().getParentFile().toPath());
        FREExtension extension = new AndrosExtension();
        extension.initialize();
        FREContext context = extension.createContext("");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setActivity(activity);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            System.out.println("> " + line);
            if (parts[0].equals("WAIT")) {
                settle(context, (long) (Double.parseDouble(parts[1]) * 1000));
                continue;
            }
            Args args = new Args(parts.length > 1 ? parts[1] : "");
            FREObject result = context.getFunctions().get(parts[0]).call(context, args.list());
            System.out.println("= " + result);
            settle(context, 300);
        }
        extension.dispose();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /** Runs the main looper's tasks, starts the services the code asked for and prints new events for the given time. */
    private void settle(FREContext context, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
            List<String[]> events = context.getStatusEvents();
            for (; eventsShown < events.size(); eventsShown++) {
                System.out.println("  event " + events.get(eventsShown)[0] + " " + events.get(eventsShown)[1]);
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** As Android does: a service is created on its first start, and each start command reaches it. */
    @SuppressWarnings("unchecked")
    private void startServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
    }

    /** The arguments of one line, read left to right. */
    private static final class Args {
        private final String text;
        private int pos;

        Args(String text) {
            this.text = text;
        }

        FREObject[] list() throws Exception {
            java.util.ArrayList<FREObject> values = new java.util.ArrayList<FREObject>();
            for (skip(); pos < text.length(); skip()) {
                values.add(value());
            }
            return values.toArray(new FREObject[0]);
        }

        private void skip() {
            while (pos < text.length() && (text.charAt(pos) == ' ' || text.charAt(pos) == ',')) {
                pos++;
            }
        }

        private FREObject value() throws Exception {
            char c = text.charAt(pos);
            if (c == '"') {
                int end = text.indexOf('"', pos + 1);
                String s = text.substring(pos + 1, end);
                pos = end + 1;
                return FREObject.newObject(s);
            }
            if (text.startsWith("bytes\"", pos)) {
                int end = text.indexOf('"', pos + 6);
                byte[] bytes = text.substring(pos + 6, end).getBytes(StandardCharsets.UTF_8);
                pos = end + 1;
                return new FREByteArray(bytes);
            }
            if (c == '{') {
                pos++;
                Map<String, FREObject> props = new LinkedHashMap<String, FREObject>();
                for (skip(); text.charAt(pos) != '}'; skip()) {
                    int colon = text.indexOf(':', pos);
                    String name = text.substring(pos, colon).trim();
                    pos = colon + 1;
                    props.put(name, value());
                }
                pos++;
                return FREObject.newASObject("Object", props);
            }
            int start = pos;
            while (pos < text.length() && " ,}".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            String word = text.substring(start, pos);
            if (word.equals("true") || word.equals("false")) {
                return FREObject.newObject(Boolean.parseBoolean(word));
            }
            if (word.equals("null")) {
                return null;
            }
            return word.contains(".") ? FREObject.newObject(Double.parseDouble(word)) : FREObject.newObject(Integer.parseInt(word));
        }
    }
}
