/*
 * A mutable holder for how a background image is drawn: path, image, size, fill mode, refresh
 * rate, transparent colour, translucency and aspect flag, plus the mode and binding fields other
 * styles share. Every setter stores its value as given, except translucency, which replaces
 * negative input. Every getter returns the stored value, except translucency, which is kept as a
 * float and returned scaled by 255.
 */
package com.gardatix.mobile;

public class ImageStyleImpl implements IImageStyle 
  {

	private String imagePath;
	/**
	 * Starts at -1 rather than zero, as do mode and the serial binding id.
	 */
	private int imagePositionUnits = -1;	
	private int imageRefreshRate ;
	
	private IColor imageTransparentColor;
	/**
	 * Defaults to 1.0, which getImageTranslucency reports as 255.
	 */
	private float imageTranslucency = 1.0f;
	private IImage backgroundImage;
	private boolean maintainImageAspectRation; 
	private int mode = -1;
	private int imageXSize;
	private int imageYSize;
	private int fillMode;
	private boolean bindings;
	/**
	 * Multiplier that turns the stored translucency fraction into an integer; 0.5 becomes 127
	 * after truncation.
	 */
	private static final float _255_0F = 255.0F;
	private int serialBindingId = -1;
	@Override
	public void setSerialBindingId(int id) {
		serialBindingId = id;			
	}
	@Override
	public int getSerialBindingId() {
		return serialBindingId;
	}
	@Override
	public IImage getBackgroundImage() {
		return backgroundImage;
	}
	@Override
	public void setBackgroundImage(IImage backgroundImage) {
		this.backgroundImage = backgroundImage;
	}
	@Override
	public String getImagePath() {
		return imagePath;
	}
	@Override
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public int getImagePositionUnits() {
		return imagePositionUnits;
	}
	@Override
	public void setImagePositionUnits(int imagePositionUnits) {
		this.imagePositionUnits = imagePositionUnits;
	}
	@Override
	public int getImageRefreshRate() {
		return imageRefreshRate;
	}
	@Override
	public void setImageRefreshRate(int imageRefreshRate) {
		this.imageRefreshRate = imageRefreshRate;
	}
	@Override
	public int getImageTranslucency() {		
		return floatToWordValue(imageTranslucency);
	}
	@Override
	public void setImageTranslucency(float imageTranslucency) {
		// Negative input is replaced by 1.0 rather than clamped to 0, and values above 1.0 are
		// kept, so 2.0 later reads back as 510.
		if(imageTranslucency < 0.0f) this.imageTranslucency = 1.0f;	
		else this.imageTranslucency = imageTranslucency;
	}
	@Override
	public IColor getImageTransparentColor() {
		return imageTransparentColor;
	}
	@Override
	public void setImageTransparentColor(IColor imageTransparentColor) {
		this.imageTransparentColor = imageTransparentColor;
	}
	public boolean isMaintainImageAspectRation() {
		return maintainImageAspectRation;
	}
	@Override
	public void setMaintainImageAspectRation(boolean maintainImageAspectRation){
		this.maintainImageAspectRation = maintainImageAspectRation;
	}
	public int getMode() {
		return mode;
	}
	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}
	public int getImageXSize() {
		return imageXSize;
	}
	@Override
	public void setImageXSize(int imageXSize) {
		this.imageXSize = imageXSize;

	}
	public int getImageYSize() {
		return imageYSize;
	}
	@Override
	public void setImageYSize(int imageYSize) {
		this.imageYSize = imageYSize;
	}
	@Override
	public void setImageXPosition(int xPos) {	
	}
	@Override
	public void setImageYPosition(int yPos) {
		
	}
	/**
	 * The int cast truncates toward zero: 1.0 gives 255, while 0.999 gives 254 because 254.745
	 * drops its fraction.
	 */
	private int floatToWordValue(float value){
		return (int)(_255_0F * value);
	}
	@Override
	public int getFillMode() {
		return fillMode;
	}
	@Override
	public void setFillMode(int fillMode) {
		this.fillMode = fillMode;		
	}
	@Override
	public boolean hasBindings() {
		return bindings;
	}
	@Override
	public void setBindings(boolean value) {
		bindings = value;
	}
}
