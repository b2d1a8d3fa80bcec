/*
 * Static helpers that build protocol requests from the logged-in user's data in
 * BaseApplication.app().userData and pass them to BaseApplication.app().send, mostly returning its
 * boolean result. Friend and blacklist operations share SendControlMsg and differ by opType and by
 * which fields they set. Login runs as a challenge sequence. doResponse derives an MD5 key from
 * username and password, answers the server data with an HMAC-MD5 keyed by it, and stores both on
 * the login account. doAesResponse later sends that stored key, so doResponse must have run first
 * for it to succeed.
 */
package com.brimemex.gamevoice.biz;

import app.protocol.AESKeyReq;
import app.protocol.AESResponse;
import app.protocol.GDQueryRoleInfo;
import app.protocol.GDQueryRoleList;
import app.protocol.LoginRecord;
import app.protocol.LongIntPair;
import app.protocol.MatrixResponse;
import app.protocol.MobileClosedFriendsReq;
import app.protocol.NotifyMessageNum;
import app.protocol.PicTokenReq;
import app.protocol.Position;
import app.protocol.PostionReport;
import app.protocol.QueryBuddyBaseInfo;
import app.protocol.QueryUserBaseReq;
import app.protocol.RecommendUserReq;
import app.protocol.RecvBuddyBaseInfoHandler;
import app.protocol.ResponseMsg;
import app.protocol.SearchUserReq;
import app.protocol.SendControlMsg;
import app.protocol.SendLogonStatus;
import app.protocol.UpdateIMInfo;

import android.util.Log;

