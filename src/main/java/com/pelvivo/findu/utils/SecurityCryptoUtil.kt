/*
 * Stores, reads and removes single string entries in an encrypted SharedPreferences file named by
 * the caller. Each call builds an AES256_GCM master key from the application context. It then
 * reopens the file with AES256_SIV key encryption and AES256_GCM value encryption, so the methods
 * share no state but the file and the keystore key. These settings must match across calls for
 * reads to decrypt what writes stored.
 */
package com.pelvivo.findu.utils

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import com.pelvivo.findu.MyApp
import java.io.IOException
import java.security.GeneralSecurityException

object SecurityCryptoUtil {

    /**
     * Only this method declares the checked exceptions for Java callers, but key or file setup
     * failures propagate from the other two methods as well.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun encryptData(fileName: String, key: String, values: String) {
        // 生成主密钥
        val mKey = MasterKey.Builder(MyApp.getInstance().applicationContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val sharedPreferences = EncryptedSharedPreferences.create(MyApp.getInstance().applicationContext,
            fileName,
            mKey,
            PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
        // apply updates the in-memory copy at once and writes to disk in the background, with no
        // error reported to the caller.
        sharedPreferences.edit().putString(key, values).apply()
    }

    fun decryptData(fileName: String, key: String): String? {
        val mKey = MasterKey.Builder(MyApp.getInstance().applicationContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val sharedPreferences = EncryptedSharedPreferences.create(MyApp.getInstance().applicationContext,
            fileName,
            mKey,
            PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
        // Returns null when the key was never stored or has been cleared.
        return sharedPreferences.getString(key, null)
    }

    fun clear(fileName: String, key: String) {
        val mKey = MasterKey.Builder(MyApp.getInstance().applicationContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val sharedPreferences = EncryptedSharedPreferences.create(MyApp.getInstance().applicationContext,
            fileName,
            mKey,
            PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
        // Removes only this key, and other entries in the same file stay.
        sharedPreferences.edit().remove(key).apply()
    }

}
