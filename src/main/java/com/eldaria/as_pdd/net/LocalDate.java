/*
 * Keeps the logged-in member's data through SPUtils under two keys: the whole map as a JSON
 * string, and its mem_id as an int.
 */
package com.eldaria.as_pdd.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.SPUtils;

import java.util.Map;

public class LocalDate {
    private static final String UserId="UserId";
    private static final String UserInfo = "UserInfo";

    public static void SaveUserInfo(Context context, Map<String, Object> map) {
        String mapStr = new Gson().toJson(map);
        SPUtils.put(context, UserInfo, mapStr);
       // Stored as an int so that getUserID can return it with a plain cast.
       int  UserIdStr = MapUtil.getInt(map, "mem_id");
        SPUtils.put(context, UserId, UserIdStr);
    }

    public static Map<String, Object> getUserInfo(Context context) {
        String str = "";
        try {
            // If the read fails, null is returned, and ifLogin treats that as logged out.
            str = (String) SPUtils.get(context, UserInfo,"");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> rslt = gson.fromJson(str,
                new TypeToken<Map<String, Object>>() {
                }.getType());
        return rslt;
    }
    public static boolean ifLogin(Context context){
        Map<String,Object> map = getUserInfo(context);
        if (map == null||map.size() < 1){
            return false;
        }
        return true;
    }
    public static void exit(Context context){
        // Only the info entry is removed. The UserId entry stays, so getUserID still returns the
        // last saved id after exit.
        SPUtils.remove(context, UserInfo);
    }
    public static int getUserID(Context context) {
        // Falls back to 0 when no id was ever saved.
        return (int) SPUtils.get(context, UserId,0);
    }


}
