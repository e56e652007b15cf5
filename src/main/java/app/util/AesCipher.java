/*
 * Encrypts and decrypts with fixed key and IV bytes. Each call builds its own Cipher, so calls on
 * different threads share no cipher state.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录密码的 AES 加解密：AES/CBC/PKCS5Padding，UTF-8 明文，Base64 密文（不换行）。
 * 密钥和 IV 须与服务端一致；原服务端的约定不在代码里，这里的值与本项目的后端替身共用。
 */
public class AesCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Key and IV are the UTF-8 bytes of fixed strings. AES needs a 16-, 24- or 32-byte key and a
     * 16-byte IV, or init throws.
     */
    private static final byte[] KEY = "xht9NewBlueC0llr".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "xht9Iv1234567890".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // PKCS5 padding rounds up to whole 16-byte blocks: a 6-byte password gives 16 bytes, which
        // become 24 Base64 characters.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        // Text made with another key, IV or mode usually fails here with BadPaddingException.
        // Every error goes to the caller.
        byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
