/*
 * Defines and owns the SQLite schema for the app's local store, a single database file holding
 * messages, sessions, accounts, settings and game character and faction data. Callers get the one
 * shared instance through getInstance and open the database from it, which makes SQLiteOpenHelper
 * call onCreate or onUpgrade when needed. onCreate runs one CREATE TABLE statement per table.
 * onUpgrade drops every table and then calls onCreate, so any version change rebuilds the schema
 * empty. Each CREATE constant needs a matching DROP constant, and each pair must be run in both
 * methods, or a table is left out of the rebuild.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 *@summary:内部数据库的帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Log tag used by the constructor, onCreate and onUpgrade.
	 */
	private static final String tag = "__DatabaseHelper";
	
	/**
	 * Version passed to SQLiteOpenHelper, which compares it with the version stored in the file
	 * when the database is opened. Raising this number makes the next open run onUpgrade, which
	 * deletes all stored rows on the device.
	 */
	public static final int DATABASE_VERSION = 33;
	private static final String COMMA_SEP = ",";
	private static final String TEXT_TYPE = " TEXT";
	private static final String BLOB_TYPE = " BLOB";
	private static final String INTEGER_TYPE = " INTEGER";
	
	/**
	 * Lazily created singleton, guarded by the class lock that getInstance takes.
	 */
	private static DatabaseHelper mInstance = null;
	
	/**
	 * File name passed to SQLiteOpenHelper. It is used as given, with no extension added.
	 */
	public static final String DATABASE_NAME = "gt";

	/**
	 * 建表语句：表 -gt_gamemessage，这个表记录的是当前登录用户的，从游戏玩家接受到的消息。
	 * 表包含一些和游戏玩家信息相关的字段
	 */
	private static final String SQL_CREATE_GAMEMESSAGE_TABLE = 
			"CREATE TABLE gt_gamemessage (_id INTEGER PRIMARY KEY,uid INTEGER,receiver_uid INTEGER,receiver_characterid INTEGER,zoneid INTEGER,sender_characterId INTEGER,sender_name TEXT,content BLOB,sendtime INTEGER,fromdevice INTEGER )";
	
	/**
	 *建表语句：表-gt_recentsession，这个表记录了最近会话
	 */
	private static final String SQL_CREATE_RECENTSESSION_TABLE = 
			"CREATE TABLE gt_recentsession (_id INTEGER PRIMARY KEY,uid INTEGER,sessiontype INTEGER,description TEXT,title TEXT,sendtime INTEGER,sessionitem_commonid TEXT,unreadcount INTEGER )";

	/**
	 * 建表语句：表-gt_loginaccount，记录了登陆用的账号
	 */
	private static final String SQL_CREATE_ACCOUNT_TABLE = 
			"CREATE TABLE gt_loginaccount (_id INTEGER PRIMARY KEY,uid INTEGER,username TEXT,key BLOB,logouttime INTEGER,loginstatus INTEGER,logintime INTEGER )";
	
	/**
	 * 	建表语句：表-gt_factionmessage，记录游戏公会消息
	 */
	private static final String SQL_CREATE_FACTIONMESSAGE_TABLE = 
			"CREATE TABLE gt_factionmessage (_id INTEGER PRIMARY KEY,uid INTEGER,zoneid INTEGER,factionid INTEGER,factiontype INTEGER,sender_characterId INTEGER,sender_name TEXT,sendtime INTEGER,content BLOB,fromdevice INTEGER )";
	
	/**
	 * 建表语句：表-gt_userconfig 存放用户设置信息
	 */
	private static final String SQL_CREATE_USERCONFIG_TABLE = 
			"CREATE TABLE gt_userconfig (_id INTEGER PRIMARY KEY,uid INTEGER,key TEXT,val TEXT )";
	
	/**
	 * 建表语句：表-gt_accountmessage 存放账号之间的消息
	 */
	private static final String SQL_CREATE_ACCOUNTMESSAGE_TABLE = 
			"CREATE TABLE gt_accountmessage (_id INTEGER PRIMARY KEY,uid INTEGER,receiverid INTEGER,senderid INTEGER,content BLOB,content_type INTEGER,msgstatus INTEGER,sendtime INTEGER,filename TEXT,fromdevice INTEGER )";
	/**
	 * 	建表语句：表-gt_verification，记录用户的验证信息
	 */
	public static final String SQL_CREATE_VERIFICATION_TABLE =
			"CREATE TABLE gt_verification (_id INTEGER PRIMARY KEY ,uid INTEGER,sgid INTEGER,rgid INTEGER,sender INTEGER,receiver INTEGER,sendernickname BLOB,time INTEGER,flag INTEGER,content BLOB )";
	/**
	 * 建表语句：表-gt_account_frd_grp 官方帐号的好友分组信息
	 */
	private static final String SQL_CREATE_AccountFrdGroup_TABLE = 
			"CREATE TABLE gt_account_frd_grp (_id INTEGER PRIMARY KEY,myuid INTEGER,groupid INTEGER,groupname TEXT )";
	

	/**
	 * 建表语句：表-gt_my_gamecharacter  记录用户游戏的角色信息
	 */
	private static final String SQL_CREATE_MyGameCharacter_TABLE = 
			"CREATE TABLE gt_my_gamecharacter (_id INTEGER PRIMARY KEY,myuid INTEGER,zoneid INTEGER,roleid INTEGER,rolename TEXT,gender INTEGER,race INTEGER,occupation INTEGER,online INTEGER,level INTEGER )";
	/**
	 * 建表语句：表-gt_my_gamecharacter_frdgroup  某个用户游戏角色的好友分组
	 */
	private static final String SQL_CREATE_MyGamecharacterFrdGroup_TABLE = 
			"CREATE TABLE gt_my_gamecharacter_frdgroup (_id INTEGER PRIMARY KEY,myuid INTEGER,zoneid INTEGER,roleid INTEGER,groupid INTEGER,grouptype INTEGER,groupname TEXT )";
	
	/**
	 * 建表语句：表-gt_my_gamecharacter_frd  某个用户游戏角色的某个好友分组下的好友
	 */
	private static final String SQL_CREATE_MyGamecharacterFrd_TABLE = 
			"CREATE TABLE gt_my_gamecharacter_frd (_id INTEGER PRIMARY KEY,myuid INTEGER,zoneid INTEGER,myroleid INTEGER,groupid INTEGER,grouptype INTEGER,frdroleid INTEGER,frdgender INTEGER,frdrace INTEGER,frdoccupation INTEGER,frdlevel INTEGER,frdonline INTEGER,frdrolename TEXT )";
	/**
	 *建表语句：表-gt_gamefaction  记录游戏门派信息
	 */
	private static final String SQL_CREATE_GAMEFACTION_TABLE = 
			"CREATE TABLE gt_gamefaction (_id INTEGER PRIMARY KEY,zoneid INTEGER,factionid INTEGER,factiontype INTEGER,announcement TEXT,factionname TEXT )";
	/**
	 *建表语句：表-gt_gamefaction_group  记录某个门派内的分组信息
	 */
	private static final String SQL_CREATE_GAMEFACTION_GROUP_TABLE = 
			"CREATE TABLE gt_gamefaction_group (_id INTEGER PRIMARY KEY,zoneid INTEGER,factionid INTEGER,factiontype INTEGER,grpid INTEGER,groupname TEXT )";
	/**
	 * 建表语句：表-gt_gamefaction_member  记录门派成员的角色信息
	 */
	private static final String SQL_CREATE_GAMEFACTION_MEMBER_TABLE = 
			"CREATE TABLE gt_gamefaction_member (_id INTEGER PRIMARY KEY,zoneid INTEGER,roleid INTEGER,rolename TEXT,gender INTEGER,race INTEGER,occupation INTEGER,level INTEGER,online INTEGER )";
	/**
	 *  建表语句：表-gt_relation_mygamecharacter_gamefactionid  记录用户游戏角色和所属门派的关系
	 */
	private static final String SQL_CREATE_RELATION_MYCHARACTER_FACTIONID_TABLE = 
			"CREATE TABLE gt_relation_mygamecharacter_gamefactionid (_id INTEGER PRIMARY KEY,zoneid INTEGER,myroleid INTEGER,factionid INTEGER,factiontype INTEGER )";
	
	/**
	 * 建表语句：表-gt_my_gamecharacter_active  记录角色的活跃状态
	 */
	private static final String SQL_CREATE_MyGameCharacterActive_TABLE = 
			"CREATE TABLE gt_my_gamecharacter_active (_id INTEGER PRIMARY KEY,myuid INTEGER,zoneid INTEGER,roleid INTEGER,active INTEGER )";
	/**
	 *  建表语句：表-gt_relation_factiongroup_member  记录门派分组和其成员的关系
	 */
	private static final String SQL_CREATE_RELATION_FACTIONGROUP_MEMBER_TABLE = 
			"CREATE TABLE gt_relation_factiongroup_member (_id INTEGER PRIMARY KEY,zoneid INTEGER,frdroleid INTEGER,factionid INTEGER,factiontype INTEGER,grpid INTEGER )";
	
	/**
	 *  建表语句：表-gt_game_sysmessage 记录游戏系统消息
	 */
	private static final String SQL_CREATE_GTGameSysMessageTable = 
			"CREATE TABLE gt_game_sysmessage (_id INTEGER PRIMARY KEY,myuid INTEGER,gameid INTEGER,zoneid INTEGER,roleid INTEGER,message_time INTEGER,ip TEXT,desc TEXT,message_type INTEGER )";
	
	
	/**
	 * Each drop uses IF EXISTS so onUpgrade still succeeds when an older file lacks one of the
	 * tables.
	 */
	private static final String SQL_DELETE_GTGameSysMessageTable ="DROP TABLE IF EXISTS gt_game_sysmessage";
	
	private static final String SQL_DELETE_VERIFICATION_TABLE = 
					"DROP TABLE IF EXISTS gt_verification";
	
	private static final String SQL_DELETE_ACCOUNT_TABLE = 
					"DROP TABLE IF EXISTS gt_loginaccount";
	
	private static final String SQL_DELETE_AccountFrdGroup_TABLE = 
	"DROP TABLE IF EXISTS gt_account_frd_grp";

	private static final String SQL_DELETE_ACCOUNTMESSAGE_TABLE = 
			"DROP TABLE IF EXISTS gt_accountmessage";
	
	private static final String SQL_DELETE_USERCONFIG_TABLE = 
			"DROP TABLE IF EXISTS gt_userconfig";
	
	private static final String SQL_DELETE_FACTIONMESSAGE_TABLE = 
			"DROP TABLE IF EXISTS gt_factionmessage";
	
	private static final String SQL_DELETE_GAMEMESSAGE_TABLE = 
					"DROP TABLE IF EXISTS gt_gamemessage";
	
	private static final String SQL_DELETE_RECENTSESSION_TABLE = 
			"DROP TABLE IF EXISTS gt_recentsession";
	
	private static final String SQL_DELETE_GTMyGamecharacter_TABLE = 
			"DROP TABLE IF EXISTS gt_my_gamecharacter";
	private static final String SQL_DELETE_GTMyGamecharacterFrdGroup_TABLE = 
			"DROP TABLE IF EXISTS gt_my_gamecharacter_frdgroup";
	private static final String SQL_DELETE_GTMyGamecharacterFrd_TABLE = "DROP TABLE IF EXISTS gt_my_gamecharacter_frd";
	private static final String SQL_DELETE_GTMyGamecharacterActive_TABLE = "DROP TABLE IF EXISTS gt_my_gamecharacter_active";
	private static final String SQL_DELETE_GTGameFaction_TABLE = "DROP TABLE IF EXISTS gt_gamefaction";
	private static final String SQL_DELETE_GTGameFactionGroup_TABLE = "DROP TABLE IF EXISTS gt_gamefaction_group";
	private static final String SQL_DELETE_GTGameFactionGroupMember_TABLE = "DROP TABLE IF EXISTS gt_gamefaction_member";
	private static final String SQL_DELETE_GTRelationMycharacterWithFactionid_TABLE = "DROP TABLE IF EXISTS gt_relation_mygamecharacter_gamefactionid";
	private static final String SQL_DELETE_GTRelationFactiongroupWithMember_TABLE = "DROP TABLE IF EXISTS gt_relation_factiongroup_member";
	
	
	
	/**
	 * Private so instances come only from getInstance. SQLiteOpenHelper does not open or create
	 * the file here; that waits for the first getReadableDatabase or getWritableDatabase call.
	 */
	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);		
		Log.e(tag, "创建数据库");
	}
	
	/**
	 * Static and synchronized, so two threads calling at the same time cannot each build a helper.
	 * The first caller's context decides the instance, and later context arguments are ignored.
	 */
	public final static synchronized DatabaseHelper getInstance(Context context) {
		if (mInstance == null) {
			// The application context is kept instead of the caller's context, so the long-lived
			// singleton does not hold on to a short-lived component such as an Activity.
			mInstance = new DatabaseHelper(context.getApplicationContext());
		}			

		return mInstance;
	}
	
	/**
	 * Called by SQLiteOpenHelper only when the database file has no schema yet, inside a
	 * transaction that it manages. A failing statement aborts the whole creation.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e(tag, "创建表。");
		// Every table declares _id INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
		// insert returns that value as the new row id.
		db.execSQL(SQL_CREATE_GAMEMESSAGE_TABLE);
		db.execSQL(SQL_CREATE_RECENTSESSION_TABLE);
		db.execSQL(SQL_CREATE_ACCOUNT_TABLE);
		db.execSQL(SQL_CREATE_FACTIONMESSAGE_TABLE);
		db.execSQL(SQL_CREATE_USERCONFIG_TABLE);
		db.execSQL(SQL_CREATE_ACCOUNTMESSAGE_TABLE);
		db.execSQL(SQL_CREATE_VERIFICATION_TABLE);
		db.execSQL(SQL_CREATE_AccountFrdGroup_TABLE);
		
		// Character, friend-group and faction tables that follow link rows only through matching
		// column values such as myuid, zoneid, roleid and factionid. No foreign keys are declared,
		// so the order of these statements does not matter.
		db.execSQL(SQL_CREATE_MyGameCharacter_TABLE);
		db.execSQL(SQL_CREATE_MyGamecharacterFrdGroup_TABLE);
		db.execSQL(SQL_CREATE_MyGamecharacterFrd_TABLE);
		db.execSQL(SQL_CREATE_MyGameCharacterActive_TABLE);
		db.execSQL(SQL_CREATE_GAMEFACTION_TABLE);
		db.execSQL(SQL_CREATE_GAMEFACTION_GROUP_TABLE);
		db.execSQL(SQL_CREATE_GAMEFACTION_MEMBER_TABLE);
		
		// Relation tables that join a character or a faction group to a faction through zoneid,
		// factionid and factiontype.
		db.execSQL(SQL_CREATE_RELATION_MYCHARACTER_FACTIONID_TABLE);
		db.execSQL(SQL_CREATE_RELATION_FACTIONGROUP_MEMBER_TABLE);
		
		db.execSQL(SQL_CREATE_GTGameSysMessageTable);
	}

	/**
	 * Runs for any rise in version, whatever oldVersion and newVersion are, without migrating
	 * rows. Every table is dropped and then rebuilt empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(tag, "更新表。");
		
		// The drops cover the same tables that onCreate creates. A table created there but not
		// dropped here would make the later onCreate call fail, because the table would already
		// exist.
		db.execSQL(SQL_DELETE_GAMEMESSAGE_TABLE);
		db.execSQL(SQL_DELETE_RECENTSESSION_TABLE);
		db.execSQL(SQL_DELETE_ACCOUNT_TABLE);
		db.execSQL(SQL_DELETE_FACTIONMESSAGE_TABLE);
		db.execSQL(SQL_DELETE_USERCONFIG_TABLE);
		db.execSQL(SQL_DELETE_ACCOUNTMESSAGE_TABLE);
		db.execSQL(SQL_DELETE_VERIFICATION_TABLE);
		db.execSQL(SQL_DELETE_AccountFrdGroup_TABLE);
		
		db.execSQL(SQL_DELETE_GTMyGamecharacter_TABLE);
		db.execSQL(SQL_DELETE_GTMyGamecharacterFrdGroup_TABLE);
		db.execSQL(SQL_DELETE_GTMyGamecharacterFrd_TABLE);
		db.execSQL(SQL_DELETE_GTMyGamecharacterActive_TABLE);
		db.execSQL(SQL_DELETE_GTGameFaction_TABLE);
		db.execSQL(SQL_DELETE_GTGameFactionGroup_TABLE);
		db.execSQL(SQL_DELETE_GTGameFactionGroupMember_TABLE);
		
		// With no foreign keys between tables, these relation tables can be dropped in any order
		// relative to the others.
		db.execSQL(SQL_DELETE_GTRelationFactiongroupWithMember_TABLE);
		db.execSQL(SQL_DELETE_GTRelationMycharacterWithFactionid_TABLE);
		db.execSQL(SQL_DELETE_GTGameSysMessageTable);
		// Recreates the full schema in the same transaction that SQLiteOpenHelper opened for the
		// upgrade.
		onCreate(db);
	}
	
	

}
