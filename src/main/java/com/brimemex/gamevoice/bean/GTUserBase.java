package com.brimemex.gamevoice.bean;

import app.protocol.RoleDetail;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 
 * 玩家登陆完整信息的基类定义
 * 
 *
 */
public class GTUserBase implements Serializable {
	public long userid;// 玩家id
	public byte sex;// 性别
	public byte[] nickname;// 昵称
	public byte[] signature;// 签名
	public int birthyear;// 出生年
	public byte birthmonth;// 出生月
	public byte birthday;// 出生日
	public int province;// 省份编号
	public int city;// 城市编号
	public int county;// 所在地区编号
	public byte picid;// 头像编号
	public byte[] selfpic;// 自定义头像
	public byte[] backpic;// 背景图片的空间号
	public byte[] email;// 电子邮件
	public GTUserPermission permission;// 用户权限
	public GTUserOnlineExpInfo expinfo;// 当前用户在线信息

	/**
	 * Copies RoleDetail field by field. A null string, extraInfo or statInfo throws
	 * NullPointerException.
	 */
	public static GTUserBase toBean(RoleDetail roleDetail) {
		GTUserBase base = new GTUserBase();
		base.userid = roleDetail.roleId;
		base.sex = roleDetail.gender;
		
		// The fields are byte buffers, and getBytes() hands on their bytes as received (the
		// nickname in UTF-16LE, as getNicknameString reads it).
		base.nickname = roleDetail.nickname.getBytes();
		base.signature = roleDetail.avatar.getBytes();

		base.birthyear = roleDetail.vocation;
		base.birthmonth = roleDetail.faction;
		base.birthday = roleDetail.race;

		base.province = roleDetail.hp;
		base.city = roleDetail.mp;
		base.county = roleDetail.power;

		base.picid = roleDetail.vip;
		base.selfpic = roleDetail.equipData.getBytes();
		base.backpic = roleDetail.bagData.getBytes();

		base.email = roleDetail.skillData.getBytes();

		base.permission = GTUserPermission.toBean(roleDetail.extraInfo);

		base.expinfo=GTUserOnlineExpInfo.toBean(roleDetail.statInfo);
		return base;
	}
	
	/**
	 * Decodes nickname as UTF-16LE. Returns "" only when the charset lookup fails, and a null
	 * nickname throws.
	 */
	public String getNicknameString() {
		String nick = "";
		try {
			nick = new String(nickname, "utf-16le");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return nick;
	}

}
