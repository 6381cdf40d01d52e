package com.prilato.wendaxiaomi.eventbus;

/**
 * The top-up amount that TopUpActivity posts for PayDetailFragment.
 */
public class MessageEvent {

    private String money;

    public MessageEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
