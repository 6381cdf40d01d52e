/*
 * Gson fills this from the nested keys and does nothing else, so getRsm() is null when the reply
 * has no rsm. getBanner() is likewise null when rsm has no banner key, and callers must check both
 * before looping.
 */
package com.prilato.wendaxiaomi.bean;

import java.util.List;

/**
 * The whole reply of home/get_banner_info, read by Gson: rsm.banner[] {img_url, details_url}.
 */
public class BannerInfo {
    private RsmBean rsm;

    public static class RsmBean {
        /**
         * May be empty as well as null; the order is the reply's order.
         */
        private List<BannerBean> banner;

        public static class BannerBean {
            private String img_url;
            private String details_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getDetails_url() {
                return details_url;
            }

            public void setDetails_url(String details_url) {
                this.details_url = details_url;
            }
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }
    }

    public RsmBean getRsm() {
        return rsm;
    }

    public void setRsm(RsmBean rsm) {
        this.rsm = rsm;
    }
}
