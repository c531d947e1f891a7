/*
 * Model of the index reply: status and message text plus a list of adverts and a list of articles,
 * each with a getter and a setter. The nested Article type is reused by Articlelist, so the
 * article and problem list calls parse their items into it too; changing its fields changes all
 * three replies. Either list is left null when the reply lacks it.
 */
package com.melsavio.credits.model;

import java.io.Serializable;
import java.util.List;

public class Index {

    /**
     * message and status arrive as strings, so a status check compares text.
     */
    private String message;
    private String status;
    /**
     * The setters replace these lists wholesale, and the getters hand out the stored list itself,
     * so a caller's changes show up here.
     */
    private List<Advert> adverts;
    private List<Article> articles;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
    /**
     * Advert with image, title, URL and id, all as text; unlike Creditlist.Advert, it has no index
     * field.
     */
    public class Advert {

        private String IMG_SRC;
        private String TITLE;
        private String URL;
        private String ADVERT_ID;

        public String getADVERT_ID() {
            return ADVERT_ID;
        }

        public void setADVERT_ID(String ADVERT_ID) {
            this.ADVERT_ID = ADVERT_ID;
        }

        public String getIMG_SRC() {
            return IMG_SRC;
        }

        public void setIMG_SRC(String IMG_SRC) {
            this.IMG_SRC = IMG_SRC;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }
    /**
     * Every Article field is text, CREATETIME included, so any date handling must parse that
     * string where it is used.
     */
    public class Article implements Serializable {

        private String CATEGORY_ID;
        private String CATENAME;
        private String TITLE;
        private String CONTENT;
        private String CREATETIME;
        private String ARTICLE_ID;
        private String IMG_SRC;

        public String getCATEGORY_ID() {
            return CATEGORY_ID;
        }

        public void setCATEGORY_ID(String CATEGORY_ID) {
            this.CATEGORY_ID = CATEGORY_ID;
        }

        public String getCATENAME() {
            return CATENAME;
        }

        public void setCATENAME(String CATENAME) {
            this.CATENAME = CATENAME;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getARTICLE_ID() {
            return ARTICLE_ID;
        }

        public void setARTICLE_ID(String ARTICLE_ID) {
            this.ARTICLE_ID = ARTICLE_ID;
        }

        public String getIMG_SRC() {
            return IMG_SRC;
        }

        public void setIMG_SRC(String IMG_SRC) {
            this.IMG_SRC = IMG_SRC;
        }
    }

}
