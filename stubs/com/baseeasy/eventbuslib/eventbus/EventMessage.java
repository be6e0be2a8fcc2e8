// Stand-in for the eventbus library's EventMessage (not served by any registry): a code, the
// sender's flag and an optional payload.
package com.baseeasy.eventbuslib.eventbus;

public class EventMessage<T> {
    private final int code;
    private final String flag;
    private T event;

    public EventMessage(int code, String flag) {
        this.code = code;
        this.flag = flag;
    }

    public EventMessage(int code, String flag, T event) {
        this(code, flag);
        this.event = event;
    }

    public int getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public T getEvent() {
        return event;
    }
}
