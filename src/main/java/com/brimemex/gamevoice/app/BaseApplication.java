/*
 * Application subclass that publishes itself through the static app() accessor and holds app-wide
 * state: the cache, the loaded config data, user data and the notification manager. Only in the
 * main process, onCreate starts the push service with an auto-login intent. It then, on a
 * background thread, starts the version-check service and schedules it daily with AlarmManager. A
 * ServiceConnection stores the bound push service, clears it and restarts the service when the
 * link drops, and send forwards to that service.
 */
package com.brimemex.gamevoice.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.goldhuman.a.b.b_2;
import com.brimemex.gamevoice.config.GTConfigLoadManager;
import com.brimemex.gamevoice.dao.UserData;

import java.util.Calendar;
import java.util.List;

public final class BaseApplication extends Application {
    // instance
    private static BaseApplication app = null;
    private static final String tag = "BaseApplication";

    /**
     * Returns null until onCreate runs, and static helpers such as AppUtil's preference methods
     * dereference it.
     */
    public static BaseApplication app() {
        return app;
    }

    public AppCache cache;
    private GTNotiManager gtnotificationMng;
    public GTConfigLoadManager configData;
    /**
     * Null after onCreate until some other code assigns it.
     */
    public UserData userData;
    private ActivityManager activityMng;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the objects below are built, so any code they run that calls app()
        // already gets this instance.
        app = this;

        cache = new AppCache();
        configData = new GTConfigLoadManager(this);
        userData = null;
        gtnotificationMng = new GTNotiManager(this);
        activityMng = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        AppExceptionHandler.getInstance(this);
        // onCreate runs in every process of the app. Matching this pid against the main process
        // name keeps the push service and the version check to the main process.
        String curProName = this.getApplicationInfo().processName;
        int mypid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> rai = activityMng.getRunningAppProcesses();
        for (RunningAppProcessInfo proInfo : rai) {
            if (proInfo.pid == mypid && curProName.equals(proInfo.processName)) {
                Log.e(tag, proInfo.processName + " will start push service.");
                initLocalService();
                // 启动版本检查服务，并设置每天定时检查
                Thread t=new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Starts the version check once now, then arms a daily repeat below.
                        Intent versionIntent = new Intent("versioncheck").setPackage(getPackageName());
                        startService(versionIntent);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // Only the hour is set, so minutes and seconds keep their current values.
                        // If that time today has already passed, the alarm fires right away.
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                        Intent i = new Intent("versioncheck").setPackage(getPackageName());
                        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on
                        // each launch, so the new alarm replaces the earlier one instead of adding
                        // another.
                        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, i,PendingIntent.FLAG_UPDATE_CURRENT);
                        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi); 
                    }
                });
                t.start();
                break;
            }
            // Side ":wch" processes are only logged here and start nothing.
            if (proInfo.processName.equals(curProName+":wch")) {
                Log.e(tag, proInfo.processName + "-----oncreate!");
            }
        }

        Log.w(tag, "BaseApplication onCreate finished。");
    }

    public boolean isApplicationBroughtToBackground() {
        // Checks the top activity of the most recent task and returns true when it belongs to
        // another package.
        List<ActivityManager.RunningTaskInfo> tasks = activityMng.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees the app-wide cache when the system reports low memory.
        cache.clear();

        Log.e(tag, "~~~~~~~~~~~~~onLowMemory");
    }

    /**
     * Set only through setLocalPushService, which the connection callback calls, and cleared on
     * disconnect; null until a connection is made.
     */
    GTPushService _localPushservice;

    public GTPushService getLocalPushService() {
        return _localPushservice;
    }

    public void setLocalPushService(GTPushService localservice) {
        _localPushservice = localservice;
    }

    private ServiceConnection _localPushserviceConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            setLocalPushService(((GTPushService.LocalBinder) service).getService());
            Log.e(tag, "------------- onServiceConnected " + _localPushservice.toString());
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected; restart the local service.
            _localPushservice = null;
            Log.e(tag, "------------- onServiceDisconnected!!!!!!!!!!!!!!!!!!!!");
            initLocalService();
        }
    };

    private void bindPushService() {
        bindService(new Intent(GTPushService.class.getName()), _localPushserviceConn,
                Context.BIND_AUTO_CREATE);
    }

    public void initLocalService() {
        // 启动本地服务
        startPushService();
    }

    private void startPushService() {
        // 自动登陆
        startService(GTPushService.genAutoLogin(this));
    }

    public GTNotiManager getGTNotificationManager() {
        return gtnotificationMng;
    }

    public void onLoginSuccess() {
    }

    public boolean send(b_2 sg) {
        // Needs _localPushservice to have been set by the connection or the setter; while it is
        // null this call throws NullPointerException.
        return _localPushservice.send(sg);
    }
}
