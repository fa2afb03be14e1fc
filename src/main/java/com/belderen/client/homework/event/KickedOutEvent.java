package com.belderen.client.homework.event;

/**
 * 帐号在其他设备上登录后，当前登录被踢出
 */
public class KickedOutEvent {
}
