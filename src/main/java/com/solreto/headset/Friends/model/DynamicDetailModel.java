package com.solreto.headset.Friends.model;

/**
 * 功能描述: 动态详情
 */

public class DynamicDetailModel {

    }
