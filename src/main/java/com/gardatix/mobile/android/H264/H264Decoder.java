/*
 * Decodes an H.264 video stream and a companion audio stream with MediaCodec, rendering video to a
 * GL surface view laid over the activity and playing audio through an AudioTrack. StartRun builds
 * a fresh renderer and view on the UI thread, and when that view's surface changes, surfaceChanged
 * launches a PlayerThread that runs RunH264VideoStream on the IVideo interface and, once it
 * returns, tears down the view and the codecs. ProcessSPropParams and ProcessAudioParams configure
 * the codecs. Decode and DecodeAudio feed frames, parking any frame that finds no free input
 * buffer in a backlog that is drained first on the next call. Decoded audio is copied into a
 * blocking queue read by the AudioWriter thread, which paces playback against
 * lastVideoPresentationTime. Fields such as decoder_, ogl_view_ and stream_running_ are shared by
 * the UI thread, the player thread and whichever thread calls the decode methods.
 */
package com.gardatix.mobile.android.H264;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cern.colt.list.ObjectArrayList;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Registers itself as the SurfaceHolder callback of each VideoGLSurfaceView it creates, so surface
 * events start playback and blank the screen.
 */
public class H264Decoder implements SurfaceHolder.Callback {
	private static final String TAG = H264Decoder.class.getCanonicalName();
	/**
	 * andros_ and nativeVideo_ both receive the same IVideo instance; andros_ is asked for
	 * connection and foreground state, and nativeVideo_ starts the stream.
	 */
	private IVideo andros_ = null;
	private IVideo nativeVideo_ = null;
	private PlayerThread player_=null;
	private short stream_id_=0;
	private Activity frecontext_activity_;
	private MediaCodec decoder_=null;
	private ByteBuffer[] input_buffers_;
	private MediaFormat format_ =null;
	private int queue_input_buffer_flags_ = 0;
	/**
	 * Presentation time in microseconds of the last video output buffer released to the surface;
	 * volatile because the AudioWriter thread reads it to judge whether audio leads or trails.
	 */
	private volatile long lastVideoPresentationTime;
	private long startMs=0L;
	private MediaCodec decoder_audio_=null;
	private MediaFormat format_audio_ =null;
	private ByteBuffer[] input_buffers_audio_;
	private int audio_input_buffer_flags_ = 0;
	private ByteBuffer[] output_buffers_audio_;
	private VideoGLSurfaceView ogl_view_=null;
	private VideoGLRenderer ogl_renderer_=null;
	/**
	 * Created on the UI thread, so runnables posted through it touch the view hierarchy there;
	 * StartRun replaces it each time.
	 */
	private Handler    handler_;
	private int frame_width_=0;
	private int frame_height_=0;
	/**
	 * Backlogs of MediaFrame packets that arrived while the codec had no free input buffer,
	 * drained oldest first before the current frame is queued.
	 */
	private ObjectArrayList encoded_audio_packets_;
	private ObjectArrayList encoded_video_packets_;
	private long video_audio_diff_ = 0L;
	/**
	 * Set when surfaceChanged starts a PlayerThread and cleared when the view is torn down; it
	 * keeps a second player from starting for the same view.
	 */
	private volatile boolean stream_running_ = false;
	/**
	 * Last SPS and PPS bytes given to ProcessSPropParams, compared by content to decide whether
	 * the video codec must be rebuilt.
	 */
	private byte[] cur_sps;
    private byte[] cur_pps;

    /**
     * Reused on every dequeueOutputBuffer call and read only right after that call.
     */
    private MediaCodec.BufferInfo video_packet_info_;
	private MediaCodec.BufferInfo audio_packet_info_;

