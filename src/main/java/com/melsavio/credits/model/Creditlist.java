/*
 * Reply of the credits call: a list of adverts plus status and message. Status and message have no
 * accessors, so they can be reached only by reflection.
 */
package com.melsavio.credits.model;

import java.util.List;

public class Creditlist {
    private String status;
    private String message;
    private List<Advert> list;

    public List<Advert> getList() {
        return list;
    }

    public void setList(List<Advert> list) {
        this.list = list;
    }

    /**
     * Same text fields as Index.Advert plus an int index, which reads 0 when the reply omits it.
     * The two classes are separate types, so one cannot be passed where the other is expected.
     */
    public class Advert {

        private String IMG_SRC;
        private String TITLE;
        private String URL;
        private String ADVERT_ID;
        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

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
}
