package unnamed;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over the key string the server issued (certkey; "" before registration): the AES key is
 * MD5 of its UTF-8 bytes, AES/ECB/PKCS5Padding, Base64 text in and out. The stand-in server uses
 * the same scheme.
 */
public class AesCrypt {

	private final SecretKeySpec key;

	public AesCrypt(String keyString) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest((keyString == null ? "" : keyString).getBytes("UTF-8"));
		key = new SecretKeySpec(digest, "AES");
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
	}
}
