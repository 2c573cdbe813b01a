/*
 * decode undoes that encoding. It decodes the Base64 after trimming surrounding whitespace, XORs
 * each byte with the key byte at the same position modulo the key length, and reads the result as
 * UTF-8.
 */
package ads.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The config arrives as Base64 of its UTF-8 bytes XORed with the key's UTF-8 bytes, the key
 * repeated over the whole text.
 */
class CfgDecoder {
	static String decode(String data, String key) {
		byte[] bytes = Base64.decode(data.trim(), Base64.DEFAULT);
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= k[i % k.length];
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
