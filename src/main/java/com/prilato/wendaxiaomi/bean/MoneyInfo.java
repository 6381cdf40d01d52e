package com.prilato.wendaxiaomi.bean;

/**
 * One row of home/money_log, read by Gson. money is signed (a purchase is negative); time is
 * Unix seconds.
 */
public class MoneyInfo {
    private double money;
    private int time;
    private String note;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
