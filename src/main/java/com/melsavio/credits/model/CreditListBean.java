/*
 * Plain holder for one card's id, name, picture and type, all as text with a getter and a setter
 * each. Fields are package-private with no initial values, so each reads null until it is set.
 */
package com.melsavio.credits.model;

public class CreditListBean {

    String card_id;
    String card_name;
    String card_pic;
    String card_type;

    public String getCard_id() {
        return card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_pic() {
        return card_pic;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_pic(String card_pic) {
        this.card_pic = card_pic;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }
}
