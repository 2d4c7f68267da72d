/*
 * Renames new crash dump files (.dmp) in a directory with a prefix, then on Wi-Fi uploads each one
 * as a zip, together with a JSON client-info file, to an HTTP endpoint, and deletes each dump the
 * server accepts. launch builds an instance and runs it on a new thread. run calls prepareFiles,
 * which fills deleteList and uploadList, then deletes and uploads from those lists. For each
 * upload, zipAndUpload writes the client info, zips it with the dump, fetches a server timestamp,
 * signs the request with MD5 and posts the zip as multipart form data. Off Wi-Fi nothing is
 * uploaded and only the eight dumps with the greatest names are kept.
 */
package com.baidu.library;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class DumpUploader implements Runnable {

    private static final int TIMEOUT_MS = 3000;
    private static final String DUMP_PREFIX = "DUMP";
    private static final String DATE_FORMAT_PATTERN = "yy-MM-dd-HH-mm-ss-SSS";
    private static final String DEVICE_TYPE = "10";
    /**
     * The header opens one form part named "file". Its delimiter line is "--" followed by the
     * boundary declared in upload's Content-Type, and MULTIPART_FOOTER closes the body with that
     * boundary plus a trailing "--".
     */
    private static final String MULTIPART_HEADER = "----MULTI-PARTS-FORM-DATA-BOUNDARY\r\nContent-Disposition: form-data; name=\"file\"; filename=\"filename\"\r\nContent-Type: application/octet-stream\r\n\r\n";
    private static final String MULTIPART_FOOTER = "\r\n----MULTI-PARTS-FORM-DATA-BOUNDARY--\r\n";
    private static final int MAX_RETRIES = 3;
    private String dumpDir;
    private String copyDir;
    private String baseUrl;
    private String deviceID;
    private String version;
    /**
     * Both lists hold bare names relative to dumpDir and are refilled by every prepareFiles call.
     * Off Wi-Fi, the size of deleteList is also reported as unreport_dmp_count.
     */
    private List<String> deleteList = new LinkedList<String>();
    private List<String> uploadList = new LinkedList<String>();
    private static final int MAX_KEPT_NON_WIFI = 8;

    private DumpUploader(String baseUrl, String deviceID, String dumpDir, String copyDir, String version) {
        this.baseUrl = baseUrl;
        this.deviceID = deviceID;
        this.dumpDir = dumpDir;
        this.copyDir = copyDir;
        this.version = version;
    }

    /**
     * Returns 0 at once without waiting; the work, and every error it raises, stays on the new
     * thread, where run logs it.
     */
    static int launch(String baseUrl, String deviceID, String dumpDir, String copyDir, String version) {
        DumpUploader uploader = new DumpUploader(baseUrl, deviceID, dumpDir, copyDir, version);
        new Thread(uploader).start();
        return 0;
    }

    @Override
    public synchronized void run() {
        try {
            //prepareFiles will generate 2 list(one to upload, one to delete)
            prepareFiles();

            // Deletions happen before any upload, so the dumps pruned off Wi-Fi never reach
            // zipAndUpload.
            for (String f : deleteList) {
                DebugLog.log("delete:" + f);
                delete(dumpDir + "/" + f);
            }

            // A dump is removed only when zipAndUpload returns true. That happens once a timestamp
            // was fetched and upload succeeded.
            for (String f : uploadList) {
                boolean delete = zipAndUpload(f);
                if (delete) {
                    DebugLog.log("upload:" + f+ ";delete:" + delete);
                    delete(dumpDir + "/" + f);
                }
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    // rename new dmps, then on wifi pick dmps to upload, otherwise pick dmps beyond the newest ones to delete
    private void prepareFiles() {
        deleteList.clear();
        uploadList.clear();
        // If dumpDir is not a readable directory, listFiles yields null, the loop below throws,
        // and run logs the exception.
        File[] files = new File(dumpDir).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return s.endsWith(".dmp");
            }
        });
        for (File f : files) {
            // Files that already carry the prefix are skipped, so each dump is renamed once. For
            // version "1.2", user "u" and file "a.dmp" the new name is
            // "DUMP1.2__<time>__u__a.dmp". The name keeps the .dmp suffix, so the second listing
            // still finds the file.
            if (!f.getName().startsWith(DUMP_PREFIX)) { // is a new dmp file

                String file_name_without_uuid = new StringBuilder(44)
                        .append(DUMP_PREFIX)
                        .append(getVersion())
                        .append("__")
                        .append(new SimpleDateFormat(DATE_FORMAT_PATTERN).format(new Date()))
                        .append("__")
                        .append(P2P.getInstance().getUserId())
                        .append("__")
                        .append(f.getName())
                        .toString();
                f.renameTo(new File(f.getParent()+"/"+file_name_without_uuid));
            }
        }
        // The directory is listed again because the first array still holds the names from before
        // the rename.
        files = new File(dumpDir).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return s.endsWith(".dmp");
            }
        });
        // Sorting is descending by name. For dumps of the same version, the yy-MM-dd-HH-mm-ss-SSS
        // stamp puts the newest first, so low indices hold the most recent dumps.
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((File) o2).getName().compareTo(((File) o1).getName());
            }
        });
        for (File f : files) {
            try {
                DebugLog.log("scan:" + f.getName());
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        // On Wi-Fi every prefixed dump is queued for upload. A file still lacking the prefix, for
        // example because its rename failed, is queued for deletion instead.
        if (P2P.getInstance().testNetwork().equals("WIFI")) {
            for (File f : files) {
                if (f.getName().startsWith(DUMP_PREFIX)) {
                    uploadList.add(f.getName());
                } else {
                    deleteList.add(f.getName());
                }
            }

        } else {
            // With 10 files, indices 8 and 9 are deleted and indices 0 to 7 are kept for a later
            // Wi-Fi run. With 8 or fewer files, nothing is touched.
            if (files.length > MAX_KEPT_NON_WIFI) {
                for (int i = MAX_KEPT_NON_WIFI; i < files.length; i++) {
                    deleteList.add(files[i].getName());
                }
            }
        }

        // Copies are made before run's delete loop, so the debug directory also receives dumps
        // that are about to be pruned.
        if (DebugLog.getInstance().isDebugEnabled()) {
            // copy dmp file for debug
            try {
                for (File f : files) {
                    this.copyFile(f);
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
    }

    /**
     * Copies src into copyDir under the same name, replacing any existing copy. It returns true or
     * throws. The input stream is closed even when opening the output fails.
     */
    boolean copyFile(File src) throws Exception {
        FileInputStream ins = new FileInputStream(src);
        FileOutputStream ous = null;
        try {
            ous = new FileOutputStream(copyDir + "/" + src.getName());
            byte[] buf = new byte[1024];
            int length = 0;
            while ((length = ins.read(buf)) > 0) {
                ous.write(buf, 0, length);
            }
        } finally {
            ins.close();
            if (ous != null) {
                ous.close();
            }
        }
        return true;
    }

    /**
     * Any existing file at destFilename is deleted and recreated. Each entry is named by the
     * file's bare name and keeps its modification time. The raw Iterator must yield File objects,
     * or the cast throws.
     */
    File zipFiles(String destFilename, Iterator files) throws Exception {

        File zipFile = new File(destFilename);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        zipFile.createNewFile();

        FileOutputStream fos = new FileOutputStream(zipFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        ZipOutputStream zipOutputStream = new ZipOutputStream(bos);
        int count;
        byte data[] = new byte[1024];

        while (files.hasNext()) {
            File file = (File) files.next();
            String name = file.getName();
            ZipEntry entry = new ZipEntry(name);
            entry.setTime(file.lastModified());
            FileInputStream fi = new FileInputStream(file);

            zipOutputStream.putNextEntry(entry);
            while ((count = fi.read(data)) != -1) {
                zipOutputStream.write(data, 0, count);
            }
            zipOutputStream.closeEntry();
            fi.close();
        }
        zipOutputStream.close();
        return zipFile;
    }

    /**
     * Makes up to MAX_RETRIES GET requests and returns the integer "dumptimestamp" field as a
     * decimal string. The one-second pause follows only an exception; a non-2xx reply, or JSON
     * without that key, is retried at once. Returns null after three misses.
     */
    String fetchTimestamp() {

        for (int i = 0; i < MAX_RETRIES; ++i) {
            try {
                URL url = new URL(baseUrl + "/rest/2.0/netdisk/dumptimestamp?method=get");
                URLConnection conn = url.openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);

                int responseCode = ((HttpURLConnection) conn).getResponseCode();
                // Integer division accepts the whole 200 to 299 range; for example, 204 / 100 is
                // 2.
                if ((responseCode / 100) == 2) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    StringBuilder sb = new StringBuilder();
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    JSONObject obj = new JSONObject(sb.toString());
                    Iterator<String> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (key.equals("dumptimestamp")) {
                            // getInt throws if the value is not an integer. The catch below then
                            // logs it and tries again.
                            String ts = String.valueOf(obj.getInt(key));
                            return ts;
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.logException(e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    DebugLog.logException(e1);
                }

            }
        }
        return null;
    }

    /**
     * Each attempt rebuilds the connection and streams the file again from its start. Returns 0 on
     * a 2xx reply and -1 after MAX_RETRIES failed attempts.
     */
    int upload(String filepath, String version, String time, String sign) {

        for (int i = 0; i < MAX_RETRIES; ++i) {
            try {
                String spec = baseUrl + "/rest/2.0/netdisk/dump?method=set"
                        + "&device_id="
                        + deviceID
                        + "&device_type="
                        + DEVICE_TYPE
                        + "&time="
                        + time
                        + "&sign="
                        + sign
                        + "&version="
                        + version;
                URL url = new URL(spec);
                URLConnection conn = url.openConnection();

                conn.setDoInput(true);
                conn.setDoOutput(true);

                conn.setRequestProperty("Accept", "*/*");
                conn.setRequestProperty("Accept-Encoding", "*/*");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--MULTI-PARTS-FORM-DATA-BOUNDARY");
                conn.setRequestProperty("Cache-Control", "no-cache");
                conn.setRequestProperty("User-Agent", "BugReport");
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);

                OutputStream out = conn.getOutputStream();
                InputStream in = new FileInputStream(new File(filepath));
                try {
                    out.write(MULTIPART_HEADER.getBytes("UTF-8"));

                    byte[] bufs = new byte[1024];
                    int length;
                    while ((length = in.read(bufs)) > 0) {
                        out.write(bufs, 0, length);
                        out.flush();
                    }
                } finally {
                    in.close();
                }

                out.write(MULTIPART_FOOTER.getBytes("UTF-8"));

                // Asking for the response code completes the request. For codes of 400 and above,
                // HttpURLConnection.getInputStream throws, so the catch logs it and the loop
                // retries.
                int responseCode = ((HttpURLConnection) conn).getResponseCode();

                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    DebugLog.log(String.format("upload response:%s", line));
                }
                reader.close();
                if ((responseCode / 100) == 2) {
                    return 0;
                }
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }
        return -1;
    }

    // only the first 512 bytes of the file go into the hash
    String fileMd5(String filename) {
        try {
            FileInputStream fin = new FileInputStream(new File(filename));
            byte[] buffer = new byte[512];
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            int length = fin.read(buffer);
            if (length > 0) {
                md5.update(buffer, 0, length);
            }
            fin.close();

            byte[] result = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString().toLowerCase();

        } catch (IOException e) {
            DebugLog.logException(e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.logException(e);
        }
        return "";
    }

    /**
     * Hashes the UTF-8 bytes of str and returns the same lowercase 32-character hex form, or "" if
     * hashing fails.
     */
    String stringMd5(String str) {
        try {
            byte[] buffer = str.getBytes("UTF-8");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer, 0, buffer.length);

            byte[] result = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return "";

    }

    /**
     * The parts are joined with "^" and then hashed. For a file hash "f", device "dev" and time
     * "12345", the hashed string is "f^dev^10^12345". zipAndUpload passes the same timestamp here
     * and as upload's time parameter.
     */
    String computeSign(String time, String filepath) {

        StringBuilder sb = new StringBuilder();
        sb.append(fileMd5(filepath));
        sb.append("^");
        sb.append(deviceID);
        sb.append("^");
        sb.append(DEVICE_TYPE);
        sb.append("^");
        sb.append(time);
        return stringMd5(sb.toString());
    }

    String getVersion() {
        return this.version;
    }

    /**
     * Writes the JSON next to the dump as <name>.clientInfo, overwriting any earlier copy. The
     * name must contain at least two "__" pieces, or index 1 of the split throws; names renamed by
     * prepareFiles meet this. The network type is checked again here, not taken from prepareFiles.
     */
    File writeClientInfo(String clientInfoFileName) throws Exception {
        JSONObject json_object = new JSONObject();
        json_object.put("kernel_version", getVersion());
        // This is the date part between the first two "__" separators of the dump name. For
        // DUMP1.2__24-01-01-...__u__a.dmp it is "24-01-01-...".
        json_object.put("timestamp", clientInfoFileName.split("__")[1]);
        if (P2P.getInstance().testNetwork().equals("WIFI")) {
            json_object.put("network_type", "WIFI");
            json_object.put("unreport_dmp_count", 0);
        } else {
            json_object.put("network_type", "NO_WIFI");
            json_object.put("unreport_dmp_count", deleteList.size());
        }
        json_object.put("jar_version", P2P.getInstance().getJarVersion());
        json_object.put("device_id", P2P.getInstance().getDeviceID());
        json_object.put("user_id", P2P.getInstance().getUserId());
        json_object.put("user_agent", P2P.getInstance().getUserAgent());
        json_object.put("app_info", P2P.getInstance().getAppInfo());
        String path_str = dumpDir + "/" + clientInfoFileName + ".clientInfo";
        File file = new File(path_str);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileWriter fw = new FileWriter(file);
        fw.write(json_object.toString());
        fw.flush();
        fw.close();
        return file;
    }

    /**
     * Steps run in this order: client info, zip, timestamp, sign over the finished zip, upload.
     * The zip and client info are deleted whether or not the upload succeeds. If no timestamp
     * arrives, both files stay on disk; a later pass rewrites them, since zipFiles recreates the
     * zip and writeClientInfo overwrites its file.
     */
    boolean zipAndUpload(String filename) throws Exception {
        File writen_file = writeClientInfo(filename);
        LinkedList<File> list = new LinkedList<File>();
        list.add(writen_file);
        list.add(new File(dumpDir + "/" + filename));
        String zipPath = dumpDir + "/" + filename + ".zip";
        File zipFile = zipFiles(zipPath, list.iterator());
        if (zipFile == null) {
            delete(writen_file.getAbsolutePath());
            return false;
        }
        String version = getVersion();
        String timestamp = fetchTimestamp();
        if (timestamp == null) {
            return false;
        }
        String sign = computeSign(timestamp, zipPath);
        int result = upload(zipPath, version, timestamp, sign);
        delete(zipPath);
        delete(writen_file.getAbsolutePath());
        return result == 0;
    }

    /**
     * Returns true only when the file existed and was removed. A missing file, a refused deletion
     * or an exception all give false.
     */
    private boolean delete(String filename) {
        File file = new File(filename);
        boolean result = false;
        try {
            if (!file.exists()) {
                return false;
            } else {
                result = file.delete();
                if (!result) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            DebugLog.logException(e);
            return false;
        }
    }


}
