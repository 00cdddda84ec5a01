package com.gardatix.mobile.net.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gardatix.mobile.IAnalogJoinValue;
import com.gardatix.mobile.IDigitalJoinValue;
import com.gardatix.mobile.IJoinValue;
import com.gardatix.mobile.IJoinValueChangeListener;
import com.gardatix.mobile.ISerialJoinValue;
import com.gardatix.mobile.command.CommandImpl;
import com.gardatix.mobile.net.CresnetConnectParametersImpl;
import com.gardatix.mobile.net.DisconnectResponseImpl;
import com.gardatix.mobile.net.IConnectConfigurationListener;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.IResponse;
import com.gardatix.mobile.net.JoinRequestImpl;
import com.gardatix.stubs.controlsystem.ControlSystemStandIn;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AndroidCresnetClientFactoryImplTest {

    /**
     * Join values as "id=value" strings, e.g. "17=true".
     */
    private final BlockingQueue<String> joins = new LinkedBlockingQueue<String>();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private final BlockingQueue<IResponse> received = new LinkedBlockingQueue<IResponse>();
    private ControlSystemStandIn standIn;
    private ICresnetClient client;

    private final IJoinValueChangeListener joinListener = new IJoinValueChangeListener() {
        public void onJoinValueChange(IJoinValue join) {
            // Reads the value by join type; a join that is neither digital nor analog is cast to
            // serial.
            Object value = join instanceof IDigitalJoinValue ? ((IDigitalJoinValue) join).getValue()
                    : join instanceof IAnalogJoinValue ? ((IAnalogJoinValue) join).getValue() : ((ISerialJoinValue) join).getValue();
            joins.add(join.getJoinId() + "=" + value);
        }
    };

    private final ICresnetCommEventListener commListener = new ICresnetCommEventListener() {
        public void onTransmit(ICresnetCommand cmd) {
        }

        public void onReceive(IResponse resp) {
            received.add(resp);
        }

        public void onDropReceive(IResponse resp) {
        }
    };

    private AndroidCresnetClientFactoryImpl factory() {
        AndroidCresnetClientFactoryImpl factory = new AndroidCresnetClientFactoryImpl(joinListener, null, commListener);
        factory.addOnConnectConfigurationListener(new IConnectConfigurationListener() {
            public void onUpdateRequestStart() {
            }

            public void onUpdateRequestFinish() {
                events.add("update finished");
            }

            public void onConnectStart() {
            }

            public void onConnectSuccess(ICresnetClient connection, String password) {
                events.add("connected");
            }

            public void onConnectFailure(Exception e) {
                events.add("failed: " + e.getClass().getSimpleName());
            }

            public void onReconnectAttempt(int attempt) {
            }

            public void onReconnectSuccess() {
            }

            public void onReconnectFailure(String cause) {
            }

            public void onConnectionLost(int errorCode, String errorDescription) {
                events.add("lost");
            }
        });
        return factory;
    }

    private static CresnetConnectParametersImpl loopback(int port, String user, String password) {
        return new CresnetConnectParametersImpl("stand-in", "", "127.0.0.1", "127.0.0.1", port, 0, false, user, password);
    }

    @After
    public void tearDown() throws Exception {
        if (standIn != null) {
            standIn.stop();
        }
    }

    @Test
    public void connectsGetsTheUpdateSendsADigitalJoinGetsItsFeedbackAndDisconnects() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back.
        standIn = new ControlSystemStandIn(0);
        standIn.start();

        client = factory().connect(loopback(standIn.getPort(), null, null), false, false);

        assertEquals("update finished", events.poll(5, TimeUnit.SECONDS));
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        assertEquals("1=true", joins.poll(5, TimeUnit.SECONDS));
        assertEquals("1=50", joins.poll(5, TimeUnit.SECONDS));
        assertEquals("1=Stand-in control system", joins.poll(5, TimeUnit.SECONDS));

        client.execute(new CommandImpl(new JoinRequestImpl(17, true, false, client.getConnectionHandle()), client));
        assertEquals("17=true", joins.poll(5, TimeUnit.SECONDS));

        client.close();
        IResponse response;
        // Skips other responses until a DisconnectResponseImpl arrives or 5 s pass with nothing
        // received.
        while ((response = received.poll(5, TimeUnit.SECONDS)) != null && !(response instanceof DisconnectResponseImpl)) {
        }
        assertTrue(response instanceof DisconnectResponseImpl);
        // A close that the client asked for must not raise "lost" or any other event within 300
        // ms.
        assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void refusesAWrongPasswordAndConnectsWithTheRightOne() throws Exception {
        // the password has XML's special characters: it must reach the stand-in unchanged
        standIn = new ControlSystemStandIn(0, "admin", "s&<cret>\"");
        standIn.start();
        AndroidCresnetClientFactoryImpl factory = factory();

        // A wrong password both throws from connect and reports the failure to the listener.
        try {
            factory.connect(loopback(standIn.getPort(), "admin", "wrong"), false, false);
            fail("connected with a wrong password");
        } catch (ControlSystemUserAuthenticationFailed expected) {
        }
        assertEquals("failed: ControlSystemUserAuthenticationFailed", events.poll(5, TimeUnit.SECONDS));

        // The same factory then connects with the right password, so a refused attempt does not
        // block the next one.
        client = factory.connect(loopback(standIn.getPort(), "admin", "s&<cret>\""), false, false);
        assertEquals("update finished", events.poll(5, TimeUnit.SECONDS));
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void reportsADroppedConnection() throws Exception {
        standIn = new ControlSystemStandIn(0);
        standIn.start();
        client = factory().connect(loopback(standIn.getPort(), null, null), false, false);
        // Drops the connect events so that only events after the drop are seen.
        events.clear();

        standIn.stop();

        String event;
        // Skips any other events until "lost" arrives or 5 s pass with none.
        while ((event = events.poll(5, TimeUnit.SECONDS)) != null && !event.equals("lost")) {
        }
        assertEquals("lost", event);
    }
}
