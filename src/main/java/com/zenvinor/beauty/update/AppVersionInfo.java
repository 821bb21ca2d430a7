/*
 * Holds one version record parsed from the update server's JSON data field; VersionCheckHandler
 * compares its version number with the installed one and copies path, description and name into
 * AppConstants.
 */
package com.zenvinor.beauty.update;

import java.io.Serializable;

public class AppVersionInfo implements Serializable{
/**
* 版本号
*/
private int version;

/**
* 版本名
*/
private String versionName;
/**
* 描述
*/
private String description;
/**
* 更新路径URL
*/
private String path;
public String getVersionName() {
	return versionName;
}
public void setVersionName(String versionName) {
	this.versionName = versionName;
}
public int getVersion() {
	return version;
}
public void setVersion(int version) {
	this.version = version;
}
public String getDescription() {
	return description;
}
public void setDescription(String description) {
	this.description = description;
}
public String getPath() {
	return path;
}
public void setPath(String path) {
	this.path = path;
}

}
