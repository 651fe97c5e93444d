/*
 * Has no fields or methods, so a receiver can act only on the fact that an instance of this type
 * arrived.
 */
package com.solreto.headset.wastrans.bean;

public class UpdateTranslateContentEvent {
}
