package com.brimemex.gamevoice.bean;

/**
 * 当前登录账号。
 */
public class AccountBean {
}
