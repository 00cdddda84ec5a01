/*
 * Runs every reserved-join write on one background looper thread, in the order the calls were
 * made. sendDigitalJoin posts a single write. pulseDigitalJoin posts a write of true, queues an
 * entry and schedules mPulseTask to run after the pulse delay. Each run of mPulseTask takes the
 * oldest queued entry and writes false. All pulses share one delay and are queued on the same
 * thread, so the oldest entry is always the one whose delay has run out first.
 */
package com.gardatix.mobile.android.beacon_ranging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.gardatix.mobile.core3.AndrosImpl;

import java.util.ArrayDeque;

public class DigitalJoinPulser {
    private static final String TAG = DigitalJoinPulser.class.getSimpleName();
    /**
     * Read and changed only inside runnables posted to mHandler, so every access happens on the
     * looper thread.
     */
    private ArrayDeque<DigitalJoinPulseEntry> mPendingPulsedJoins = new ArrayDeque<DigitalJoinPulseEntry>();
    private int mPulseDelayInMs;
    private AndrosImpl mAndrosImpl;
    /**
     * The same instance is posted once per pulse; each posting is a separate message, so two
     * pulses give two runs, and each run clears one join.
     */
    private Runnable mPulseTask = new Runnable() {
        @Override
        public void run() {
            // pollFirst returns null on an empty deque, so a run with nothing queued does nothing.
            DigitalJoinPulseEntry dpe = mPendingPulsedJoins.pollFirst();
            if (dpe != null) {
                Log.d(TAG, "PulseTask setting join to false: " + String.valueOf(dpe.joinNumber));
                mAndrosImpl.sendReservedJoin(dpe.joinNumber, false);
            }
        }
    };
    HandlerThread mHandlerThread = new HandlerThread("JoinPulserThread");
    Handler mHandler;

    private class DigitalJoinPulseEntry {
        public int joinNumber;
        public long timeForPulseExpiration;

        public DigitalJoinPulseEntry(int joinNumber, long timeForPulseExpiration) {
            this.joinNumber = joinNumber;
            this.timeForPulseExpiration = timeForPulseExpiration;
        }
    }

    public DigitalJoinPulser(int pulseDelayInMs) {
        mPulseDelayInMs = pulseDelayInMs;
        mAndrosImpl = AndrosImpl.getInstance();
        // The thread must be started before getLooper, which waits until the looper exists;
        // otherwise the Handler could not be built.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public void sendDigitalJoin(final int joinNumber, final boolean newValue) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "sendDigitalJoin setting join: " + String.valueOf(joinNumber) + " to value: " + String.valueOf(newValue));
                mAndrosImpl.sendReservedJoin(joinNumber, newValue);
            }
        });
    }

    public void pulseDigitalJoin(final int joinNumber) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "pulseDigitalJoin setting join to true: " + String.valueOf(joinNumber));
                mAndrosImpl.sendReservedJoin(joinNumber, true);
                // uptimeMillis is the clock postDelayed uses, so the stored expiry matches when
                // the task actually fires.
                long now = SystemClock.uptimeMillis();
                long expiryTime = now + mPulseDelayInMs;
                DigitalJoinPulseEntry dpe = new DigitalJoinPulseEntry(joinNumber, expiryTime);
                mPendingPulsedJoins.add(dpe);
                mHandler.postDelayed(mPulseTask, mPulseDelayInMs);
            }
        });
    }


}
