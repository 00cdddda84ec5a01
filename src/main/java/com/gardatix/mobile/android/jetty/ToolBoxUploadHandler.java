/*
 * Jetty handler that marks every request it receives as handled without reading or writing a body.
 */
package com.gardatix.mobile.android.jetty;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.jetty.Request;
import org.mortbay.jetty.handler.AbstractHandler;

public class ToolBoxUploadHandler extends AbstractHandler {

    /**
     * Marks the request as handled without processing any upload.
     */
    @Override
    public void handle(String target, HttpServletRequest request,
            HttpServletResponse response, int dispatch)
            throws IOException, ServletException {
        // The cast below requires Jetty's own Request. The handled flag tells Jetty the request
        // needs no further handler.
        response.getWriter();
        ((Request) request).setHandled(true);
    }
}
