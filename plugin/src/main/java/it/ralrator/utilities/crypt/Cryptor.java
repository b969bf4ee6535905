/*
 * Encrypts and decrypts text with AES in GCM mode, using a key taken from a salt string.
 * Encryption picks a random IV and returns Base64 of the IV followed by the cipher text.
 * Decryption splits the same layout back apart. Both use cipher, which builds a new Cipher on each
 * call, so no state is shared between calls.
 */
package it.ralrator.utilities.crypt;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cryptor {
	// AES-GCM keyed from the salt; the output is the Base64 text of the IV and the cipher text
	public static byte[] encrypt(String text, String salt) {
		try {
			// GCM takes a 12-byte IV; it is drawn fresh on each call, so the same text and salt
			// encrypt to different output every time.
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, salt, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
			// Layout is IV then cipher text with the 16-byte tag at its end; for "secret text"
			// that is 12 + 11 + 16 = 39 bytes, which Base64 turns into 52 characters.
			return Base64.getEncoder().encode(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	// RETURN the text's bytes; a wrong salt fails
	public static byte[] decrypt(String text, String salt) {
		try {
			byte[] data = Base64.getDecoder().decode(text);
			// The first 12 bytes are the IV and the rest is cipher text plus tag. A wrong salt
			// fails the tag check, which throws a GeneralSecurityException, rethrown below;
			// malformed Base64 already throws IllegalArgumentException from the decoder.
			return cipher(Cipher.DECRYPT_MODE, salt, Arrays.copyOf(data, 12)).doFinal(data, 12, data.length - 12);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("The text can't be decrypted with this salt", e);
		}
	}

	private static Cipher cipher(int mode, String salt, byte[] iv) throws GeneralSecurityException {
		// The key is the first 16 of the 32 SHA-256 bytes of the UTF-8 salt, so AES-128, and the
		// same salt always gives the same key.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv));
		return cipher;
	}
}
