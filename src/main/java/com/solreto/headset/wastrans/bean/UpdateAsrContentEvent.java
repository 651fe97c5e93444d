package com.solreto.headset.wastrans.bean;

/**
 * 更新转写UI
 */
public class UpdateAsrContentEvent {
}
