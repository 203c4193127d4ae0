/*
 * Downloads a file from a URL on a background thread into a per-product directory and reports its
 * progress to the caller's Handler. Following the code's own notes, message 2 is sent once the
 * size is known, 3 after every read, 5 on completion and 4 on failure, with the error text.
 * Message 6 is sent after a cancelled download. While handling these messages, the caller reads
 * getTotalKb and getDownloadedKb. Data is written under a timestamp name and renamed to the
 * requested APK name only at end of stream.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
    private static final String LOG_TAG = "BaseLib U";

    private Activity activity;
    private Handler handler;
    /**
     * Set by startDownload and cleared by the worker thread in finally; volatile so each thread
     * sees the other's write.
     */
    private volatile boolean downloading = false;
    /**
     * Set by cancel(), checked after each chunk, and reset by the worker once the cancelled file
     * is removed.
     */
    private boolean cancelled = false;
    /**
     * Holds the temporary timestamp name of the current download, not the final APK name.
     */
    public  String fileName = "";//apk名称
    private String downloadDir = "";


    /**
     * Whole kilobytes by integer division, e.g. 1,500,000 bytes gives 1464.
     */
    private int totalKb = 0;//存放文件大小的Kb格式
    private int downloadedKb = 0;

    public ApkDownloader(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // The directory is resolved and created when the object is built.
        downloadDir = getDownloadDir();
    }

    public final void startDownload(final String downloadUrl, final String apkName) {
        // A call made while a download is running is ignored, not queued.
        if (downloading)
            return;
        downloading = true;

        new Thread() {
            @Override
            public final void run() {
                //使用finally来保证被正确的退出（finally的执行条件是只要进入try块，finally就一定会执行）
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Requests an uncompressed body so the content length matches the bytes
                    // actually read.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();

                    // getContentLength returns -1 when the length is unknown, and -1 / 1024 gives
                    // 0 kB.
                    int filesize = conn.getContentLength();
                    totalKb = filesize / 1024;
                    handler.sendMessage(handler.obtainMessage(2));//得到文件大小

                    is = conn.getInputStream();
                    // The timestamp name keeps a partial file from appearing under the final APK
                    // name.
                    fileName = System.currentTimeMillis() + ".apk";
                    File apkFile = new File(downloadDir, fileName);
                    fos = new FileOutputStream(apkFile);

                    int numread = 0;
                    int count = 0;
                    byte[] buf = new byte[512];
                    // Reads 512 bytes at a time and sends a progress message after each read,
                    // including the final one that returns no data.
                    do {
                        numread = is.read(buf);
                        count += numread;
                        downloadedKb = count / 1024;
                        // 更新进度条
                        handler.sendMessage(handler.obtainMessage(3));

                        // read returns -1 at end of stream; the file is renamed, message 5 is
                        // sent, and the loop exits without entering the cancel branch below.
                        if (numread <= 0) {
                            apkFile.renameTo(new File(downloadDir, apkName));

                            // 下载完成
                            handler.sendEmptyMessage(5);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (!cancelled);

                    // Cancellation is seen only between chunks; the partial file is deleted and
                    // the flag is reset, so the next download is not cancelled at once.
                    if (cancelled) {

                        File file = new File(downloadDir, fileName);
                        if (file.exists())
                            file.delete();
                        cancelled = false;
                        handler.sendEmptyMessage(6);
                    }
                    fos.close();
                    is.close();



                } catch (Exception ex) {
                    Log.e(LOG_TAG, "beginDownload ex");
                    ExUtils.printThrowableInfo(ex);

                    // The exception message travels as the message object for the Handler to show.
                    handler.sendMessage(handler.obtainMessage(4, ex.getMessage()));// 下载失败,msg是下载失败
                                                                                    // 原因
                    // 删除未下载完成的文件
                    File file = new File(downloadDir, fileName);
                    // Removes the partial file named by fileName, if it exists as a regular file.
                    if (file.isFile())
                        file.delete();

                } finally {
                    // Runs on every path: it closes the streams, disconnects, and clears
                    // downloading so a new download can start.
                    Log.d(LOG_TAG, "download finish");
                    try {
                        if (fos != null) fos.close();
                        if (is != null) is.close();
                    } catch (Exception ex) {
                        ExUtils.printThrowableInfo(ex);
                    }
                    if (conn != null) conn.disconnect();
                    downloading = false;
                }
            }
        }.start();

    }

    public final void cancel() {
        cancelled = true;
    }

    public final int getDownloadedKb() {
        return downloadedKb;
    }

    public final int getTotalKb() {
        return totalKb;
    }


    // 暂未使用
    private void deleteApk() {
        File apkFile = new File(downloadDir, fileName);
        if (apkFile.isFile())
            apkFile.delete();
    }

    public final String getDownloadDir() {
        String downloadDir = "/gameApk/";
        downloadDir = downloadDir + AppConfig.getInstance().getProductCode();

        // Uses external storage when it is mounted and the app cache directory otherwise, e.g.
        // product code "abc" gives <root>/gameApk/abc.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 有SD卡
            downloadDir = Environment.getExternalStorageDirectory() + downloadDir;
        }
        else {
            downloadDir = activity.getCacheDir() + downloadDir;
        }

        File rootFile = new File(downloadDir);
        if (!rootFile.exists()) {
            // Creates any missing parent directories as well.
            rootFile.mkdirs();
        }

        return downloadDir;
    }
}
