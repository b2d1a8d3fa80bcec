/*
 * Collects string constants for user preferences: setting keys and message notification codes,
 * where the default code equals the blocking code "4".
 */
package com.brimemex.gamevoice.config;

import java.io.Serializable;

/**
 * Declares only static constants, so a serialized instance carries no field data.
 */
public class UserSetting implements Serializable {
  /** 附近的人的性别 */
  public static final String KEY_NEARY_GENDER = "KEY_NEARY_GENDER";

  /** 是否阅读欢迎页面 */
  public static final String KEY_WELCOME_READ = "KEY_WELCOME_READ";

  /** 消息免打扰（接收但不提示） */
  public static final String VAL_REC_NOT_PROMPT = "3";

  /** 消息免打扰（屏蔽） */
  public static final String VAL_BLOCK_MESSAGE = "4";

  /** 接收消息并提示 */
  public static final String VAL_REC_AND_PROMPT = "2";

  /** 默认 值 */
  public static final String VAL_REC_DEFALUT = "4";

  public static final String KEY_TEST = "";
  public static final String VAL_TEST = "";
}
