package com.iflytek.edgeAI.core;

/**
 * Stand-in for the iFlytek edge SDK's Const: an enum constant with a numeric value.
 */
public interface Const {
    int getValue();
}
