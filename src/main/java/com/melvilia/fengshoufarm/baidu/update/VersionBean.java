/*
 * Plain holder for one version update record, with update text, force flag, download URL, version
 * code and name, and the APK's MD5 digest, each set and read through getters and setters without
 * validation.
 */
package com.melvilia.fengshoufarm.baidu.update;

public class VersionBean {

    private String text;
    /**
     * Held as an int, so its values are whatever the source supplies; nothing here checks them.
     */
    private int isForce;
    private String fileUrl;
    private int versionCode;
    private String versionName;
    /**
     * Hex MD5 text; UpgradeDialog.md5Matches accepts this form in any case and ignores surrounding
     * spaces.
     */
    private String file_md5;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }
}
