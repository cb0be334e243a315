package com.lantavel.themes.photo.myphotokeyboard;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the stub server before any test runs, so no test reaches the address the code names. */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        TestSupport.startServer();
    }
}
