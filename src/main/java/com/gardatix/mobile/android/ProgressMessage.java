/*
 * Holds one progress report, which is either a message with a current and maximum progress value
 * or an error that carries a Throwable and sets isError to true.
 */
package com.gardatix.mobile.android;

/**
 * Default implementation of progress message.
 *
 */
public class ProgressMessage implements IProgressMessage {
  private int progress;
  private long maxProgress;
  private String message;
  private boolean error;
  private Throwable throwable;

  public ProgressMessage(String message, int progress, long maxProgress) {
    this.message = message;
    this.progress = progress;
    this.maxProgress = maxProgress;
  }

  /**
   * An error message leaves message null and both progress values at zero.
   */
  public ProgressMessage(Throwable throwable) {
    this.throwable = throwable;
    this.error = true;
  }

  public String getMessage() {
    return message;
  }

  public int getProgress() {
    return progress;
  }

  public long getMaxProgress() {
    return maxProgress;
  }

  public boolean isError() {
    return error;
  }

  public Throwable getThrowable() {
    return throwable;
  }
}
