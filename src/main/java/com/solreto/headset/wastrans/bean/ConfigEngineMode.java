/*
 * Maps an engine-configuration response: result and message at the top, and a DataBean holding a
 * china flag, a descs text, an ip string and two blocks, other and zh, each giving int codes for
 * asr, mt, tts, freeModel and microUrl. The TTS_, MT_ and ASR_ groups name the codes 1 to 4 for
 * each service kind, and defaultJson is a complete response string of the same shape. Nothing here
 * chooses between other and zh or checks a code against the constants; the class only stores what
 * is set.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

public class ConfigEngineMode implements Serializable  {


    /**
     * data : {"china":false,"descs":"1：谷歌 2：微软 3：百度 4：科大讯飞 5：IOS自带TTS","other":{"asr":"2","freeModel":"2","microUrl":"3","mt":"2","tts":"1"},"zh":{"asr":"2","freeModel":"2","microUrl":"3","mt":"2","tts":"1"}}
     * message : success
     * result : 1
     */

    public static final int TTS_GOOGLE = 1;
    /**
     * TTS codes stop at 4, while the descs text in defaultJson also lists a 5, so a tts value of 5
     * equals none of these constants.
     */
    public static final int TTS_MICROSOFT = 2;
    public static final int TTS_BAIDU = 3;
    public static final int TTS_IFLYTEK = 4;


    /**
     * MT_ and ASR_ reuse the TTS_ numbering, so one code value reads the same across all three
     * kinds.
     */
    public static final int MT_GOOGLE = 1;
    public static final int MT_MICROSOFT = 2;
    public static final int MT_BAIDU = 3;
    public static final int MT_IFLYTEK = 4;


    public static final int ASR_GOOGLE = 1;
    public static final int ASR_MICROSOFT = 2;
    public static final int ASR_BAIDU = 3;
    public static final int ASR_IFLYTEK = 4;


    /**
     * The codes inside other and zh are quoted strings such as "2", while OtherBean and ZhBean
     * declare int fields, so the parser that reads this text has to accept numeric strings for
     * ints. Both blocks carry the same values, so with either block tts 1 equals TTS_GOOGLE, and
     * asr 2 and mt 2 equal ASR_MICROSOFT and MT_MICROSOFT.
     */
    public static final String defaultJson =
                    "{\n" +
                    "    \"data\": {\n" +
                    "        \"china\": false,\n" +
                    "        \"descs\": \"1：谷歌 2：微软 3：百度 4：科大讯飞 5：IOS自带TTS\",\n" +
                    "        \"ip\": \"203.0.113.66\",\n" +
                    "        \"other\": {\n" +
                    "            \"asr\": \"2\",\n" +
                    "            \"freeModel\": \"2\",\n" +
                    "            \"microUrl\": \"3\",\n" +
                    "            \"mt\": \"2\",\n" +
                    "            \"tts\": \"1\"\n" +
                    "        },\n" +
                    "        \"zh\": {\n" +
                    "            \"asr\": \"2\",\n" +
                    "            \"freeModel\": \"2\",\n" +
                    "            \"microUrl\": \"3\",\n" +
                    "            \"mt\": \"2\",\n" +
                    "            \"tts\": \"1\"\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"message\": \"success\",\n" +
                    "    \"result\": 1\n" +
                    "}";

    /**
     * Null until set, and getData() hands back this same reference, so callers must check it
     * before reaching into other or zh.
     */
    public DataBean data;
    public String message;
    public int result;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing ConfigEngineMode instance.
     */
    public static class DataBean  {
        /**
         * china : false
         * descs : 1：谷歌 2：微软 3：百度 4：科大讯飞 5：IOS自带TTS
         * other : {"asr":"2","freeModel":"2","microUrl":"3","mt":"2","tts":"1"}
         * zh : {"asr":"2","freeModel":"2","microUrl":"3","mt":"2","tts":"1"}
         */

        public boolean china;
        public String descs;
        /**
         * A plain string; nothing here checks its format.
         */
        public String ip;
        public OtherBean other;
        public ZhBean zh;

        public String getDescs() {
            return descs;
        }

        public String getIp() {
            return ip;
        }

        public OtherBean getOther() {
            return other;
        }

        public ZhBean getZh() {
            return zh;
        }

        public boolean isChina() {
            return china;
        }

        public void setChina(boolean china) {
            this.china = china;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public void setZh(ZhBean zh) {
            this.zh = zh;
        }

        /**
         * Its int fields read 0 when never set, and 0 matches none of the 1-to-4 constants above.
         */
        public static class OtherBean  {
            /**
             * asr : 2
             * freeModel : 2
             * microUrl : 3
             * mt : 2
             * tts : 1
             */

            public int asr;
            /**
             * freeModel and microUrl have no named constants here; defaultJson sets them to 2 and
             * 3.
             */
            public int freeModel;
            public int microUrl;
            public int mt;
            public int tts;

            public int getAsr() {
                return asr;
            }

            public int getFreeModel() {
                return freeModel;
            }

            public int getMicroUrl() {
                return microUrl;
            }

            public int getMt() {
                return mt;
            }

            public int getTts() {
                return tts;
            }

            public void setAsr(int asr) {
                this.asr = asr;
            }

            public void setFreeModel(int freeModel) {
                this.freeModel = freeModel;
            }

            public void setMicroUrl(int microUrl) {
                this.microUrl = microUrl;
            }

            public void setMt(int mt) {
                this.mt = mt;
            }

            public void setTts(int tts) {
                this.tts = tts;
            }
        }

        /**
         * Field-for-field twin of OtherBean, but a distinct type, so an instance of one cannot be
         * used where the other is expected and values move between them only by copying each
         * field.
         */
        public static class ZhBean {
            /**
             * asr : 2
             * freeModel : 2
             * microUrl : 3
             * mt : 2
             * tts : 1
             */

            public int asr;
            public int freeModel;
            public int microUrl;
            public int mt;
            public int tts;

            public int getAsr() {
                return asr;
            }

            public int getFreeModel() {
                return freeModel;
            }

            public int getMicroUrl() {
                return microUrl;
            }

            public int getMt() {
                return mt;
            }

            public int getTts() {
                return tts;
            }

            public void setAsr(int asr) {
                this.asr = asr;
            }

            public void setFreeModel(int freeModel) {
                this.freeModel = freeModel;
            }

            public void setMicroUrl(int microUrl) {
                this.microUrl = microUrl;
            }

            public void setMt(int mt) {
                this.mt = mt;
            }

            public void setTts(int tts) {
                this.tts = tts;
            }
        }
    }
}