	public H264Decoder(short stream_id, IVideo androsInterface, Activity freContextActivity)
	{
		andros_ =androsInterface;
		stream_id_=stream_id;
		nativeVideo_=androsInterface;
		frecontext_activity_ = freContextActivity;
		encoded_audio_packets_= new ObjectArrayList(16);
		encoded_video_packets_= new ObjectArrayList(16);
		video_packet_info_ = new MediaCodec.BufferInfo();
		audio_packet_info_= new MediaCodec.BufferInfo();
		// Handler creation is posted to the UI thread, so handler_ stays null until that runnable
		// has run.
		freContextActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handler_= new Handler();
			}
		});
	}

	/**
	 * Returns false without changing anything when the interface reports it is disconnected or not
	 * in the foreground. Otherwise it waits for any earlier player to finish, replaces the
	 * renderer and asks the UI thread to swap in a new full-screen view; playback begins later,
	 * from surfaceChanged.
	 */
	public boolean StartRun()
	{
		if(!andros_.isConnected() || ! andros_.isForegrounded())
		{
			return false;
		}
		// join blocks until the previous PlayerThread's run, including its Cleanup, has returned.
		if(player_!=null && player_.isAlive()) {
			try {
				Log.d(TAG,"waiting for player");
				player_.join();
				player_ = null;
				Log.d(TAG,"player done");
			} catch (Exception e) {
				Log.e(TAG, "caught exception when shutting down stream thread", e);
			}
		}
		Display display = frecontext_activity_.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screen_width = size.x;
		int screen_height = size.y;

		// The old renderer's decoder surface is released before a new renderer replaces the field.
		if( ogl_renderer_!=null )
		{
			ogl_renderer_.releaseDeocderSurface();
		}
		ogl_renderer_ = new VideoGLRenderer(frecontext_activity_,screen_width,screen_height);
		frecontext_activity_.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Clearing the old handler's queue drops any teardown runnable still pending from
				// an earlier player; that runnable reads ogl_view_ when it runs and could
				// otherwise remove the view created here.
				handler_.removeCallbacksAndMessages(null);
				handler_=null;
				handler_= new Handler();
				// Any existing view is detached before the new one is added, so overlays do not
				// pile up.
				if( ogl_view_!=null) {
					ViewGroup parent = (ViewGroup) ogl_view_.getParent();
					parent.removeView(ogl_view_);
					ogl_view_= null;
				}
				ogl_view_ = new VideoGLSurfaceView(frecontext_activity_,ogl_renderer_);
				// Registering this object as the callback is what later starts the PlayerThread
				// through surfaceChanged.
				ogl_view_.getHolder().addCallback(H264Decoder.this);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screen_width, screen_height);
				layoutParams.setMargins(0, 0, 0, 0);
				ogl_view_.setLayoutParams(layoutParams);
				// A translucent pixel format and an on-top Z order let the video surface draw over
				// the activity's other content.
				ogl_view_.getHolder().setFormat(PixelFormat.TRANSLUCENT);
				ogl_view_.setZOrderOnTop(true);
				video_audio_diff_ = 0L;
				// Reset so that surfaceChanged on the new view may start a player.
				stream_running_ = false;
				frecontext_activity_.addContentView(ogl_view_, ogl_view_.getLayoutParams());


			}
		});

		return true;

	}
	
	/**
	 * Runs at the end of PlayerThread.run. It stops and releases both codecs, ends and joins the
	 * audio writer, nulls the codec, renderer, player and SPS/PPS fields so the next
	 * ProcessSPropParams builds a new video decoder, and empties both backlogs.
	 */
	private boolean Cleanup()
	{
	    if(decoder_!=null)
	    {
	    	decoder_.stop();
	    	decoder_.release();
	    }
	    if(decoder_audio_!=null)
	    {
	    	decoder_audio_.stop();
	    	decoder_audio_.release();
	    }

		// stop the audio thread gracefully.
		try {
            // end only raises a flag, and join then waits for the writer's loop to see it and
            // release its AudioTrack.
            if (audio_writer_ != null) {
                audio_writer_.end();
                audio_writer_.join();
            }
			audio_writer_ = null;
		} catch (Exception e) {
			Log.e(TAG, "caught exception when shutting down audio writer" + e.getMessage());
		}

	    if( ogl_view_!=null )
	    {
	    	ogl_view_.setOnTouchListener(null);
	    }
	    // ProcessSPropParams dereferences ogl_renderer_, so after this point it needs a new
	    // StartRun first.
	    ogl_renderer_= null;
	    decoder_=null;
	    decoder_audio_=null;
        cur_sps = null;
        cur_pps = null;
	    player_= null;
	    if( encoded_video_packets_!=null )
	    	encoded_video_packets_.clear();
	    if( encoded_audio_packets_!=null )
	    	encoded_audio_packets_.clear();
		return true;

	}

	/**
	 * Runs on the PlayerThread; when it returns, the player tears down the view and the codecs.
	 */
	public void RunStream()
	{
		nativeVideo_.RunH264VideoStream(stream_id_);
	}

	public void AddWindowToRenderer(short window_id,WindowInfo win_info )
	{
		// Windows are registered through static VideoGLRenderer methods, so registration does not
		// depend on which renderer instance is current.
		VideoGLRenderer.AddWindow(window_id,win_info);
		Log.d(TAG,"AddWindowToRenderer() x = "+win_info.rect.left+" y ="+ win_info.rect.top );
	}
	public void RemoveWindowFromRenderer(short window_id)
	{
		VideoGLRenderer.RemoveWindow(window_id);
	}
	public void RemoveVideoWindow()
	{
		// Teardown is posted to the UI thread; clearing stream_running_ there is one of the
		// conditions surfaceChanged needs to start a new player.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				stream_running_ = false;
				if( ogl_view_!=null) {
					ViewGroup parent = (ViewGroup) ogl_view_.getParent();
					parent.removeView(ogl_view_);
					ogl_view_= null;
					if( ogl_renderer_ != null )
					{
						ogl_renderer_.releaseDeocderSurface();
					}
				}
			}
		});

	}
	/**
	 * Builds and starts the H.264 decoder from the first array as csd-0 and the second as csd-1.
	 * It returns early when a decoder exists with the same size and byte-identical parameter sets,
	 * so repeated announcements do not restart the codec, while any change rebuilds it. It needs
	 * ogl_renderer_ from StartRun because output goes to that renderer's surface.
	 */
	public void ProcessSPropParams(int videoWidth, int videoHeight, byte[] sps_and_pps_buffer, byte[] sps_and_pps_buffer1)
	{
		// On first use cur_sps is null and decoder_ is also null, so this check cannot cause a
		// skip.
		boolean spsIsEqual = Arrays.equals(sps_and_pps_buffer, cur_sps);
		boolean ppsIsEqual = Arrays.equals(sps_and_pps_buffer1, cur_pps);

		if ((decoder_ != null) && (frame_width_ == videoWidth) && (frame_height_ == videoHeight) &&
			spsIsEqual && ppsIsEqual)
		{
		    Log.i(TAG, "A decoder already exists, skipping ProcessSPropParams.");
			return;
		}

        System.out.println("ProcessSPropParams -------------");
        frame_width_ = videoWidth;
		frame_height_ = videoHeight;
        cur_sps = sps_and_pps_buffer;
        cur_pps = sps_and_pps_buffer1;

        // The previous codec is released so only one video decoder is held.
        if (decoder_ != null)
        {
            decoder_.stop();
            decoder_.release();
        }

        try {
			decoder_ = MediaCodec.createDecoderByType("video/avc");
        } catch (IOException e) {
			Log.e(TAG, e.getMessage());
        }

		format_ = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);

		// A four-byte start code is put before each parameter set, so a 10-byte SPS becomes a
		// 14-byte csd-0.
		final byte[] header_sps = { 0, 0, 0, 1 };
		byte[] csd0 = new byte[header_sps.length + sps_and_pps_buffer.length];
        System.arraycopy(header_sps, 0, csd0, 0, header_sps.length);
        System.arraycopy(sps_and_pps_buffer, 0, csd0, header_sps.length, sps_and_pps_buffer.length);
		format_.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));

		final byte[] header_pps = { 0, 0, 0, 1 };
		byte[] csd1 = new byte[header_pps.length + sps_and_pps_buffer1.length];
        System.arraycopy(header_pps, 0, csd1, 0, header_pps.length);
        System.arraycopy(sps_and_pps_buffer1, 0, csd1, header_pps.length, sps_and_pps_buffer1.length);
		format_.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));

		// Set resolution
		format_.setInteger(MediaFormat.KEY_WIDTH, videoWidth);
		format_.setInteger(MediaFormat.KEY_HEIGHT, videoHeight);

        // Decoded frames go straight to the renderer's decoder surface and are not copied into app
        // memory, and the renderer is told the frame size.
        decoder_.configure(format_, ogl_renderer_.getDecoderSurface(), null, 0);
		ogl_renderer_.SetFrameSize(frame_width_, frame_height_);

		// Frames are queued with no flags, as ordinary data rather than end of stream.
		queue_input_buffer_flags_ = 0;
		decoder_.start();
		// The input buffer array is fetched once for each codec, and Decode indexes it with each
		// dequeued buffer index.
		input_buffers_ = decoder_.getInputBuffers();

		startMs =System.currentTimeMillis() ;
	}

	/**
	 * Feeds one encoded frame and renders whatever output is ready. Each free input buffer first
	 * takes the oldest backlog packet, and once the backlog is empty the current frame is queued;
	 * if no buffer is free, the current frame joins the backlog. For example, with two backlogged
	 * packets A and B and three free buffers, A, B and then the current frame are queued.
	 */
	public void Decode(byte[] video_frame, long presentationTimeUs)
	{
		if( decoder_ == null ) return;

		// Each call waits 8 ms before touching the codec, which caps feeding at about 125 frames
		// per second per calling thread.
		try{Thread.sleep(8);}catch (InterruptedException e){}

		while (true){
			// A timeout of 0 polls without blocking, and a negative result means no buffer is free
			// right now.
			int input_buf_index = decoder_.dequeueInputBuffer(0);
			if (input_buf_index >= 0)
			{
				MediaFrame packet = null;
				if( encoded_video_packets_.size() > 0 )
				{
					packet = (MediaFrame)encoded_video_packets_.get(0);
					// removeFromTo(0,0) removes only the first element, so the backlog is first-in
					// first-out.
					encoded_video_packets_.removeFromTo(0,0);
				}
				if( packet == null )
				{
					input_buffers_[input_buf_index].clear();
					input_buffers_[input_buf_index].put(ByteBuffer.wrap(video_frame));
					decoder_.queueInputBuffer(input_buf_index, 0, video_frame.length,presentationTimeUs , queue_input_buffer_flags_);
					break;
				}
				input_buffers_[input_buf_index].clear();
				input_buffers_[input_buf_index].put(ByteBuffer.wrap(packet.chunk_));
				decoder_.queueInputBuffer(input_buf_index, 0, packet.chunk_.length,packet.presentation_timestamp_ , queue_input_buffer_flags_);
				// Dropping the reference lets the bytes be reclaimed, since they are already
				// copied into the codec buffer.
				packet.chunk_ = null;
			}
			else
			{
				MediaFrame new_packet = new MediaFrame();
				new_packet.chunk_ = video_frame;
				new_packet.presentation_timestamp_ = presentationTimeUs;

				try{
					encoded_video_packets_.add(new_packet);
				}catch (IndexOutOfBoundsException e)
				{
					Log.e(TAG, "failed to add video packet to queue: " + Integer.toString(encoded_video_packets_.size()) + " " + e.getMessage());
				}
				break;
			}
		}

		boolean loop = true;
		while(loop) {
			// Waits up to 1000 µs for each output buffer; INFO_TRY_AGAIN_LATER ends the drain,
			// while buffer and format change notices just loop again.
			int out_index = decoder_.dequeueOutputBuffer(video_packet_info_, 1000);
			switch (out_index) {

				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
					break;
				case MediaCodec.INFO_TRY_AGAIN_LATER:
					loop = false;
					break;
				default:
					// The time is recorded so AudioWriter compares audio against the newest frame
					// sent to the screen, and true renders the buffer to the surface.
					lastVideoPresentationTime= video_packet_info_.presentationTimeUs;
					decoder_.releaseOutputBuffer(out_index, true);
					break;
			}
		}
	}

	/**
	 * Maps an encoding name to a MediaCodec audio MIME type, then creates, configures and starts a
	 * new audio decoder in place of any existing one. It returns false when the name cannot be
	 * decoded, when an MPEG4-GENERIC stream has no config, or when no codec exists for the type.
	 */
	public boolean ProcessAudioParams(byte[] audio_encoding_buf,byte[] audio_config_buf)
	{

	    String audio_mime = null;
	    String audio_config = "";
	    try {
            audio_mime = new String(audio_encoding_buf ,"UTF-8");
            if (audio_config_buf != null && audio_config_buf.length > 0)
                audio_config = new String(audio_config_buf, "UTF-8");
        } catch (UnsupportedEncodingException e){
	        e.printStackTrace();
	        return false;
        }

        Log.d(TAG, "mime: " + audio_mime);
        Log.d(TAG, "config: " + audio_config);

        // For example, "PCMU" becomes "audio/g711-mlaw", while unknown names are lowercased, so
        // "OPUS" would become "audio/opus".
        switch(audio_mime)
        {
            case "MPEG4-GENERIC":
                audio_mime = "mp4a-latm";
                // audio config string must not be empty.
                if (audio_config.length() <= 0)
                {
                    Log.e(TAG, "Audio config string is empty");
                    return false;
                }
                break;
            case "PCMA":
                audio_mime = "g711-alaw";
                break;
            case "PCMU":
                audio_mime = "g711-mlaw";
                break;
            case "AMR":
                audio_mime = "3gpp";
                break;
            case "MPA":
                audio_mime = "mpeg";
                break;
            default:
                audio_mime = audio_mime.toLowerCase();
                break;
        }

		if( decoder_audio_!=null )
		{
			decoder_audio_.stop();
			decoder_audio_.release();
		}

        try {
            decoder_audio_ = MediaCodec.createDecoderByType("audio/" + audio_mime);
        } catch (Exception e)
		{
		    e.printStackTrace();
		    return false;
		}

        // The format is declared as 8000 Hz mono for every codec; DecodeAudio reads the real rate
        // and channel count when the codec reports an output format change.
        format_audio_ = MediaFormat.createAudioFormat("audio/" + audio_mime, 8000, 1);

        // Only the first four hex characters are used, giving a two-byte csd-0: the config "1408"
        // yields 0x14 and 0x08. Shorter configs add no csd-0, and non-hex characters make parseInt
        // throw NumberFormatException.
        if (audio_config.length() >= 4)
        {
            byte csd0a = (byte)(Integer.parseInt("" + audio_config.charAt(0) + audio_config.charAt(1), 16) & 0xff);
            byte csd0b = (byte)(Integer.parseInt("" + audio_config.charAt(2) + audio_config.charAt(3), 16) & 0xff);

            final byte[] config_params = { csd0a, csd0b };

            ByteBuffer bb = ByteBuffer.wrap(config_params);
            format_audio_.setByteBuffer("csd-0", bb);
        }

		decoder_audio_.configure(format_audio_, null, null, 0);

		audio_input_buffer_flags_ = 0;

		decoder_audio_.start();
		input_buffers_audio_= decoder_audio_.getInputBuffers();
		// Output buffers are fetched once here and refreshed in DecodeAudio on
		// INFO_OUTPUT_BUFFERS_CHANGED.
		output_buffers_audio_ = decoder_audio_.getOutputBuffers();

		// These two values are only logged.
		int native_sample_rate = android.media.AudioTrack.getNativeOutputSampleRate(android.media.AudioManager.STREAM_MUSIC);
		Log.d(TAG, "native sample rate: " + Integer.toString(native_sample_rate));
		int suggested_buffer_size = AudioTrack.getMinBufferSize(8000,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT);
		Log.d(TAG, "suggested buffer size: " + Integer.toString(suggested_buffer_size));

		return true;
	}

	/**
	 * Queues input as Decode does, with its own backlog and without the pause, then drains output
	 * without waiting. The first output format change creates and starts the AudioWriter with the
	 * codec's real rate and channel count. Each decoded buffer is copied into a new AudioFrame2
	 * and pushed to the writer before the codec buffer is released.
	 */
	public void DecodeAudio(byte[] audio_frame, long presentationTimeUs)
	{
	    if (decoder_audio_==null) return;

		while (true){
			int input_buf_index = decoder_audio_.dequeueInputBuffer(0);
			if (input_buf_index >= 0)
			{
				MediaFrame packet = null;
				if( encoded_audio_packets_.size() > 0 )
				{
					packet = (MediaFrame)encoded_audio_packets_.get(0);
					encoded_audio_packets_.removeFromTo(0,0);
				}
				if( packet == null )
				{
					input_buffers_audio_[input_buf_index].clear();
					input_buffers_audio_[input_buf_index].put(ByteBuffer.wrap(audio_frame));
					decoder_audio_.queueInputBuffer(input_buf_index, 0, audio_frame.length, presentationTimeUs, audio_input_buffer_flags_);
					break;
				}
				input_buffers_audio_[input_buf_index].clear();
				input_buffers_audio_[input_buf_index].put(ByteBuffer.wrap(packet.chunk_));
				decoder_audio_.queueInputBuffer(input_buf_index, 0, packet.chunk_.length, packet.presentation_timestamp_, audio_input_buffer_flags_);
				packet.chunk_ = null;
			}
			else
			{
				MediaFrame new_packet = new MediaFrame();
				new_packet.chunk_ = audio_frame;
				new_packet.presentation_timestamp_ = presentationTimeUs;

				try{
					encoded_audio_packets_.add(new_packet);
				}catch (IndexOutOfBoundsException e)
				{
					Log.e(TAG, "failed to add packet to queue: " + Integer.toString(encoded_audio_packets_.size()) + " " + e.getMessage());
				}
				break;
			}
		}


		boolean out_loop_continue = true;
		while (out_loop_continue) {
			// A timeout of 0 ends the drain as soon as no output is ready, so decoded audio can
			// surface on a later call.
			int out_index = decoder_audio_.dequeueOutputBuffer(audio_packet_info_, 0);
			switch (out_index) {
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
					output_buffers_audio_ = decoder_audio_.getOutputBuffers();
					break;

				case MediaCodec.INFO_TRY_AGAIN_LATER:
					out_loop_continue = false;
					break;

				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
					int new_rate = decoder_audio_.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
					int new_channels = decoder_audio_.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
					// Computed for 8000 Hz mono 16-bit PCM; AudioWriter uses it as its silence
					// block size and multiplies it by eight for the track buffer.
					int suggested_buffer_size2 = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

					// Only the first format change creates a writer, and later ones leave the
					// running writer with its first rate.
					if (audio_writer_ == null)
					{
						audio_writer_ = new AudioWriter(new_rate, new_channels, suggested_buffer_size2);
						audio_writer_.start();
					}
					break;

				default:
                    if (audio_writer_ != null) {
                        AudioFrame2 af2 = new AudioFrame2();
                        // get copies audio_packet_info_.size bytes from the buffer's current
                        // position, so the copy outlives releaseOutputBuffer.
                        ByteBuffer buf = output_buffers_audio_[out_index];
                        af2.chunk_ = new byte[audio_packet_info_.size];
                        buf.get(af2.chunk_);
                        buf.clear();
                        af2.offset_ = 0;
                        af2.presentation_timestamp_ = audio_packet_info_.presentationTimeUs;
                        audio_writer_.push(af2);
                    }
                    else
                    {
                        Log.i(TAG, "Packets from decoder, but no audiowriter to render them!");
                    }

					// false returns the buffer to the codec without rendering it to any surface.
					decoder_audio_.releaseOutputBuffer(out_index, false);
					break;
			}
		}
	}

	public void OnStreamTick()
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Starts a player only if none is held, none is marked running and the interface is connected,
	 * so repeated size changes on one view do not start a second stream.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if(player_== null && !stream_running_ && andros_.isConnected())
		{
			player_ = new PlayerThread(this);
			stream_running_ = true;
			player_.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// lockCanvas gives null when the surface cannot be locked; otherwise the surface is
		// painted black so the last frame does not stay visible.
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			canvas.drawColor(Color.BLACK);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * An encoded packet waiting in a backlog: its bytes plus its presentation time in
	 * microseconds.
	 */
	private class MediaFrame
	{
		public byte[] chunk_;
		public long presentation_timestamp_;
	}
	/**
	 * Runs the stream at maximum priority and, however RunStream ends, stops the audio writer,
	 * posts view teardown to the UI thread and calls Cleanup.
	 */
	private class PlayerThread extends Thread {

		private H264Decoder host;

		public PlayerThread(H264Decoder host) {
			this.host = host;
		}

		@Override
		public void run() {
            this.setPriority(Thread.MAX_PRIORITY);
			setName("PlayerThread");
			host.RunStream();

			try {

				if (audio_writer_ != null)
				{
					audio_writer_.end();
					audio_writer_.join();
				}
			} catch (InterruptedException e) {
				// do nothing, we're exiting now.
			} finally {
				// The renderer is captured now because Cleanup, called right after posting, nulls
				// ogl_renderer_ and may do so before the UI thread runs this runnable.
				final VideoGLRenderer renderer = ogl_renderer_;
				handler_.post(new Runnable() {
					@Override
					public void run() {
						stream_running_ = false;
						if( ogl_view_!=null) {
							ViewGroup parent = (ViewGroup) ogl_view_.getParent();
							parent.removeView(ogl_view_);
							ogl_view_= null;
							if( renderer != null )
							{
								renderer.releaseDeocderSurface();
							}
						}
					}
				});
				Cleanup();
			}
		}
	}
	
	/**
	 * A decoded PCM chunk; offset_ marks how much AudioTrack has already accepted when a write was
	 * partial.
	 */
	private class AudioFrame2
	{
		public byte[] chunk_;
		public int offset_;
		public volatile long presentation_timestamp_;
	}
	
	private AudioWriter audio_writer_;

	/**
	 * Plays decoded PCM from a blocking queue through a streaming AudioTrack on its own thread,
	 * dropping or holding back frames while audio trails video and adding short pauses while it
	 * leads.
	 */
	private class AudioWriter extends Thread implements AudioTrack.OnPlaybackPositionUpdateListener {
		private int sample_rate_;
		private int channel_count_;
		private int suggested_buffer_size_;
		private AudioTrack audio_track_=null;
		private BlockingQueue<AudioFrame2> decoded_audio_packets_;
		/**
		 * Java zero-fills new arrays, so this block is written when the queue is empty to keep the
		 * track fed.
		 */
		private byte[] silence;
		private Object queue_sync_object_ = new Object();
		private volatile boolean should_exit = false;
		/**
		 * Guards should_exit in end and should_end.
		 */
		private Object sync_object_ = new Object();
		/**
		 * Counters for the pauses taken while audio leads; they reset whenever audio trails.
		 */
		private int aheadCount = 1;
		private final int MAX_AHEAD_MOD = 15;
		private int aheadModNumber = 15;
		/**
		 * Counters for the drops and held-back writes taken while audio trails; they reset
		 * whenever audio leads.
		 */
		private int behindCount = 1;
		private final int MAX_BEHIND_MOD = 15;
		private int behindModNumber = 15;

		public AudioWriter(int sampleRate, int channelCount, int suggestedBufferSize) {
			sample_rate_= sampleRate;
			channel_count_ = channelCount;
			suggested_buffer_size_ = suggestedBufferSize;
			decoded_audio_packets_ = new LinkedBlockingQueue<>();
			silence=new byte[suggestedBufferSize];
			this.setName("AndrosAudioWriter");
		}

		public void push(AudioFrame2 frame) {
			// offer on a LinkedBlockingQueue built without a capacity does not block.
			boolean ok = decoded_audio_packets_.offer(frame);
			if (!ok) {
				decoded_audio_packets_.offer(frame);
			}
		}

		public AudioFrame2 pop() {
			AudioFrame2 frame = null;
			try {
				// take blocks until a frame is available, and an interrupt makes pop return null.
				frame = decoded_audio_packets_.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return frame;
		}

		public int queue_size(){
			return decoded_audio_packets_.size();
		}

		public AudioFrame2 peek() { return decoded_audio_packets_.peek(); }

		public void end() {
			synchronized (sync_object_) {
				should_exit = true;
			}
		}

		private boolean should_end() {
			synchronized (sync_object_) {
				return should_exit;
			}
		}

        @Override
		public void run() {
		    setPriority(MAX_PRIORITY);
			// The track buffer is eight times the suggested size, so a suggested size of 1000
			// bytes gives an 8000-byte buffer.
			audio_track_ = new AudioTrack(android.media.AudioManager.STREAM_MUSIC, sample_rate_,channel_count_==1?AudioFormat.CHANNEL_OUT_MONO:AudioFormat.CHANNEL_OUT_STEREO	,
						AudioFormat.ENCODING_PCM_16BIT,suggested_buffer_size_*8, AudioTrack.MODE_STREAM);

			// Playback begins only once at least two frames are queued, polling every 100 ms, or
			// as soon as end is called.
			try {
				// wait for min packets.
				while(queue_size()<2 && !should_end()){Log.i(TAG,"waiting for reservoir...");Thread.sleep(100);}
			} catch (Exception e) {
				Log.e(TAG, "reservoir wait exception: " + e.getMessage());
			}
			audio_track_.play();
            while(should_end() == false)
			{
                // peek leaves the frame queued, so a partly written frame stays at the head until
                // the rest of it is written.
                AudioFrame2 af2 = peek();
				try{Thread.sleep(4);}catch (InterruptedException e){e.printStackTrace();}
				if (af2 != null)
				{
					// A positive delta means audio trails the last rendered video frame: video at
					// 5,200,000 µs and audio at 5,050,000 µs give 150,000, which takes the
					// trailing branch.
					long audioLagDelta = lastVideoPresentationTime  - af2.presentation_timestamp_;
					if( audioLagDelta > 100000) // 100ms
					{
                        aheadCount = 1;
                        aheadModNumber = MAX_AHEAD_MOD;
                        // With the divisor at 15, an iteration writes nothing when the count
                        // reaches 15, then the next one drops a frame and lowers the divisor to
                        // 14, so the next drop comes at 28; drops grow more frequent, down to
                        // every fifth count.
                        if (behindCount % behindModNumber == 0)
                        {
                            behindModNumber--;
                            if (behindModNumber < 5)
                                behindModNumber = 5;
                            pop();
                            behindCount++;
                            continue;
                        }

                        behindCount++;

						if( behindCount % behindModNumber == 0 )
							continue;
					}
					else if (audioLagDelta < -400000 && lastVideoPresentationTime > 0) // -400ms
                    {
                        // Audio leads by over 400 ms and video has rendered at least one frame, so
                        // the trailing counters reset.
                        behindCount = 1;
                        behindModNumber = MAX_BEHIND_MOD;
                        // An extra 5 ms pause comes at counts 15, 28, 39 and so on as the divisor
                        // falls toward 5; the frame is still written afterwards.
                        if (aheadCount % aheadModNumber == 0)
                        {
                            aheadModNumber--;
                            if (aheadModNumber < 5)
                                aheadModNumber = 5;

                            long sleepTime = 5L;
                            try{ Thread.sleep(sleepTime);}catch (InterruptedException e){e.printStackTrace();}
                        }
                        aheadCount++;

                    }

					// A streaming track may accept fewer bytes than offered: writing 2048 bytes
					// with 1500 accepted leaves offset 1500 and 548 bytes for the next pass. A
					// frame is popped only once it is fully written.
					int bytes_to_write = af2.chunk_.length - af2.offset_;
					int bytes_written = audio_track_.write(af2.chunk_, af2.offset_, bytes_to_write);
					if (bytes_written < bytes_to_write)
					{
						af2.offset_ += bytes_written;
					} else {
						pop();
					}
				} else{
					audio_track_.write(silence, 0, silence.length);	
				}
			}
			// The track is paused, flushed and released only after end, and the join in Cleanup
			// waits for this.
			audio_track_.pause();
			audio_track_.flush();
			audio_track_.release();
			Log.i(TAG,"AudioWriter run is exiting");

		}

		@Override
		public void onMarkerReached(AudioTrack track) {
		}

		@Override
		public void onPeriodicNotification(AudioTrack track) {
			System.out.println(track.toString());
		}
	}
}
