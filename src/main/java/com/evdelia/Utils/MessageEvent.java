package com.evdelia.Utils;

/**
 * An EventBus event carrying one message.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
