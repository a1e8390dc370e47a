/*
 * Starts the in-process ApiServer lazily, the first time the app asks for its base URL, on port 0
 * so the system picks a free port; the public static field lets tests query the server.
 */
package com.wellenia.pp;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.ApiServer;

/**
 * The real App pointed at the stand-in server (stubs/server), started in-process on a free port once per test JVM.
 */
public class ServerApp extends App {
    public static ApiServer server;

    @Override
    protected String baseUrl() {
        try {
            if (server == null) {
                server = ApiServer.start(0);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server.baseUrl();
    }
}
