/*
 * Wraps one IRequest as an ICresnetCommand with no response handler and no listener support;
 * release and both listener methods do nothing, so only getRequest returns data.
 */
package com.gardatix.mobile.net.android;

import com.gardatix.mobile.command.ICommandUpdateListener;
import com.gardatix.mobile.net.ICresnetCommand;
import com.gardatix.mobile.net.IRequest;
import com.gardatix.mobile.net.IResponseHandler;

public class UnPooledCresnetCommand implements ICresnetCommand {

    private IRequest request;

    public UnPooledCresnetCommand(IRequest request) {
        super();
        this.request = request;
    }

    @Override
    public IResponseHandler getResponseHandler() {
        // Always null, so a caller asking this command for a handler gets none.
        return null;
    }

    @Override
    public IRequest getRequest() {
        return request;
    }

    @Override
    public void release() {

    }

    @Override
    public void addUpdateListener(ICommandUpdateListener arg0) {

    }

    @Override
    public void removeUpdateListener(ICommandUpdateListener arg0) {

    }

}
