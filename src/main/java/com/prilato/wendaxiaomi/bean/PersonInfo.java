/*
 * Gson maps the rsm object straight onto these fields, including the nested group_info object. The
 * holder has no logic, so absent keys leave Strings and group_info null and ints 0. Values that
 * look numeric but are Strings (money, integral) are kept as text. The address arrives as one
 * string whose parts the reader must split.
 */
package com.prilato.wendaxiaomi.bean;

/**
 * The rsm object of account/get_userinfo, read by Gson. adress is "prov!@#city!@#district".
 */
public class PersonInfo {
    private String nick_name;
    private String user_name;
    private String mobile;
    private String qq_num;
    private String email;
    private String weixin_num;
    /**
     * Example: "A!@#B!@#C" split on "!@#" gives A, B and C; none of those characters is special in
     * a regex, so String.split works as is. Fewer parts come back if the text has fewer
     * separators.
     */
    private String adress;
    /**
     * A number; a missing key reads as 0.
     */
    private int sex;
    private String avatar_file;
    /**
     * Text as sent; parse before any arithmetic.
     */
    private String money;
    private String integral;
    /**
     * Null when the reply has no group_info, so check it before reading the name or stars.
     */
    private GroupInfoBean group_info;

    /**
     * The user's level: its name and its number of stars.
     */
    public static class GroupInfoBean {
        private String group_name;
        /**
         * Star count; 0 when the key is absent.
         */
        private int icon;

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq_num() {
        return qq_num;
    }

    public void setQq_num(String qq_num) {
        this.qq_num = qq_num;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeixin_num() {
        return weixin_num;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public void setGroup_info(GroupInfoBean group_info) {
        this.group_info = group_info;
    }
}
