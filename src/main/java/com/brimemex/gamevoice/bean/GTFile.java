/*
 * Holds one file record taken from a pull or push response of the protocol layer, plus static
 * helpers that copy a whole file into a byte array and write a byte array back to disk. The two
 * toGTFile factories fill different subsets of the fields from the two response types, and the
 * fields they skip keep their Java defaults. The byte helpers catch I/O errors, print the stack
 * trace and still return a value, so callers cannot tell a failed copy from an empty one.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.PullFileResp;
import app.protocol.PushFileResp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class GTFile implements Serializable {

    /**
     * Only the push-response factory sets this; a record built from a pull response keeps 0.
     */
    private long voicetime;

    private int seq;

    /**
     * Null for records built from a push response, which fill only filemd5.
     */
    private byte[] file;
    private byte[] filemd5;
    private int ftype;

    public static byte[] toArray(File file) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int read = 0;
            // Reads in 1024-byte chunks and appends only the count actually read, so the last
            // partial chunk adds no padding; a 2500-byte file takes three reads of 1024, 1024 and
            // 452 bytes.
            while ((read = fileInputStream.read(buf)) != -1)
                outputStream.write(buf, 0, read);
        } catch (Exception e) {
            // On a missing or unreadable file this keeps whatever was read so far, possibly
            // nothing, and the method returns that as its result.
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (Exception e) {
            }
        }
        return outputStream.toByteArray();
    }

    public static File toFile(byte[] data, File file) {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Opening the stream creates or truncates the file before any write, so a later
            // failure can leave it empty or partly written; the same File is returned either way.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    // Closing the buffered stream flushes its buffer and closes the underlying
                    // FileOutputStream.
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static File toFile(byte[] data, String filestr) {
        BufferedOutputStream bufferedOutputStream = null;
        File file = null;
        try {
            // Works like the File overload, but the returned File is null if constructing it from
            // the path throws, for example on a null path.
            file = new File(filestr);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static GTFile toGTFile(PullFileResp file) {
        GTFile res = new GTFile();
        // Copies fields by position: flag becomes seq, data the file bytes, md5 the filemd5 bytes
        // and checksum the ftype, while voicetime is left at 0.
        res.seq = file.flag;
        res.file = file.data.toByteArray();
        res.filemd5 = file.md5.toByteArray();
        res.ftype = file.checksum;
        return res;
    }

    public static GTFile toGTFile(PushFileResp file) {
        GTFile res = new GTFile();
        // Fills count into voicetime, flag into seq, data into filemd5 and status into ftype, and
        // leaves file null.
        res.voicetime = file.count;
        res.seq = file.flag;
        res.file = null;
        res.filemd5 = file.data.toByteArray();
        res.ftype = file.status;
        return res;
    }

    public byte[] getFile() {
        return file;
    }

    public byte[] getFilemd5() {
        return filemd5;
    }

    public int getFtype() {
        return ftype;
    }

    public int getSeq() {
        return seq;
    }

    public long getVoicetime() {
        return voicetime;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }

    public void setFilemd5(byte[] filemd5) {
        this.filemd5 = filemd5;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        // Reports only seq, so two records with different contents print the same when their seq
        // matches.
        return String.format("seq=%d", seq);
    }

}
