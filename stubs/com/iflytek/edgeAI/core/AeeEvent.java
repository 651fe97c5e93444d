package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's AeeEvent: the event kinds passed to
 * AiResponseListener.onEvent.
 */
public enum AeeEvent implements Const {
    AEE_EVENT_START(0),
    AEE_EVENT_END(1),
    AEE_EVENT_PROGRESS(2);

    public final int value;

    AeeEvent(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
