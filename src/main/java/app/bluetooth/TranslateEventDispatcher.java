/*
 * Delivers translation events to a static list of TranslateCallback listeners. Each dispatch
 * method walks the list in registration order and calls one callback method with its arguments
 * unchanged. The try block wraps the whole loop, so an exception from one listener stops delivery
 * to the listeners after it. A listener that adds or removes listeners during dispatch causes a
 * ConcurrentModificationException, which is caught and likewise ends delivery.
 */
package app.bluetooth;

import com.solreto.headset.wastrans.bean.TranslateLanModel;

import callback.TranslateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 翻译事件分发器
 */
public class TranslateEventDispatcher {

    /**
     * A static ArrayList with no synchronisation, shared by every instance, so all changes and
     * dispatches should happen on one thread.
     */
    public static List<TranslateCallback> listeners =  new ArrayList<>();
    public static TranslateEventDispatcher INSTANCE = new TranslateEventDispatcher();
    public static TranslateEventDispatcher getInstance(){
        return INSTANCE;
    }

    public void addListener(TranslateCallback callback) {
        // Duplicates are detected with equals, so a callback registered twice is still called only
        // once per event.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }
    public void clearListeners(){
        if (listeners!=null){
            listeners.clear();
        }
    }
    public void removeListener(TranslateCallback callback) {
        // Removing a callback that was never added does nothing.
        listeners.remove(callback);
    }

    /**
     * 分发后每个发送者的状态
     * @param status
     */
    public void dispatchToggle(boolean status){
        // A toggle is delivered to each listener as onPlaying.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onPlaying(status);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void dispatchClose(){
        // Delivers onTranslateComplete to every listener.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onTranslateComplete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 分发翻译
     * @param model
     * @param original
     * @param translate
     * @param despise
     * @param offlineFailCode
     */
    public void dispatchTranslationPair(TranslateLanModel model, String original, String translate , boolean despise,int offlineFailCode, boolean isHead){
        // Passes the language model, the source and translated text, and the flags straight
        // through to onTranslateSegment.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onTranslateSegment(model, original, translate, despise,offlineFailCode, isHead);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 分发识别
     * @param isOpen
     */
    public void dispatchHeadset(boolean isOpen){
        // A headset event is delivered as onListening.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onListening(isOpen);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 分发停止
     */
    public void dispatchStop(){
        // A stop is delivered as onCloseRequest; the service starter also sends it when audio
        // permission is missing.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onCloseRequest();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void dispatchDisplay(boolean isPlaying,boolean canPlay){
        // Both flags are forwarded to onStateChanged.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onStateChanged(isPlaying,canPlay);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 分发翻译结果
     * @param model
     * @param translate
     */
    public void dispatchTranslation(TranslateLanModel model, String translate,boolean despise,int offlineFailCode){
        // Delivers a result that has no original text to onTranslateResult.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onTranslateResult(model,translate,despise,offlineFailCode);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 开启翻译
     * @param isOpen
     */
    public void dispatchSwitch(boolean isOpen) {
        // A switch is delivered as onLoading.
        ListIterator<TranslateCallback> iterator = listeners.listIterator();
        try {
            while (iterator.hasNext()) {
                TranslateCallback callback = iterator.next();
                callback.onLoading(isOpen);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
