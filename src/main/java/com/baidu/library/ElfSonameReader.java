package com.baidu.library;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the DT_SONAME of a shared library (ELF, 32 or 64 bit, either byte order), where the
 * library's version is written ("libname.so.1.2.3.4").
 */
public class ElfSonameReader {

    private static final int PT_DYNAMIC = 2;
    private static final int PT_LOAD = 1;
    private static final long DT_STRTAB = 5;
    private static final long DT_SONAME = 14;

    private RandomAccessFile file;
    private boolean is64;
    private boolean little;

    public String getSoName(String path) throws IOException {
        return readSoname(path);
    }

    public String readSoname(String path) throws IOException {
        file = new RandomAccessFile(path, "r");
        try {
            byte[] ident = new byte[16];
            file.readFully(ident);
            if (ident[0] != 0x7f || ident[1] != 'E' || ident[2] != 'L' || ident[3] != 'F') {
                throw new IOException("not an ELF file: " + path);
            }
            is64 = ident[4] == 2;
            little = ident[5] == 1;
            long phoff = is64 ? read(32, 8) : read(28, 4);
            int phentsize = (int) read(is64 ? 54 : 42, 2);
            int phnum = (int) read(is64 ? 56 : 44, 2);
            long dynOffset = -1;
            long dynSize = 0;
            long[][] loads = new long[phnum][];
            for (int i = 0; i < phnum; i++) {
                long ph = phoff + (long) i * phentsize;
                long type = read(ph, 4);
                long offset = is64 ? read(ph + 8, 8) : read(ph + 4, 4);
                long vaddr = is64 ? read(ph + 16, 8) : read(ph + 8, 4);
                long filesz = is64 ? read(ph + 32, 8) : read(ph + 16, 4);
                if (type == PT_DYNAMIC) {
                    dynOffset = offset;
                    dynSize = filesz;
                } else if (type == PT_LOAD) {
                    loads[i] = new long[]{vaddr, offset, filesz};
                }
            }
            if (dynOffset < 0) {
                throw new IOException("no dynamic section: " + path);
            }
            int entry = is64 ? 16 : 8;
            long strtab = -1;
            long soname = -1;
            for (long p = dynOffset; p + entry <= dynOffset + dynSize; p += entry) {
                long tag = read(p, is64 ? 8 : 4);
                long val = read(p + entry / 2, is64 ? 8 : 4);
                if (tag == DT_STRTAB) {
                    strtab = val;
                } else if (tag == DT_SONAME) {
                    soname = val;
                } else if (tag == 0) {
                    break;
                }
            }
            if (strtab < 0 || soname < 0) {
                throw new IOException("no soname: " + path);
            }
            long strOffset = strtab;
            for (long[] load : loads) {
                if (load != null && strtab >= load[0] && strtab < load[0] + load[2]) {
                    strOffset = strtab - load[0] + load[1];
                }
            }
            StringBuilder name = new StringBuilder();
            file.seek(strOffset + soname);
            for (int c = file.read(); c > 0; c = file.read()) {
                name.append((char) c);
            }
            return name.toString();
        } finally {
            file.close();
        }
    }

    private long read(long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        long value = 0;
        for (int i = 0; i < size; i++) {
            int b = bytes[little ? size - 1 - i : i] & 0xff;
            value = (value << 8) | b;
        }
        return value;
    }
}
