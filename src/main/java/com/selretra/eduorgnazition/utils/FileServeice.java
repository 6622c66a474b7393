/*
 * Keeps a text file in the app's private files directory. write appends the text as UTF-8 with no
 * separator, and read returns the whole file. Callers must add their own delimiters, since
 * successive writes simply run together.
 */
package com.selretra.eduorgnazition.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 已选服务id的缓存文件 (filesDir/cacheses.txt), 写入时追加
 */
public class FileServeice {

    private static final String FILE_NAME = "cacheses.txt";

    private Context context;

    public FileServeice(Context context) {
        this.context = context;
    }

    /**
     * 追加写入
     *
     * @param content 内容
     */
    public void write(String content) {
        try {
            // MODE_APPEND creates the file if it is absent and otherwise adds to its end.
            FileOutputStream outputStream = context.openFileOutput(FILE_NAME, Context.MODE_APPEND);
            outputStream.write(content.getBytes("UTF-8"));
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取全部内容
     *
     * @return 文件内容, 文件不存在时为空字符串
     */
    public String read() {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return "";
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            int offset = 0;
            // One read may return fewer bytes than asked, so this loops until the buffer is full
            // or the stream ends; offset then holds the number of bytes actually read.
            while (offset < buffer.length) {
                int read = inputStream.read(buffer, offset, buffer.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            inputStream.close();
            return new String(buffer, 0, offset, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
