package com.zalnenor.morse.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Lazily created singleton. It keeps one started HandlerThread per tag for the life of the
 * process; threads are never quit.
 */
public final class HandlerThreadManager {

    private static HandlerThreadManager instance;

    public static synchronized HandlerThreadManager getInstance() {
        if (instance == null) {
            instance = new HandlerThreadManager();
        }
        return instance;
    }

    // Started handler threads, keyed by their tag.
    private final HashMap<String, HandlerThread> threads = new HashMap<>();

    private HandlerThreadManager() {
    }

    /**
     * Each call returns a new Handler, but all Handlers for one tag share a looper, so work posted
     * under that tag runs in order on one thread.
     */
    public final Handler getHandler(String tag) {
        return new Handler(getThread(tag).getLooper());
    }

    // Gets (creating if needed) the handler thread for this tag.
    private final HandlerThread getThread(String tag) {
        HandlerThread handlerThread;
        // Lookup and creation happen under one lock so two callers can't start two threads for the
        // same tag.
        synchronized (threads) {
            handlerThread = threads.get(tag);
            if (handlerThread == null) {
                handlerThread = new HandlerThread(threadName(tag));
                handlerThread.start();
                threads.put(tag, handlerThread);
            }
        }
        return handlerThread;
    }

    // Thread name: "M-" followed by the tag, or "Default" when the tag is empty.
    private static final String threadName(String tag) {
        return "M-" + (TextUtils.isEmpty(tag) ? "Default" : tag);
    }

}
