@file:JvmName("HeadsetConnectModelKt")

package com.solreto.headset.version1.model

// 蓝牙未打开
const val HEADSET_CONNECT_STATUS_BLUETOOTH_NO_OPEN = 1

// 蓝牙已打开，未连接设备
const val HEADSET_CONNECT_STATUS_BLUETOOTH_OPEN_NO_CONNECT = 2

// 蓝牙连接中
const val HEADSET_CONNECT_STATUS_BLUETOOTH_CONNECTING = 3

// 蓝牙已连接
const val HEADSET_CONNECT_STATUS_BLUETOOTH_CONNECTED = 4

// 蓝牙断开连接
const val HEADSET_CONNECT_STATUS_BLUETOOTH_DISCONNECT = 5
