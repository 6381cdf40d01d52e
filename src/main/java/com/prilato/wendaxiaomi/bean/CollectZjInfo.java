/*
 * Gson maps the expert array onto ExpertBean objects and nothing more; getExpert() is null if the
 * key is missing.
 */
package com.prilato.wendaxiaomi.bean;

import java.util.List;

/**
 * The rsm object of publish/get_expert_info, read by Gson: the experts and their prices.
 */
public class CollectZjInfo {
    private List<ExpertBean> expert;

    public static class ExpertBean {
        /**
         * Read as a number; a missing key leaves 0.
         */
        private int expert_id;
        private String nick_name;
        /**
         * Text as sent, so it is parsed wherever it is needed.
         */
        private String price;

        public int getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(int expert_id) {
            this.expert_id = expert_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public List<ExpertBean> getExpert() {
        return expert;
    }

    public void setExpert(List<ExpertBean> expert) {
        this.expert = expert;
    }
}
