/*
 * Moves an output analog join toward a target in 50 ms frames. doProcess cancels any animation
 * already running on the output join, whether owned by this instance or another, through the
 * static runningTaskMap. It then reads the current output and the target (the input join's value,
 * or the configured override), sizes a per-frame step and schedules a LimiterTimerTask. Each frame
 * adds the step and publishes the result; once the target is reached or passed, the task publishes
 * the exact target, drops its map entry and cancels.
 */
package com.gardatix.mobile.logic;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements a rate limiter that animates analog joins over a duration of time.
 * Currently the implementation uses a configurable setting for the amount of
 * time to animate.
 * 
 * This has a listener is also an IJoinBusPublishable (this has to do with
 * because of an inheritance between sub classes of IJoinBusHolder and
 * IJoinBusPublishable.
 * 
 * @see TimerTask
 * @see Timer
 */
public class AnalogRateLimiterImpl implements IAnalogRateLimiter, IJoinBusPublishable
{
    /**
     * Maps an Integer output join id to the task currently animating that output, shared across
     * all limiter instances.
     */
    private static Hashtable runningTaskMap = new Hashtable();
    private static final long ANIMATION_RATE = 50;
    private static volatile boolean stopAll = false;

    public static boolean isStopAll()
    {
        return stopAll;
    }

    public static void setStopAll(boolean newStopAll)
    {
        stopAll = newStopAll;
    }

    private static Timer timer = new Timer();
    private IJoinBus joinBus;
    /**
     * Specifies the join holding the target value.
     */
    private int inputAnalogJoinId;
    private int outputAnalogJoinId;
    private volatile LimiterTimerTask rampTimerTask;
    private long rampTime = 1000;
    /**
     * -1 means no override, so the target comes from the input join; a configured target of -1
     * cannot be expressed.
     */
    private int targetValueFromConfig = -1;

    /**
     * Nested timer task that is used to perform the animation.
     * 
     * @see TimerTask
     * 
     */
    private static class LimiterTimerTask extends TimerTask
    {
        volatile boolean stop;
        private int increment;
        private int targetValue;
        private boolean sendToDefaultJoinSubscriber;
        private IJoinBus joinBus;
        private int outputAnalogJoinId;
        private Hashtable runningTaskMap;

        /**
         * Creates a Limiter timer task. Takes necessary attributes to allow the
         * timer task to animate the joins.
         * 
         * @param joinBus
         * @param outputAnalogJoinId
         * @param increment
         * @param targetValue
         * @param sendToDefaultJoinSubscriber
         * @param runningTaskMap
         */
        public LimiterTimerTask(IJoinBus joinBus, int outputAnalogJoinId, int increment, int targetValue,
                boolean sendToDefaultJoinSubscriber, Hashtable runningTaskMap)
        {
            this.increment = increment;
            this.targetValue = targetValue;
            this.sendToDefaultJoinSubscriber = sendToDefaultJoinSubscriber;
            this.joinBus = joinBus;
            this.outputAnalogJoinId = outputAnalogJoinId;
            this.runningTaskMap = runningTaskMap;
        }

        /**
         * Sets stop before the Timer cancel, so a run() that checks the flag afterwards sees the
         * task as finished.
         */
        public boolean cancel()
        {
            stop = true;

            return super.cancel();
        }

        public void run()
        {
            // Once cancel() has run, Timer never runs the task again, so in practice this branch
            // is reached through stopAll.
            if (stop || stopAll)
            {
                // remove from the runMap.
                runningTaskMap.remove(new Integer(outputAnalogJoinId));
                
                this.cancel();
            }
            else
            {
                int value = joinBus.getAnalogValue(outputAnalogJoinId);

                if (value != -1)
                {
                    value += increment;

                    // Overshoot is cut back to the exact target; for example, 48000 + 3276 = 51276
                    // ≥ 50000 publishes 50000 and ends the task.
                    if (increment >= 0 && value >= targetValue)
                    {
                        sendTargetAndCancel();
                    }
                    else if (increment < 0 && value <= targetValue)
                    {
                        sendTargetAndCancel();
                    }
                    else if (joinBus != null)
                    {
                        if (sendToDefaultJoinSubscriber)
                        {
                            joinBus.publishAnalogJoinToDefaultSubscriber(outputAnalogJoinId, value);
                        }
                        else
                        {
                            joinBus.publishAnalogJoin(outputAnalogJoinId, value);
                        }
                    }
                }
            }
        }

        /**
         * Map access is synchronized so the check and the remove happen as one step; the entry is
         * removed only if it still points to this task, because a newer task for the same output
         * may have replaced it.
         */
        private void sendTargetAndCancel()
        {
            if (joinBus != null)
            {
                if (sendToDefaultJoinSubscriber)
                {
                    joinBus.publishAnalogJoinToDefaultSubscriber(outputAnalogJoinId, targetValue);
                }
                else
                {
                    joinBus.publishAnalogJoin(outputAnalogJoinId, targetValue);
                }
            }
            
            // remove from the runMap.
            synchronized (runningTaskMap)
            {
                if (runningTaskMap.get(new Integer(outputAnalogJoinId)) == this)
                {
                    runningTaskMap.remove(new Integer(outputAnalogJoinId));
                }
            }
            
            this.cancel();
        }
    }

    public int getInputAnalogJoinId()
    {
        return inputAnalogJoinId;
    }

    public void setInputAnalogJoinId(int id)
    {
        this.inputAnalogJoinId = id;
    }

    public void setOutputAnalogJoinId(int id)
    {
        this.outputAnalogJoinId = id;
    }

    public void setRampTime(long milliseconds)
    {
        rampTime = milliseconds;
    }

    public void setJoinBus(IJoinBus joinBus)
    {
        this.joinBus = joinBus;
    }

    /**
     * Frames from input-driven processing always go to the default subscriber.
     */
    public void process(ISimulationAnalogJoin inputJoin)
    {
        doProcess(inputJoin, true);
    }

    public void setTargetValueFromConfig(int value)
    {
        targetValueFromConfig = value;
    }

    private synchronized void doProcess(ISimulationAnalogJoin inputJoin, boolean sendToDefaultJoinSubscriber)
    {
        if (inputJoin != null && inputJoin.getJoinId() == inputAnalogJoinId)
        {
            // Both the instance's own last task and the task mapped to the output id are
            // cancelled, so the new animation starts from wherever the old one left the output.
            if (rampTimerTask != null)
            {
                rampTimerTask.cancel();
            }
            
            if (runningTaskMap != null)
            {
                LimiterTimerTask prevTask = (LimiterTimerTask) runningTaskMap.get(new Integer(outputAnalogJoinId));
                
                if (prevTask != null)
                {
                    prevTask.cancel();
                }
            }

            // joinBus must be set before the first call; both values are read at this moment.
            int outputValue = joinBus.getAnalogValue(outputAnalogJoinId);
            int inputValue = joinBus.getAnalogValue(inputAnalogJoinId);
            
            if (targetValueFromConfig != -1)
            {
                inputValue = targetValueFromConfig;
            }
 
            // If input equals output, nothing is scheduled; the earlier animation is already
            // cancelled, so the output stays where it is.
            if (inputValue > outputValue)
            {
                // The upward step is sized so that a climb from the output to full scale would
                // take rampTime. Example with output 0 and rampTime 1000: delta is 65535, the time
                // is 1000 ms and there are 20 frames, giving a step of 3276. A target of 32768 is
                // therefore hit on frame 11, about 500 ms in.
                float delta = 0xFFFF - outputValue;

                long howLongToTargetValue = (long) (delta / 0xFFFF * rampTime);

                // how many animation frames fit into that time.
                long animationFrames = Math.max(1, (long) (howLongToTargetValue / ANIMATION_RATE));

                // divide the delta by the number of animation frames so we
                // get the increment amount per frame.
                if (animationFrames > 0)
                {
                    int incrementAmount = (int) (delta / animationFrames);
                    rampTimerTask = new LimiterTimerTask(joinBus, outputAnalogJoinId, incrementAmount, inputValue,
                            sendToDefaultJoinSubscriber, runningTaskMap);
                    
                    // add to the run map. 
                    runningTaskMap.put(new Integer(outputAnalogJoinId), rampTimerTask);

                    timer.scheduleAtFixedRate(rampTimerTask, 0, ANIMATION_RATE);
                }
            }
            else if (inputValue < outputValue)
            {
                // The downward step comes out at roughly the same per-frame rate (about
                // 0xFFFF*50/rampTime). Example with output 40000, target 20000 and rampTime 1000:
                // delta is 20000, the time is 305 ms and there are 6 frames, giving a step of
                // 3333. A delta of 100 gives a single frame of 100.
                float delta = outputValue - inputValue;

                long howLongToTargetValue = (long) (delta / 0xFFFF * rampTime);

                // how many animation frames fit into that time.
                long animationFrames = Math.max(1, (long) (howLongToTargetValue / ANIMATION_RATE));

                // divide the delta by the number of animation frames so we
                // get the decrement amount per frame.
                if (animationFrames > 0)
                {
                    int decrementAmount = (int) (delta / animationFrames);
                    rampTimerTask = new LimiterTimerTask(joinBus, outputAnalogJoinId, -1 * decrementAmount,
                            inputValue, sendToDefaultJoinSubscriber, runningTaskMap);
                    
                    runningTaskMap.put(new Integer(outputAnalogJoinId), rampTimerTask);

                    timer.scheduleAtFixedRate(rampTimerTask, 0, ANIMATION_RATE);
                }
            }
        }
    }

    /**
     * Reads the input value from the bus passed in, while doProcess reads the output from the
     * joinBus field; frames then go through publishAnalogJoin rather than the default subscriber.
     */
    public void publish(IJoinBus joinBus)
    {
        if (joinBus != null)
        {
            int inputValue = joinBus.getAnalogValue(inputAnalogJoinId);

            SimulationAnalogJoinImpl analogJoin = new SimulationAnalogJoinImpl(inputAnalogJoinId, inputValue);

            doProcess(analogJoin, false);
        }
    }

    /**
     * The argument is only checked for null; values come from the joinBus field and frames go to
     * the default subscriber.
     */
    public void publishToDefaultSubscriber(IJoinBusDefaultSubscriber defaultSubscriber)
    {
        if (defaultSubscriber != null)
        {
            int inputValue = joinBus.getAnalogValue(inputAnalogJoinId);

            SimulationAnalogJoinImpl analogJoin = new SimulationAnalogJoinImpl(inputAnalogJoinId, inputValue);

            doProcess(analogJoin, true);
        }
    }
}
