/*
 * Downloads an APK from a given URL into a fixed folder on external storage, checks it against an
 * expected MD5 digest and opens it with the system package installer, reporting progress and
 * errors to the Unity object ConnectionManager. Callers construct it with a context, URL and
 * digest, then call request_permissions; a grant leads to createFile, which either installs a
 * cached file whose digest matches or starts a background download that installs once verified.
 * The fields file and mDownloadedFilePath are set in createFile and read later by DOWNLOAD,
 * install and md5Matches, so install must not run before createFile.
 */
package com.melvilia.fengshoufarm.baidu.update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class UpgradeDialog {
    private static String TAG = UpgradeDialog.class.getSimpleName();
    /**
     * Resolved once when the class loads; every download is stored here, named after the expected
     * digest.
     */
    public static final String PATH_APK = Environment.getExternalStorageDirectory().getAbsolutePath() + "/little_happiness/apk/";
    String mDownloadedFilePath = "";
    File file;
    Context _context;
    String _url;
    String _md5;

    /**
     * Runtime storage permissions that must be granted before any file is created or written.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public UpgradeDialog(Context context, String url, String md5) {
        _context = context;
        _url = url;
        _md5 = md5;
    }

    /**
     * On denial Unity gets a "DownTip" message asking the user to enable permissions, and nothing
     * is downloaded.
     */
    public void request_permissions() {
        AndPermission.with(_context)
                .runtime()
                .permission(permissions)
                .onGranted(data -> {
                    createFile();
                })
                .onDenied(data -> {
                    UnityPlayer.UnitySendMessage("ConnectionManager", "DownTip", "请开启权限");
                    Log.e(TAG, "请开启权限");

                }).start();
    }

    void createFile() {
        //创建目录
        mkDir(PATH_APK);
        // Naming by digest lets a later run reuse an earlier download of the same release, e.g.
        // digest "ab12" gives PATH_APK + "ab12.apk".
        mDownloadedFilePath = PATH_APK + _md5 + ".apk";
        file = new File(mDownloadedFilePath);
        // An existing file whose digest differs is removed so it is fetched again; an empty
        // expected digest counts as a mismatch in md5Matches.
        if (file.exists() && !md5Matches(file)) {
            //校验不通过则删除重新下载
            file.delete();
        }
        if (!file.exists()) {
            //不存在进行下载
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DOWNLOAD(_url);
                }
            }).start();

        } else {
            //如果存在安装
            install();

        }
    }

    /**
     * Any exception from connecting, reading or writing is caught here and reported to Unity as a
     * failure rather than rethrown.
     */
    private void DOWNLOAD(String downloadUrl) {
        try {
            URL url = new URL(downloadUrl);
            //打开手机对服务器的链接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // "identity" asks the server not to compress, so getContentLength matches the bytes
            // actually read and the percentage stays meaningful.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            //获取下载文件的总大小
            int fileSize = conn.getContentLength();
            //关闭流和连接
            try (InputStream is = conn.getInputStream();
                 //定义一个输出流存储文件
                 FileOutputStream fos = new FileOutputStream(mDownloadedFilePath)) {
                byte[] buf = new byte[1024];
                UnityPlayer.UnitySendMessage("ConnectionManager","DownTip","更新中。。。");
                int len = 0;
                int total = 0;

                while (true) {
                    //将网络流读到buf缓冲区
                    len = is.read(buf);
                    // read returns -1 at end of stream; clamping keeps total from dropping by one
                    // on the last pass.
                    total += Math.max(len, 0);
                    //更新UI进度，大小未知时结束前为0
                    int value = fileSize > 0 ? (int) (((float) total / fileSize) * 100) : (len < 0 ? 100 : 0);
                    UnityPlayer.UnitySendMessage("ConnectionManager","DownProgress",String.valueOf(value));
                    if (len <= 0) {
                        break;
                    }
                    //将文件写到输出流
                    fos.write(buf, 0, len);
                }
            } finally {
                conn.disconnect();
            }
            // Runs after try-with-resources has closed the output stream, so the digest covers the
            // complete file.
            if (md5Matches(file)) {
                install();
            } else {
                // A mismatched download is deleted so a later createFile call does not reuse it.
                file.delete();
                UnityPlayer.UnitySendMessage("ConnectionManager","DownTip","下载中安装失败");
                Log.e(TAG,"下载中安装失败");
            }
        } catch (Exception e) {
            UnityPlayer.UnitySendMessage("ConnectionManager","DownTip","下载中安装失败");
            Log.e(TAG,"下载中安装失败");
        }
    }


    /**
     * Returns silently when the context is null or the file no longer exists.
     */
    void install() {
        Log.e(TAG, file.getAbsolutePath());
        String filePath = file.getAbsolutePath();
        if (null == filePath || TextUtils.isEmpty(filePath) || null == _context) {
            return;
        }
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // From Android 7.0 a raw file URI cannot be handed to another app, so the APK is
            // shared as a content URI; the authority must match the FileProvider the app declares.
            Uri apkUri = FileProvider.getUriForFile(_context, _context.getPackageName() + ".fileprovider", apkFile);
            // NEW_TASK is needed because _context need not be an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{
            if(apkFile.exists()){
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }else{
                UnityPlayer.UnitySendMessage("ConnectionManager","DownTip","安装中安装失败");
                Log.e(TAG,"安装中安装失败");
            }
        }
        _context.startActivity(installIntent);


    }

    /**
     * Hashes the file in 8 KB chunks and compares its lowercase hex form, two digits per byte,
     * with the expected digest ignoring case and surrounding spaces; returns false for an empty
     * expected digest or any read error, including a missing file.
     */
    private boolean md5Matches(File f) {
        if (TextUtils.isEmpty(_md5)) {
            return false;
        }
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(_md5.trim());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True if the directory already existed or was created, false if mkdirs failed; createFile
     * ignores the result.
     */
    public static boolean mkDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }
}
