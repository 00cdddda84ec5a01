/*
 * Callbacks on the native video side: window requests, starting a stream by id, sending a digital
 * press join, and connection and foreground state.
 */
package com.gardatix.mobile.android.H264;

public interface IVideo {

    public short ProcessVideoWindowRequest(String videoName,
            int requestType, short priority, boolean disconnect,
            WindowInfo winInfo);

    public boolean RunH264VideoStream(short streamId);
    
    public void SendDigitalPressJoin(short port, int join, int padSize);

    public boolean isConnected();

    public boolean isForegrounded();

}
