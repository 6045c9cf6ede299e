/*
 * Carries one integer code as an event object posted on the event bus.
 */
package com.quamevia.android.dscontrollers;

public class EventMessage {
    public EventMessage(int code) {
        this.code = code;
    }

    public int code;
}
