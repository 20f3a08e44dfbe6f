/*
 * Application class keeping a static name-to-activity map that addDestoryActivity fills.
 */
package com.melnofen.guoxue.reader.application;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {
    private static Map<String, Activity> destoryMap = new HashMap<>();

    /**
     * 添加到销毁队列
     */
    public static void addDestoryActivity(Activity activity, String activityName) {
        // A second activity under the same name replaces the first.
        destoryMap.put(activityName, activity);
    }
}
