package com.baidu.library;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Looks for a process by name in the output of ps.
 */
public class CommandRunner {

    public static ProcessDetect detectProcess(String processName) {
        try {
            Process process = new ProcessBuilder("ps", "-A").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.trim().endsWith(" " + processName)) {
                        return ProcessDetect.ALIVE;
                    }
                }
            } finally {
                reader.close();
                process.destroy();
            }
            return ProcessDetect.DEAD;
        } catch (Exception e) {
            P2pLogger.logError("detect process " + processName + ": ", e);
            return ProcessDetect.UNKNOWN;
        }
    }
}
