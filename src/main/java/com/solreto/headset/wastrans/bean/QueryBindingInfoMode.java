/*
 * Binding query result with one ExistMultipleDTO each for headset and translationBar, each holding
 * a single isExistMultiple int.
 */
package com.solreto.headset.wastrans.bean;

public class QueryBindingInfoMode {

    public ExistMultipleDTO headset;
    public ExistMultipleDTO translationBar;

    public ExistMultipleDTO getHeadset() {
        return headset;
    }

    public ExistMultipleDTO getTranslationBar() {
        return translationBar;
    }

    public void setHeadset(ExistMultipleDTO headset) {
        this.headset = headset;
    }

    public void setTranslationBar(ExistMultipleDTO translationBar) {
        this.translationBar = translationBar;
    }

    public static class ExistMultipleDTO {

        /**
         * An int, not a boolean, so any value is accepted; it reads 0 both when never set and when
         * set to 0.
         */
        public int isExistMultiple;

        public int getIsExistMultiple() {
            return isExistMultiple;
        }

        public void setIsExistMultiple(int isExistMultiple) {
            this.isExistMultiple = isExistMultiple;
        }
    }
}
