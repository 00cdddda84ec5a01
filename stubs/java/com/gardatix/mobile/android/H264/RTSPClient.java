// Stand-in for the native RTSP client of the andros library, which fed a camera's H.264 stream to H264Impl's static entry points; this one makes the stream itself.
package com.gardatix.mobile.android.H264;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

/**
 * One stream, driven through H264Impl's static entry points as the native client drove them:
 * open() creates and starts the decoding module, addWindow/removeWindow place the stream's
 * windows, and run() (called from IVideo.RunH264VideoStream on the decoder's player thread) sends
 * the parameter sets and then a frame every 100 ms until close(). The stream is 176x144 Baseline
 * H.264 in Annex B form; every frame is an IDR picture of I_PCM macroblocks holding a pattern that
 * moves by one macroblock per frame.
 */
public class RTSPClient {
    public static final int WIDTH = 176;
    public static final int HEIGHT = 144;
    private static final long FRAME_INTERVAL_US = 100_000;

    private final short streamId;
    private volatile boolean closed;

    public RTSPClient(short streamId) {
        this.streamId = streamId;
    }

    public boolean open() {
        return H264Impl.CreateH264DecodingModule(streamId) && H264Impl.StartH264DecodingModule(streamId);
    }

    public void addWindow(short windowId, WindowInfo winInfo) {
        Rect r = winInfo.rect;
        H264Impl.AddH264Window(streamId, windowId, r.left, r.top, r.right, r.bottom, winInfo.rotation, winInfo.stretch);
    }

    public void removeWindow(short windowId) {
        H264Impl.RemoveH264Window(streamId, windowId);
    }

    /** Plays the stream on the calling thread until close(); false if it was closed already. */
    public boolean run() {
        if (closed) {
            return false;
        }
        H264Impl.ProcessSPropParams(streamId, WIDTH, HEIGHT, sps(), pps());
        for (int frame = 0; !closed; frame++) {
            H264Impl.ProcessH264VideoFrame(streamId, idrFrame(frame), frame * FRAME_INTERVAL_US, FRAME_INTERVAL_US);
            H264Impl.OnH264StreamTick(streamId);
            try {
                Thread.sleep(FRAME_INTERVAL_US / 1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        return true;
    }

    public void close() {
        closed = true;
    }

    /** Sequence parameter set NAL (without start code): Baseline, level 3.0, POC type 2, no VUI. */
    static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66).u(8, 0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(WIDTH / 16 - 1).ue(HEIGHT / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        return nal(0x67, b.toByteArray(), false);
    }

    /** Picture parameter set NAL (without start code): CAVLC, one slice group, deblocking control present. */
    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0)
                .u(1, 1).u(1, 0).u(1, 0).trailing();
        return nal(0x68, b.toByteArray(), false);
    }

    /** One IDR slice NAL with its start code, every macroblock I_PCM. */
    static byte[] idrFrame(int frame) {
        Bits b = new Bits();
        // first_mb 0, slice_type I, pps 0, frame_num 0 (4 bits), idr_pic_id, no_output_of_prior_pics,
        // long_term_reference, slice_qp_delta 0, deblocking off
        b.ue(0).ue(7).ue(0).u(4, 0).ue(frame % 16).u(1, 0).u(1, 0).se(0).ue(1);
        int mbWidth = WIDTH / 16;
        for (int mb = 0; mb < mbWidth * (HEIGHT / 16); mb++) {
            b.ue(25).align();
            int luma = 16 + ((mb % mbWidth + mb / mbWidth + frame) % 8) * 27;
            for (int i = 0; i < 256; i++) {
                b.u(8, luma);
            }
            for (int i = 0; i < 128; i++) {
                b.u(8, i < 64 ? 160 : 96);
            }
        }
        return nal(0x65, b.trailing().toByteArray(), true);
    }

    /** A NAL unit: header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp, boolean startCode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (startCode) {
            out.write(0); out.write(0); out.write(0); out.write(1);
        }
        out.write(header);
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros == 2 && (v & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** Big-endian bit writer with the Exp-Golomb codes of H.264. */
    private static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            return count == 0 ? this : u(8 - count, 0);
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
