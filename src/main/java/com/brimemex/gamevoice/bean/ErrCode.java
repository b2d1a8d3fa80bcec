package com.brimemex.gamevoice.bean;

/**
 * 错误码常量的接口；IMessagePoster extends it.
 */
public interface ErrCode {
}
