/*
 * A visual style for video that holds a URL and a format string, a serial binding id, and a flag
 * saying whether bindings are present.
 */
package com.gardatix.mobile;

public interface IVideoStyle extends IVisualStyle {
    
    public String getVideoUrl();
    public void setVideoUrl(String videoUrl);
    
    public String getFormat();
    public void setFormat(String format);
    
    public int getSerialBindingId();
    public void setSerialBindingId(int id);
    
    public boolean hasBindings();
    public void setBindings(boolean value);
    
}
