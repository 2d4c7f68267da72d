/*
 * Byte helpers for socket packets: little-endian conversion between integers and byte arrays,
 * concatenation, DES-CBC encryption and decryption with a string key, RSA encryption with a Base64
 * public key, and an 8-character random code. All methods are static and share no state.
 */
package com.baidu.netdisk.socket;

import android.util.Base64;

import com.baidu.netdisk.kernel.KernelLog;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PacketUtils {
	/**
	 * byte转short
	 * 
	 * @param b   2个字节的byte数组
	 * @return short类型的数字
	 */
    public static short bytesToShort(byte[] b) {
        short ret = 0 ;
        for(byte i = 0; i< 2; i++) {
        	// Byte i is shifted left by 8*i, so the first byte is the low one: {0x01, 0x02} gives
        	// 0x0201 = 513. The compound += narrows the sum back to short.
        	ret += (( b[i] & 0xff ) << i*8);
        }
        return ret;
    }

	/**
	 * byte转long
	 * 
	 * @param b   4个字节的byte数组（低位在前）
	 * @return long类型的数字
	 */
    public static long bytesToLong(byte[] b) {
        String temp = "";
        long result = 0l;
        for(int i = 0; i < b.length; i++) {
        	// Reads from index 3 down to 0, so a four-byte array is taken low byte first: {0x01,
        	// 0x02, 0x00, 0x00} builds "00000201", parsed as 513.
        	int intValue = b[3 - i] & 0xff; // [0,255]
    		String hexString = Integer.toHexString(intValue); // hex == [0,ff]
    		if (hexString.length() == 1) {
    			hexString = "0" + hexString; // 单个字符时补0
    		}
    		temp += hexString.toUpperCase(); // hex == [0,FF]    	
    	}
        
        try {
			result = Long.valueOf(temp, 16);
		} catch (NumberFormatException e) {
			// On a parse failure this logs and the method returns 0.
			KernelLog.d(SocketConfig.TAG, "转化为10进制时出错");
		}
        return result;
    }

	/**
	 * DES解密
	 * @throws Exception
	 */
	public static String decrypt(byte[] src, String key) throws Exception {
		
		// The same key bytes serve as both key and CBC IV, and the IV must be eight bytes, the DES
		// block size, so the key string must encode to eight bytes.
		IvParameterSpec iv = new IvParameterSpec(key.getBytes());
		
		SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "DES");
		
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		
		cipher.init(Cipher.DECRYPT_MODE, keyspec, iv);
	
		byte[] enc = cipher.doFinal(src);
		
		// The decrypted bytes become a String in the platform default charset, matching the
		// getBytes call in encrypt.
		return new String(enc);
	}
	
	/**
	 * RSA加密
	 * @throws GeneralSecurityException
	 */
	public static byte[] encryptWithPublicKey(String content, String publickey) throws GeneralSecurityException{
		
		// The key string must be Base64 of an X.509 SubjectPublicKeyInfo structure.
		X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(Base64.decode(publickey, Base64.DEFAULT));
		
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		
		PublicKey publicKey = keyFactory.generatePublic(pubX509);
		
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		
		byte[] contentByte = content.getBytes();
		
		// PKCS#1 padding takes 11 bytes, so content longer than the key size in bytes minus 11
		// makes doFinal throw.
		byte[] encrypt = cipher.doFinal(contentByte);
		
		return encrypt;
	}
	
	/**
	 * DES加密
	 * @throws GeneralSecurityException
	 */
	public static byte[] encrypt(String src, String key) throws GeneralSecurityException {
		
		IvParameterSpec iv = new IvParameterSpec(key.getBytes());
		
		SecretKeySpec keyspesc = new SecretKeySpec(key.getBytes(), "DES");
		
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		
		cipher.init(Cipher.ENCRYPT_MODE, keyspesc, iv);
		
		byte[] enc = cipher.doFinal(src.getBytes());
		
		return enc;
	}
	
	/**
	 * 拼接byte数组
	 */
    public static byte[] concat(byte[]... arrays) {

        int totalLength = 0;

        for(byte[] array: arrays) {

            // A null element throws NullPointerException here; no arguments yield an empty array.
            totalLength += array.length;

        }


        byte[] result = new byte[totalLength];


        int currentIndex = 0;

        for(byte[] array: arrays) {

            // Arrays are copied in argument order, each one right after the previous.
            System.arraycopy(array, 0, result, currentIndex, array.length);

            currentIndex += array.length;

        }

        return result;

    }
    
    
	/**
	 * int转byte
	 * @param num 数字
	 * @param byteNum 字节数
	 * @return byte数组
	 */
    public static byte[] toBytes(int num, int byteNum) {

    	byte[] byteArr = new byte[byteNum];
    	// Output is little-endian: toBytes(513, 2) gives {0x01, 0x02}. The last branch writes four
    	// bytes, so it needs a byteNum of at least 4.
    	if(byteNum==1){
    		byteArr[0] = (byte) (num & 0xff);
    	}else if(byteNum==2){
    		byteArr[0] = (byte) (num & 0xff);
    		byteArr[1] = (byte) ((num & 0xff00) >> 8);

    	}else{
        	byteArr[0] = (byte) (num & 0xff);
        	byteArr[1] = (byte) ((num & 0xff00) >> 8);
        	byteArr[2] = (byte) ((num & 0xff0000) >> 16);
        	byteArr[3] = (byte) ((num & 0xff000000) >> 24);
    	}
    	return byteArr;
    }
    
    /**
     * 日志输出
     */
    public static boolean logAndReturnFalse() {
    	// Logs the flag and returns false, so a caller can log and fail in one return statement.
    	boolean bRet = false;
    	KernelLog.i(SocketConfig.TAG, "bRet = " + bRet);
    	return false;
    }
    
    /**
     * 8位随机码的生成
     * @return 8位随机码
     */
    public static String getCode() {
    	String str = "0123456789QWERTYUIOPASDFGHJKLZXCVBNMabcdefghijklmnopqrstuvwxyz" +
    					"!~@#$%^&*()_+-=`[]{};':,.<>/?|";
    	StringBuffer sb = new StringBuffer();
    	// SecureRandom picks each of the eight characters uniformly from the alphabet above.
    	SecureRandom random = new SecureRandom();
    	//生成8位随机码
    	for(int i = 0; i < 8; i ++) {
    		sb.append(str.charAt(random.nextInt(str.length())));
    	}
    	return sb.toString();
    }
}