import com.goldhuman.Common.ByteData;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.device.Device;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.biz.listener.OnUserBaseinfoListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ProtocalCore
{
	private static final String tag = "__AccountCore";

	private ProtocalCore()
	{
	}

	/**
	 * 添加好友
	 */
	public static boolean AddFriend(Long frduid, String username, int groupid)
	{
		// Checks run in this order: null name, group id -1, adding oneself, already a friend. Each
		// one returns false without sending. frduid is unboxed in the self comparison, so a null
		// frduid throws NullPointerException.
		if (username == null)
			return false;
		long selfuid = BaseApplication.app().userData.getLoginaccount().getUid();
		if (groupid == -1)
			return false;
		if (selfuid == frduid)
		{
			return false;
		}
		if (BaseApplication.app().userData.isInGTFriendGroup(frduid))
		{
			return false;
		}
		// A blacklisted target is first removed by a separate delBlack request, and the add
		// request is then still sent.
		if (BaseApplication.app().userData.isInGTBlackGroup(frduid))
		{
			delBlack(frduid);
		}
		SendControlMsg msg = new SendControlMsg();
		msg.sender = selfuid;
		try
		{
			// Names travel as UTF-16LE here. The chosen group id goes in sessionId and the
			// requested name in content, and opType 1 marks the add request.
			msg.nickname = new ByteData(BaseApplication.app().userData.getLoginaccount().getUsername().getBytes("UTF-16LE"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		msg.receiver = frduid;
		msg.time = new Date().getTime();// 毫秒
		msg.sessionId = groupid;
		try
		{
			msg.content = new ByteData(username.getBytes("UTF-16LE"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		msg.opType = 1;
		return BaseApplication.app().send(msg);
	}

	/**
	 * 添加黑名单
	 */
	public static boolean addBlack(long buid)
	{
		SendControlMsg msg = new SendControlMsg();
		msg.sender = BaseApplication.app().userData.getSelf().getId();
		// The nickname is encoded with the platform default charset, unlike the UTF-16LE used by
		// AddFriend. opType 3 is sent without checking the current groups.
		msg.nickname = new ByteData(BaseApplication.app().userData.getLoginaccount().getUsername().getBytes());
		msg.receiver = buid;
		msg.opType = 3;
		return BaseApplication.app().send(msg);
	}

	public static boolean clearSnsMessageCount()
	{
		NotifyMessageNum notifyMessageNum = new NotifyMessageNum();
		notifyMessageNum.msgType = 3;
		notifyMessageNum.uid = BaseApplication.app().userData.getLoginaccount().getUid();
		return BaseApplication.app().send(notifyMessageNum);
	}
	/**
	 * 删除黑名单
	 * 
	 * @param buid
	 */
	public static boolean delBlack(long buid)
	{
		Log.d(tag, "del black" + buid);
		// Only uids already in the blacklist group produce an opType 4 request; any other uid
		// returns false without sending.
		if (!BaseApplication.app().userData.isInGTBlackGroup(buid))
		{
			return false;
		}
		SendControlMsg msg = new SendControlMsg();
		msg.sender = BaseApplication.app().userData.getSelf().getId();
		msg.nickname = new ByteData(BaseApplication.app().userData.getSelf().getNickname().getBytes());
		msg.receiver = buid;
		msg.opType = 4;
		return BaseApplication.app().send(msg);
	}

	/**
	 * 删除好友。。。
	 */
	public static boolean delFriend(Long frduid)
	{
		// Mirrors delBlack: only uids in the friend group produce an opType 2 request.
		if (!BaseApplication.app().userData.isInGTFriendGroup(frduid))
		{
			return false;
		}
		SendControlMsg msg = new SendControlMsg();
		msg.sender = BaseApplication.app().userData.getSelf().getId();
		msg.nickname = new ByteData(BaseApplication.app().userData.getLoginaccount().getUsername().getBytes());
		msg.receiver = frduid;
		msg.opType = 2;
		return BaseApplication.app().send(msg);
	}

	public static void doAESKeyReq()
	{
		String identity = BaseApplication.app().userData.getLoginaccount().getUsername();
		Device di = new Device(BaseApplication.app().getApplicationContext());
		String deviceId = di.getDeviceId();
		AESKeyReq request = new AESKeyReq();
		try
		{
			// The login username fills key and the device id fills iv, both encoded as UTF-8.
			// send's result is ignored.
			request.key = new ByteData(identity.getBytes("utf-8"));
			request.iv = new ByteData(deviceId.getBytes("utf-8"));
			BaseApplication.app().send(request);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// The log line runs even when encoding failed and nothing was sent.
		Log.d(tag, String.format("doaeskey request:identity=%s deviceid=%s", identity, deviceId));
	}

	/**
	 * doaeskey response
	 */
	public static void doAesResponse(byte[] iv)
	{
		String identity = null;
		try
		{
			AESResponse aesResponse = new AESResponse();
			identity = BaseApplication.app().userData.getLoginaccount().getUsername();
			Device di = new Device(BaseApplication.app().getApplicationContext());
			String deviceId = di.getDeviceId();
			aesResponse.key = new ByteData(identity.getBytes("utf-8"));
			aesResponse.iv = new ByteData(deviceId.getBytes("utf-8"));
			// The key read here is the MD5 digest stored by doResponse. When it is missing, the
			// login fails with code 3 and nothing is sent.
			byte[] data = BaseApplication.app().userData.getLoginaccount().getKey();
			if (data == null)
			{
				BaseApplication.app().getLocalPushService().onLoginFailed(identity, 3, "AES key error.");
				return;
			}
			// The stored challenge response is cleared before the key is sent.
			BaseApplication.app().userData.getLoginaccount().setResponse(null);
			aesResponse.data = new ByteData(data);
			BaseApplication.app().send(aesResponse);
		}
		catch (Exception e)
		{
			// Any exception in the block, such as a null username reaching getBytes, reports the
			// same failure code 3 as a missing key.
			BaseApplication.app().getLocalPushService().onLoginFailed(identity, 3, "AES key error.");
			e.printStackTrace();
		}

	}

	/**
	 * servercharacter response的回执
	 * 
	 * @param sdb
	 *            server response的data
	 */
	public static void doResponse(byte[] sdb)
	{
		ResponseMsg msg = new ResponseMsg();
		String username = null;
		try
		{
			username = BaseApplication.app().userData.getLoginaccount().getUsername();
			String password = BaseApplication.app().userData.getLoginaccount().getPass();
			// A null or empty password fails the login with code 3 before any hashing or sending.
			if(password==null || "".equals(password)){
				BaseApplication.app().getLocalPushService().onLoginFailed(username, 3, "PASSWORD WRONG.");
				return;
			}
			msg.key = new ByteData(username.getBytes("utf-8"));
			// The MD5 key is computed first and then used as the HMAC-MD5 key over the server data
			// sdb. Both values are stored on the login account, so doAesResponse can send the key
			// afterwards.
			byte[] hashdata = generateAutoLoginKey(username, password);
			byte[] value = generateResponseKey(hashdata, sdb);
			BaseApplication.app().userData.getLoginaccount().setKey(hashdata);
			BaseApplication.app().userData.getLoginaccount().setResponse(value);
			msg.value = new ByteData(value);
			BaseApplication.app().send(msg);
		}
		catch (Exception e)
		{
			BaseApplication.app().getLocalPushService().onLoginFailed(username, 3, "AES key error.");
			e.printStackTrace();
		}
	}

	public static byte[] generateResponseKey(byte[] keyb, byte[] sdb) throws InvalidKeyException, NoSuchAlgorithmException
	{
		// HMAC-MD5 yields 16 bytes for any input length. An empty keyb makes SecretKeySpec throw
		// IllegalArgumentException, which doResponse reports as a login failure.
		SecretKeySpec signingKey = new SecretKeySpec(keyb, 0, keyb.length, "HmacMD5");
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(signingKey);
		byte[] rawHmac = mac.doFinal(sdb);
		return rawHmac;
	}

	/**
	 * 生成自动登录的key md5(identify+password)
	 * 
	 * @param identify
	 * @param password
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] generateAutoLoginKey(String identify, String password) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		// The strings are joined without a separator before hashing. So identify "ab" with
		// password "c" gives the same 16-byte digest as "a" with "bc".
		return md5((identify + password).getBytes("utf-8"));
	}

	private static byte[] md5(byte[] sdb) throws NoSuchAlgorithmException
	{
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(sdb);
		byte[] byteArray = md.digest();
		return byteArray;
	}

	public static void matrixResponse(int value)
	{
		MatrixResponse matrixResponse = new MatrixResponse();
		matrixResponse.value = value;
		BaseApplication.app().send(matrixResponse);
	}
	public static void matrixResponse(int[] models)
	{
		// Packs the first three entries as two-digit decimal fields, so {1, 2, 3} becomes 10203.
		// Entries of 100 or more spill into the next field, and fewer than three entries throw
		// ArrayIndexOutOfBoundsException.
		int clientcode = models[0] * 10000 + models[1] * 100 + models[2];
		MatrixResponse matrixResponse = new MatrixResponse();
		matrixResponse.value = clientcode;
		BaseApplication.app().send(matrixResponse);
	}

	/**
	 * 通知服务器本机设备
	 * 
	 * @param uid 当前用户
	 * @return 
	 */
	public static boolean notifyServerDevice(long uid)
	{
		LoginRecord loginRecord = new LoginRecord();
		// 当前用户
		loginRecord.userId = uid;
		loginRecord.loginType = 2;
		
		return BaseApplication.app().send(loginRecord);
	}

	/**
	 * 位置上报
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return
	 */
	public static boolean positionReport(double latitude, double longitude)
	{
		Position position = new Position();
		position.x = BaseApplication.app().userData.getLoginaccount().getUid();
		// Degrees are multiplied by 3600 and truncated toward zero by the cast. Latitude 31.5
		// becomes 113400, and -0.9999 becomes -3599. The user's own uid rides in x.
		position.y = (long) (latitude * 3600);
		position.z = (long) (longitude * 3600);
		PostionReport postionReport = new PostionReport();
		postionReport.position = position;
		GTUserBase gtUserBase = BaseApplication.app().userData.ub;
		// state is 1 when the user base info has not been loaded yet, and 2 otherwise.
		if (gtUserBase == null)
		{
			Log.e(tag, "没有找到该用户信息");
			postionReport.state = 1;
		}
		else
		{
			postionReport.state = 2;
		}
		return BaseApplication.app().send(postionReport);
	}

	// 查询好友基本信息
	public static void queryBuddyBaseinfo(Collection ids, OnUserBaseinfoListener l)
	{
		QueryBuddyBaseInfo q = new QueryBuddyBaseInfo();
		// The ids are copied into a fresh list that serves as both the request payload and the
		// handle the listener is registered under. A null listener only skips registration.
		ArrayList arr = new ArrayList<>();
		arr.addAll(ids);
		q.buddyIds = arr;
		BaseApplication.app().send(q);
		if (l != null)
		{
			RecvBuddyBaseInfoHandler.reg(arr, l);
		}
	}

	// 根据多个id查询用户信息
	public static boolean queryUserbaseinfo(ArrayList userIds, int type)
	{
		QueryUserBaseReq queryUserBaseReq = new QueryUserBaseReq();
		queryUserBaseReq.userId = BaseApplication.app().userData.getLoginaccount().getUid();
		queryUserBaseReq.userIds = userIds;
		queryUserBaseReq.type = type;
		return BaseApplication.app().send(queryUserBaseReq);
	}

	/**
	 * 请求17y的图片存储token
	 */
	public static boolean req17yToken()
	{
		PicTokenReq picTokenReq = new PicTokenReq();
		// The user's own uid is sent in the timestamp field.
		picTokenReq.timestamp = BaseApplication.app().userData.getLoginaccount().getUid();
		return BaseApplication.app().send(picTokenReq);
	}

	// 附近的人协议
	public static boolean reqNearby(double latitude, double longitude, double altitude, int easylevel, int gender)
	{

		Position position = new Position();
		position.x = BaseApplication.app().userData.getLoginaccount().getUid();
		position.y = (long) (latitude * 3600);
		position.z = (long) (longitude * 3600);
		MobileClosedFriendsReq mobileClosedFriendsReq = new MobileClosedFriendsReq();
		mobileClosedFriendsReq.position = position;
		// easylevel goes in sequence and the requested gender in index. count carries the user's
		// own sex: 1 maps to 1, and 0, -1 for missing user info, or any other value all map to 2.
		mobileClosedFriendsReq.sequence = easylevel;
		mobileClosedFriendsReq.index = gender;
		GTUserBase ub = BaseApplication.app().userData.ub;
		byte sex = ub != null ? ub.sex : -1;
		if (sex == 1)
		{
			mobileClosedFriendsReq.count = 1;
		}
		else if (sex == 0)
		{
			mobileClosedFriendsReq.count = 2;
		}
		else if (sex == -1)
		{
			Log.e(tag, "未知的性别-1，暂时设置为male");
			mobileClosedFriendsReq.count = 2;
		}
		else
		{
			mobileClosedFriendsReq.count = 2;
			Log.e(tag, "未知的性别:" + sex + ".暂时设置为male");
		}
		Log.d(tag,
				String.format("latitude=%f,longitude=%f,altitude=%f,gender=%d,self_gender=%d", latitude, longitude, altitude, gender,
						mobileClosedFriendsReq.count));
		mobileClosedFriendsReq.timestamp = 99;
		return BaseApplication.app().send(mobileClosedFriendsReq);
	}

	// 更新IM信息
	public static boolean updateIMinfo(HashMap p)
	{
		UpdateIMInfo updateIMInfo = new UpdateIMInfo();
		// The user's own uid goes in sequence, and the caller's map is attached as the infos
		// payload without changes.
		updateIMInfo.sequence = BaseApplication.app().userData.getLoginaccount().getUid();
		updateIMInfo.infos = p;
		return BaseApplication.app().send(updateIMInfo);
	}

	// 订阅注册游戏角色信息
	public static boolean subscribeMyrole(long serverid, int page, byte camp)
	{
		GDQueryRoleInfo gdQueryRoleInfo = new GDQueryRoleInfo();
		// The user's own uid fills roleId, the page number fills level and camp fills genderFlag.
		gdQueryRoleInfo.roleId = BaseApplication.app().userData.getLoginaccount().getUid();
		gdQueryRoleInfo.serverId = serverid;
		gdQueryRoleInfo.level = page;
		gdQueryRoleInfo.genderFlag = camp;
		return BaseApplication.app().send(gdQueryRoleInfo);
	}
	
	// 账号搜索
	public static boolean searchUser(long id, int type){
		SearchUserReq s = new SearchUserReq();
		s.accountId = id;
		// pageSize stays 0 here, so none of the bits that the filtered searchUser below sets are
		// present; type is carried in sortBy.
		s.pageSize = 0;
		s.sortBy = type;
		return BaseApplication.app().send(s);
	}
	
	/**
	 * 搜索用户
	 * @param keyword 关键字
	 * @param minLevel 最小等级
	 * @param maxLevel 最大等级
	 * @param gender 性别
	 * @param minAge 最小年龄
	 * @param maxAge 最大年龄
	 * @param country 国家
	 * @param sortType 排序方式
	 */
	public static boolean searchUser(String keyword, Integer minLevel, Integer maxLevel, 
			Byte gender, Integer minAge,
			Integer maxAge, Byte country, int sortType){
		SearchUserReq s = new SearchUserReq();
		s.sortBy = sortType;
		try{
			// Each non-null filter fills its field and ORs a bit into pageSize, alternating
			// between 16 and 1 down the list. A keyword plus a gender gives 17, and null filters
			// leave both the field and the bits untouched.
			if(keyword != null){
				s.keyword = new ByteData(keyword.getBytes("UTF-16LE"));
				s.pageSize |= 16;
			}
			if(minLevel != null){
				s.startLevel = minLevel;
				s.pageSize |= 1;
			}
			if(maxLevel != null){
				s.endLevel = maxLevel;
				s.pageSize |= 16;
			}
			if(gender != null){
				s.flag = gender;
				s.pageSize |= 1;
			}
			if(minAge != null){
				s.minLevel = minAge;
				s.pageSize |= 16;
			}
			if(maxAge != null){
				s.maxLevel = maxAge;
				s.pageSize |= 1;
			}
			if(country != null){
				s.extra = country;
				s.pageSize |= 16;
			}
			return BaseApplication.app().send(s);
		}catch(UnsupportedEncodingException e){e.printStackTrace();}
		return false;
	}
	
	public static boolean setPresence(int frdUid ,int status){
		SendLogonStatus s = new SendLogonStatus();
		s.frdUid = frdUid;
		s.status = status;
		return BaseApplication.app().send(s);
	}

	// 账号推荐
	public static boolean reqAccountsRecommand(int count, GameCharacterId id, int pageNo)
	{
		RecommendUserReq request = new RecommendUserReq();
		request.pageNo = pageNo;
		// The role id and zone id are paired as the recommendation criteria; a null id throws
		// NullPointerException before anything is sent.
		request.criteria = new LongIntPair(id.getRoleid(), id.getZoneid());
		request.count = count;
		request.userId = BaseApplication.app().userData.getLoginaccount().getUid();
		return BaseApplication.app().send(request);
	}

	/**
	 * 刷新游戏角色信息
	 * @param page
	 */
	public static boolean refreshZoneCharacters(int page)
	{
		GDQueryRoleList request = new GDQueryRoleList();
			request.accountId = BaseApplication.app().userData.getLoginaccount().getUid();
			request.page = page;
			return BaseApplication.app().send(request);
	}
	
	/**
	 * 排序一个分组中的gt账号
	 * @param grpid
	 * @return
	 */
	public static LinkedList sortGTAccountInGrp(int grpid ){
		LinkedList grpuids = BaseApplication.app().userData.getGTAccountFrdsByGrpid(grpid);
		// The lock is taken on the shared group list itself, which is reordered in place and
		// returned as the same object, so callers see the sorted order in userData too.
		synchronized(grpuids)
		{
			// Bubble sort by GTMainAccount.compareTo. Each pass moves the largest of the first k
			// entries to index k-1, so [c, a, b] becomes [a, b, c]. A pair where either uid has no
			// account is never swapped.
			for(int k=grpuids.size();k>=0;k--)
			{
				for(int  l=0;l+1<k; l++)
				{
					long ll = (Long) grpuids.get(l);
					long rr= (Long) grpuids.get(l+1);
					GTMainAccount ll_ma = BaseApplication.app().userData.getGTAccount(ll);
					GTMainAccount rr_ma = BaseApplication.app().userData.getGTAccount(rr);
					if(ll_ma != null && rr_ma != null){
						if(ll_ma.compareTo(rr_ma)>0){
							grpuids.set(l, rr);
							grpuids.set(l+1, ll);
						}
					}
				}
			}
		}
		return grpuids;
	}

	/**
	 * 拒绝用户添加好友的请求
	 * @param reason 拒绝理由
	 * @return
	 */
	public static boolean refuseFriend(long receiverUid, String reason)
	{
		SendControlMsg respond = new SendControlMsg();
		// Here the other user's uid is the sender and the user's own uid is the receiver. The
		// reason text uses the platform default charset, and opType 7 marks the refusal.
		respond.sender = receiverUid;
		respond.nickname = new ByteData(BaseApplication.app().userData.getLoginaccount().getUsername().getBytes());
		respond.receiver = BaseApplication.app().userData.getLoginaccount().getUid();
		respond.content = new ByteData(reason.getBytes());
		respond.opType = 7;
		return BaseApplication.app().send(respond);
	}
	/**
	 * 接受别人的添加好友邀请
	 * @param senderuid 发送者的id
	 * @param gid 发送者的选择的分组id
	 * @return
	 */
	public static boolean acceptFriend(long senderuid, int gid)
	{
		SendControlMsg respond = new SendControlMsg();
		long self = BaseApplication.app().userData.getSelf().getId();
		// As in refuseFriend, the requester is the sender and self is the receiver. The
		// requester's group id travels in flags, sessionId is 0, and opType 6 marks acceptance.
		respond.sender = senderuid;
		respond.receiver = self;
		respond.nickname = new ByteData(BaseApplication.app().userData.getLoginaccount().getUsername().getBytes());
		respond.flags = gid;
		respond.sessionId = 0;
		respond.time = new Date().getTime();// 毫秒
		respond.opType = 6;
		return BaseApplication.app().send(respond);
	}
}
