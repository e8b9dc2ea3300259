package com.valnevo.sweethoneynovels.common.util;

/**
 * EventBus 消息。Subscribers call getMessage().equals(..) on every event, so the message is never
 * null: the int constructor leaves it "", and the String constructor leaves the code 0.
 */
public class MessaageEvenBus {

    private String message = "";
    private int codeMessage = 0;

    public MessaageEvenBus(String message) {
        this.message = message == null ? "" : message;
    }

    public MessaageEvenBus(int codeMessage) {
        this.codeMessage = codeMessage;
    }

    public String getMessage() {
        return message;
    }

    public int getCodeMessage() {
        return codeMessage;
    }
}
