/*
 * Encrypts text with AES in CBC mode under a key stretched from a password by PBKDF2, and reverses
 * it. encrypt draws a fresh random salt and IV, derives the key from that salt and PASSWORD, and
 * returns salt, IV and ciphertext joined in that order as unpadded URL-safe Base64. decrypt splits
 * that layout apart by the same fixed lengths and derives the key again from the salt it finds.
 * Both sides must therefore agree on SALT_LENGTH, IV_LENGTH, ITERATIONS and KEY_LENGTH.
 */
package com.pelvivo.findu.utils

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * 跨平台加解密工具类
 */
object CrossPlatformCrypto {

    private const val ALGORITHM = "AES/CBC/PKCS7Padding"
    /**
     * Key size in bits; deriveKey asks PBKDF2 for this many bits, which gives a 32-byte AES key.
     */
    private const val KEY_LENGTH = 256
    private const val ITERATIONS = 10000
    private const val SALT_LENGTH = 16
    private const val IV_LENGTH = 16
    private const val PASSWORD = "YOUR_PASSWORD_HERE" // 密码常量

    /**
     * 加密方法
     *
     * @param plaintext 需要加密的明文
     * @return Base64URL编码的加密结果
     */
    fun encrypt(plaintext: String): String {
        // 生成随机盐值
        val salt = ByteArray(SALT_LENGTH).apply {
            // Each call gets a new salt, so the same plaintext yields a different key and a
            // different output every time.
            SecureRandom().nextBytes(this)
        }

        // 派生密钥
        val secretKey = deriveKey(PASSWORD, salt)

        // 生成随机IV
        val iv = ByteArray(IV_LENGTH).apply {
            SecureRandom().nextBytes(this)
        }

        // 加密
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        // PKCS7 pads to whole 16-byte blocks. A 2-byte plaintext becomes 16 ciphertext bytes, so
        // the packed output is 16+16+16=48 bytes, or 64 Base64 characters.
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))

        // salt + iv + ciphertext
        return base64UrlEncode(salt + iv + ciphertext)
    }

    /**
     * 解密方法
     *
     * @param encrypted Base64URL编码的加密内容
     * @return 解密后的明文
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Uses the caller's password rather than PASSWORD, so it recovers the text only when that
     * password matches the one encrypt used. A mismatch normally surfaces as BadPaddingException.
     */
    fun decrypt(encrypted: String, password: String ): String {
        val data = base64UrlDecode(encrypted)

        // 提取各个部分
        val salt = data.copyOfRange(0, SALT_LENGTH)
        val iv = data.copyOfRange(SALT_LENGTH, SALT_LENGTH + IV_LENGTH)
        // Input shorter than 32 bytes makes copyOfRange throw before any decryption is attempted.
        val ciphertext = data.copyOfRange(SALT_LENGTH + IV_LENGTH, data.size)

        // 派生密钥
        val secretKey = deriveKey(password, salt)

        // 解密
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        val plaintext = cipher.doFinal(ciphertext)

        return String(plaintext, Charsets.UTF_8)
    }

    /**
     * 使用 PBKDF2 派生密钥
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun deriveKey(password: String, salt: ByteArray): SecretKey {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val spec = PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_LENGTH)
        val secretKey = factory.generateSecret(spec)
        // The key from the PBKDF2 factory is rewrapped as an AES SecretKeySpec so that Cipher
        // accepts it for AES.
        return SecretKeySpec(secretKey.encoded, "AES")
    }

    /**
     * Base64URL 编码（URL安全）
     */
    private fun base64UrlEncode(data: ByteArray): String {
        return Base64.encodeToString(
            data,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    /**
     * Base64URL 解码（URL安全）
     */
    private fun base64UrlDecode(data: String): ByteArray {
        return Base64.decode(
            data,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
}
