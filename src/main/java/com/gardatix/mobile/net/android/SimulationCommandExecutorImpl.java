package com.gardatix.mobile.net.android;

import com.gardatix.mobile.logic.ILogicListener;
import com.gardatix.mobile.logic.ISimulationJoinRequest;
import com.gardatix.mobile.logic.LogicEngineImpl;
import com.gardatix.mobile.net.ICresnetClient;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.ICresnetCommandExecutor;
import com.gardatix.mobile.net.IMessageDeserializer;
import com.gardatix.mobile.net.IMessageSerializer;
import com.gardatix.mobile.net.ISimulationCommand;
import com.gardatix.mobile.net.ITCPSocket;
import com.gardatix.mobile.net.SimulationClientImpl;
import com.gardatix.mobile.xml.simulation.File;

/**
 * Runs the simulation commands of a SimulationClientImpl on a LogicEngineImpl built from a
 * simulation file. The joins the engine sets go to the output listener. There is no transport:
 * the socket, serializer and deserializer are not used.
 * The engine's ramps and rate limiters stop through static flags, so one engine runs at a time.
 */
public class SimulationCommandExecutorImpl implements ICresnetCommandExecutor {

	private static ILogicListener outputListener;

	private static SimulationCommandExecutorImpl running;

	private final LogicEngineImpl engine;

	private boolean started;

	public SimulationCommandExecutorImpl(File simulationFile, ILogicListener listener) {
		this.engine = new LogicEngineImpl(simulationFile);
		if (listener != null) {
			this.engine.addListener(listener);
		}
	}

	/**
	 * Sets where the joins of engines connected from now on go (the UI in demo mode).
	 */
	public static synchronized void setOutputListener(ILogicListener listener) {
		outputListener = listener;
	}

	/**
	 * What ICresnetClientFactory.connect(File) does: stops an engine still running, starts one on
	 * the file (its init joins reach the output listener at once) and returns a client whose
	 * simulation commands it runs.
	 */
	public static synchronized ICresnetClient connect(File simulationFile) {
		disconnect();
		running = new SimulationCommandExecutorImpl(simulationFile, outputListener);
		running.start();
		return new SimulationClientImpl(running);
	}

	/**
	 * Stops the running engine, if any.
	 */
	public static synchronized void disconnect() {
		if (running != null) {
			running.stop();
			running = null;
		}
	}

	public synchronized void start() {
		engine.initialize();
		started = true;
	}

	public synchronized void stop() {
		started = false;
		engine.stop();
	}

	/**
	 * Runs a join request on the engine, then returns the command and its request to their
	 * pools. Ignored while the engine is stopped.
	 */
	public synchronized void enqueueForExecution(ISimulationCommand simulationCommand) {
		if (started && simulationCommand.getRequest() instanceof ISimulationJoinRequest) {
			ISimulationJoinRequest request = (ISimulationJoinRequest) simulationCommand.getRequest();
			engine.processJoin(request);
			simulationCommand.release();
			request.release();
		}
	}

	/**
	 * Only simulation commands run here.
	 */
	public void enqueueForExecution(ICresnetCommand cresnetCommand) {
	}

	public void setSocket(ITCPSocket tcpSocket) {
	}

	public void setSerializer(IMessageSerializer serializer) {
	}

	public void setDeserializer(IMessageDeserializer deserializer) {
	}

	public void scheduleConnectionClose(int handle) {
	}

	/**
	 * No connection, so no handle.
	 */
	public int getConnectionHandle() {
		return 0;
	}

	/**
	 * The engine sends every join it sets.
	 */
	public void requestSkipSendingJoins(int type, int joinId) {
	}
}
