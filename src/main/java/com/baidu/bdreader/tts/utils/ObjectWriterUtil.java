/*
 * Stores one serializable object in a file and reads it back. write serializes the object into
 * memory before touching the disk, creates any missing parent directories and overwrites the file.
 * read returns the deserialized object. Both methods print and swallow every exception, so a
 * caller sees only a silent no-op or a null result.
 */
package com.baidu.bdreader.tts.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 利用ObjectInputStream和ObjectOutputStream写数据到本地文件
 * 其中的write方法属耗时操作，请避免使用在主线程里面。
 *
 */
public class ObjectWriterUtil {
	public static void write(String path, Object o){
		try {
			// Serializing into memory first means an object that cannot be serialized fails here,
			// before the target file is created or truncated.
			ByteArrayOutputStream byteAos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(byteAos);
			oos.writeObject(o);
			oos.flush();
			oos.close();
			byteAos.close();
			byte[] data = byteAos.toByteArray();
			String dir = null;
			File f = new File(path);
			if(!f.exists()) {
				// The parent directory is everything before the last '/'. A bare file name has no
				// '/', so no directories are made.
				if(path.indexOf("/") != -1){
					dir = path.substring(0, path.lastIndexOf("/"));
					if(!TextUtils.isEmpty(dir)){
						File tFile = new File(dir);
						if(!tFile.exists()){
							tFile.mkdirs();
						}
					}
				}
				f.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(f);
			try {
				out.write(data);
				out.flush();
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static Object read(String path){
		Object ret = null;
		try {
			File f = new File(path);
			// Returns null when the file is missing or unreadable, or holds data that cannot be
			// deserialized.
			if(f.exists()){ //检查数据文件
				FileInputStream fc = new FileInputStream(f);
				try {
					ObjectInputStream in = new ObjectInputStream(fc);
					ret = in.readObject();
					in.close();
				} finally {
					fc.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
