/*
 * Extends the button contract with a video URL and a format string, each readable and writable.
 */
package com.gardatix.mobile;

public interface IUIVideo extends IUIButton{
    public String getVideoUrl();
    public void setVideoUrl(String videoUrl);
    
    public String getFormat();
    public void setFormat(String format);
}
