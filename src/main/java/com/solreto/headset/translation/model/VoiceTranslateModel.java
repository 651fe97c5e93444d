/*
 * Mirrors a nested recognition-style result as three levels of plain objects: the top model holds
 * bg, ed, ls, sn and a list ws of WsBean. Each WsBean holds its own bg and a list cw of CwBean,
 * and each CwBean holds a double sc and a String w. Unlike TransLateModel this class is not
 * Serializable.
 */
package com.solreto.headset.translation.model;

import java.util.List;

public class VoiceTranslateModel {

    public int bg;
    public int ed;
    public boolean ls;
    public int sn;
    /**
     * Null until setWs is called. The getter returns this same list reference, so changes made
     * through it affect this object.
     */
    public List<WsBean> ws;

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getEd() {
        return ed;
    }

    public void setEd(int ed) {
        this.ed = ed;
    }

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    /**
     * One entry of ws. Its cw list is likewise null until set.
     */
    public static class WsBean {

        public int bg;
        public List<CwBean> cw;

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public List<CwBean> getCw() {
            return cw;
        }

        public void setCw(List<CwBean> cw) {
            this.cw = cw;
        }

        /**
         * The innermost level. sc defaults to 0.0 and w to null.
         */
        public static class CwBean {

            public double sc;
            public String w;

            public double getSc() {
                return sc;
            }

            public void setSc(double sc) {
                this.sc = sc;
            }

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}
