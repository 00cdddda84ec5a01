/*
 * Ramps an analog join up or down for as long as an "up" or "down" digital join is held. A rising
 * edge on either input starts a timer task; every rampTime ms it reads the output join from the
 * join bus, steps it by rampValue, clamps it to 0..0xFFFF and publishes it to the default
 * subscriber. A falling edge cancels the task. The join ids, the bus and the timing must be set
 * before process is called, because the task reads them live and rampTime is fixed when the task
 * is scheduled.
 */
package com.gardatix.mobile.logic;

import java.util.Timer;
import java.util.TimerTask;

public class AnalogRampImpl implements IAnalogRamp
{
    /**
     * Setting this true makes every instance's running task cancel itself on its next tick;
     * setting it back to false does not restart them, only the next rising edge does.
     */
    private static volatile boolean stopAll = false;

    public static boolean isStopAll()
    {
        return stopAll;
    }

    public static void setStopAll(boolean newStopAll)
    {
        stopAll = newStopAll;
    }

    /**
     * One Timer thread serves all instances, so the tasks of every ramp run one after another on
     * that thread.
     */
    private static Timer timer = new Timer();
    private int outputAnalogJoinId;
    private int downDigitalJoinId;
    private int upDigitalJoinId;
    private IJoinBus joinBus;
    private RampTimerTask rampTimerTask;
    private boolean lastDownJoinValue;
    private boolean lastUpJoinValue;
    /**
     * Both flags are volatile because process writes them on the caller's thread while the timer
     * thread reads them; the task also sets stop itself when it reaches a limit.
     */
    private volatile boolean increment;
    private volatile boolean stop;
    private long rampTime = 50;
    private int rampValue = 1;
    private class RampTimerTask extends TimerTask
    {
        public void run()
        {
            if (stop || stopAll)
            {
                this.cancel();
            }
            else
            {
                int value = joinBus.getAnalogValue(outputAnalogJoinId);

                // -1 from the bus means the output has no value yet; that tick is skipped and the
                // task keeps running.
                if (value != -1)
                {
                    if (increment)
                    {
                        value += rampValue;

                        // Example with rampValue 10: an output of 65530 steps to 65540, is clamped
                        // to 65535 and published, and stop makes the next tick cancel the task.
                        if (value >= 0xffff)
                        {
                            value = 0xffff;
                            stop = true;
                        }
                    }
                    else
                    {
                        value -= rampValue;

                        if (value <= 0)
                        {
                            value = 0;
                            stop = true;
                        }
                    }

                    if (joinBus != null)
                    {
                        joinBus.publishAnalogJoinToDefaultSubscriber(outputAnalogJoinId, value);
                    }
                }
            }
        }
    }

    public void setDownDigitalJoinId(int downDigitalJoinId)
    {
        this.downDigitalJoinId = downDigitalJoinId;
    }

    public void setOutputAnalogJoinId(int outputAnalogJoinId)
    {
        this.outputAnalogJoinId = outputAnalogJoinId;
    }

    public void setUpDigitalJoinId(int upDigitalJoinId)
    {
        this.upDigitalJoinId = upDigitalJoinId;
    }

    public void setRampTime(long rampTime)
    {
        this.rampTime = rampTime;
    }

    public void setRampValue(int rampValue)
    {
        this.rampValue = rampValue;
    }

    public void setJoinBus(IJoinBus joinBus)
    {
        this.joinBus = joinBus;
    }

    /**
     * Only edges matter: a repeated true or false is ignored. A rising edge on either input
     * cancels whatever task is running before starting a new one, so each instance has at most one
     * ramp at a time, and pressing "down" while "up" is held reverses the direction. The falling
     * edge of either input ends the ramp, whichever direction it was going.
     */
    public void process(ISimulationDigitalJoin inputJoin)
    {
        if (inputJoin != null && inputJoin.getJoinId() == downDigitalJoinId)
        {
            if (lastDownJoinValue == false && inputJoin.getValue() == true)
            {
                increment = false;
                stop = false;

                if (rampTimerTask != null)
                {
                    rampTimerTask.cancel();
                }

                // A new task is built each time because a TimerTask cannot be scheduled again once
                // cancelled.
                rampTimerTask = new RampTimerTask();
                // The delay of 0 applies the first step at once; Timer throws
                // IllegalArgumentException if rampTime is not positive.
                timer.scheduleAtFixedRate(rampTimerTask, 0, rampTime);
            }
            else if (lastDownJoinValue == true && inputJoin.getValue() == false)
            {
                stop = true;

                if (rampTimerTask != null)
                {
                    rampTimerTask.cancel();
                }

            }

            lastDownJoinValue = inputJoin.getValue();
        }
        else if (inputJoin != null && inputJoin.getJoinId() == upDigitalJoinId)
        {
            if (lastUpJoinValue == false && inputJoin.getValue() == true)
            {
                increment = true;
                stop = false;

                if (rampTimerTask != null)
                {
                    rampTimerTask.cancel();
                }

                rampTimerTask = new RampTimerTask();

                timer.scheduleAtFixedRate(rampTimerTask, 0, rampTime);
            }
            else if (lastUpJoinValue == true && inputJoin.getValue() == false)
            {
                stop = true;

                if (rampTimerTask != null)
                {
                    rampTimerTask.cancel();
                }
            }

            lastUpJoinValue = inputJoin.getValue();
        }
    }
}
