/*
 * Stores and reads simple values in one private preferences file, SP_SETTING, through a singleton
 * that caches the SharedPreferences handle in sp. Whichever method runs first opens the file with
 * its Context, and later calls reuse that handle and ignore their own Context. setValue chooses
 * the typed put by the runtime type of value and writes with commit, so it returns whether the
 * write succeeded. Each getter returns a fixed default for a missing key: false, empty string or
 * 0. deletShare needs sp to have been opened by an earlier call.
 */
package com.fenralio.tools

import android.content.Context
import android.content.SharedPreferences

object SharePreferenceUtil {
    /**
     * These key strings are fields of the object; ID_CARD, USER_NAME and APPLY_ID are var, so
     * reassigning one changes the key that later reads and writes use.
     */
    val USERID="userid"
    val HH_ID="hh_id"
    var ID_CARD ="id_card"
    var USER_NAME="username"
    var APPLY_ID="apply_id"
    /**
     * Null until the first call; after that it is shared by every method for the life of the
     * process.
     */
    private var sp: SharedPreferences? = null
    private var SharePreferncesName: String = "SP_SETTING"

    fun setValue(context: Context, key: String, value: Any): Boolean {
        if (sp == null) sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE)
        val editer: SharedPreferences.Editor = sp!!.edit()
        // Matched in order on the runtime type, so an Int value is saved with putInt and must be
        // read back with getInt, not getLong.
        when (value) {
            is String ->
                return editer.putString(key, value).commit() //不可用apply()方法，apply()方法没有返回值，拿不到保存结果。
            is Boolean ->
                return editer.putBoolean(key, value).commit()
            is Float ->
                return editer.putFloat(key, value).commit()
            is Int ->
                return editer.putInt(key, value).commit()
            is Long ->
                return editer.putLong(key, value).commit()
            is Set<*> ->
                throw IllegalArgumentException("Value can not be Set object!")
        }
        // Types not matched above, such as Double, are not stored and return false.
        return false
    }


    /**
     * get()方法必须指定默认值
     * @param key   键
     * @return 键对应的值
     */
    fun getBoolean(context: Context, key: String): Boolean {
        if (sp == null) sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE)
        return sp!!.getBoolean(key, false)
    }

    fun getString(context: Context, key: String): String {
        if (sp == null) sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE)
        // The non-null default means a missing key yields an empty string, so the !! does not fail
        // for absent keys.
        return sp!!.getString(key, "")!!
    }


    fun getFloat(context: Context, key: String): Float {
        if (sp == null) sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE)
        return sp!!.getFloat(key, 0f)
    }

    fun getInt(context: Context, key: String): Int {
        if (sp == null) sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE)
        return sp!!.getInt(key, 0)
    }

    fun getLong(context: Context, key: String): Long {
        if (sp == null) sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE)
        return sp!!.getLong(key, 0)
    }

    fun deletShare() {

        // Removes every key in SP_SETTING, not only those named above; the commit result is not
        // returned.
        sp!!.edit().clear().commit()
    }
}
