package com.gardatix.mobile.net.android;

import com.gardatix.mobile.net.ITCPSocket;

import java.net.Socket;

/**
 * The Android implementation of {@link ITCPSocket}.
 * 
 */
public class AndroidTCPSocketImpl extends Socket implements ITCPSocket {
}
