/*
 * Static accessors over one private SharedPreferences file, "preference_design", reached through
 * ApplicationSingleton. It stores the push token, device UUID, file path, module id, session
 * credentials and birth date. Every getter reads with a default, so an unset string comes back
 * empty and the module id comes back 0. Writers use apply, which updates the in-memory copy at
 * once and writes to disk in the background.
 */
package com.belreto.en.qbits.emenu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belreto.en.qbits.emenu.application.ApplicationSingleton;

public class PreferenceHelper {

    public static String getFirebaseToken( ){
        SharedPreferences sharedPreferences =ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE);
        return sharedPreferences.getString("firebaseToken", "");
    }
    public static void setFirebaseToken( String token ) {
        SharedPreferences sharedPreferences = ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("firebaseToken", token);
        editor.apply();
    }

    public static String getDeviceUuid(){
        SharedPreferences sharedPreferences = ApplicationSingleton.Companion.getInstance().getSharedPreferences("preference_design", Context.MODE_PRIVATE);
        // An empty result is what DataSyncManager.getDeviceUuid takes as the cue to generate a
        // UUID.
        return sharedPreferences.getString("mobileUUID", "");
    }

    public static void setDeviceUuid( String UUID ) {
        SharedPreferences sharedPreferences = ApplicationSingleton.Companion.getInstance().getSharedPreferences("preference_design", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobileUUID",UUID);
        editor.apply();
        // commit writes to disk synchronously, so the UUID is stored on disk by the time the
        // method returns.
        editor.commit();
    }

    public static void setFilePath(String filePath){
        SharedPreferences sharedPreferences = ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("path_file",filePath);
        editor.apply();
    }
    public static void clearFirebaseToken( ) {
        SharedPreferences.Editor editor = ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE).edit();
        // An empty string is stored rather than the key removed, so getFirebaseToken returns "" in
        // both cases.
        editor.putString("firebaseToken", "");
        editor.apply();
    }

    public static void clearSession( ){
        SharedPreferences.Editor editor = ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE).edit();
        // Turns the session flag off and blanks the stored user and password in one apply.
        editor.putBoolean("session_enable",false);
        editor.putString("user_session","").putString("user_password","");
        editor.apply();
    }
    public static int getModuleId(){
        return ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE).getInt("qbits_Module_Id", 0x0);
    }

    public static void setModuleId(int ModuleId){
        SharedPreferences.Editor editor =ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE).edit();
        editor.putInt("qbits_Module_Id",ModuleId);
        editor.apply();
    }

    public static String[] getSessionCredentials(){
        // Element 0 is the user and element 1 the password; each is "" when unset or after
        // clearSession.
        String[] values = new String[2];
        SharedPreferences sharedPreferences =ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE);
        values[0]=sharedPreferences.getString("user_session", "");
        values[1]=sharedPreferences.getString("user_password", "");
        return values;
    }

    public static void setBirthDate(String birth){
        SharedPreferences.Editor editor =ApplicationSingleton.Companion.getContext().getSharedPreferences("preference_design", Context.MODE_PRIVATE).edit();
        editor.putString("fecha_nacimiento",birth);
        editor.apply();
    }
}
