/*
 * Carries an upgrade check result: whether an upgrade is needed and whether it is forced, the
 * reasons as a list of strings, the package download path, the new version number, a Splash, and
 * the shouldShowOldDIY flag. All three booleans start false, so an unset result reads as no
 * upgrade needed, not forced, and shouldShowOldDIY off. The reason list and the Splash are stored
 * by reference and stay null until set.
 */
package com.veltezo.selfdriving.model.entity.upgrade;

import java.io.Serializable;
import java.util.List;

public class UpgradeDataInfo implements Serializable {
	// 是否需要升级
	private boolean isUpgradeNeeded;

	// 升级具体原因
	private List<String> upgradeReason;

	// 升级包下载地址
	private String upgradePath;

	// 新版本号
	private String latestVersionNumber;

	// 是否强制升级
	private boolean isForceUpgrade;

	// splash实体类
	private Splash splash;
	// 是否显示老版自驾游
	private boolean shouldShowOldDIY;

	/**
	 * Boolean accessors use the getIs/setIs form, so by JavaBeans naming the properties keep the
	 * Is prefix, such as isForceUpgrade.
	 */
	public boolean getIsForceUpgrade() {
		return isForceUpgrade;
	}

	public boolean getIsUpgradeNeeded() {
		return isUpgradeNeeded;
	}

	public String getLatestVersionNumber() {
		return latestVersionNumber;
	}

	public boolean getShouldShowOldDIY() {
		return shouldShowOldDIY;
	}

	public Splash getSplash() {
		return splash;
	}

	public String getUpgradePath() {
		return upgradePath;
	}

	public List<String> getUpgradeReason() {
		return upgradeReason;
	}

	public void setIsForceUpgrade(boolean isForceUpgrade) {
		this.isForceUpgrade = isForceUpgrade;
	}

	public void setIsUpgradeNeeded(boolean isUpgradeNeeded) {
		this.isUpgradeNeeded = isUpgradeNeeded;
	}

	public void setLatestVersionNumber(String latestVersionNumber) {
		this.latestVersionNumber = latestVersionNumber;
	}

	public void setShouldShowOldDIY(boolean shouldShowOldDIY) {
		this.shouldShowOldDIY = shouldShowOldDIY;
	}

	public void setSplash(Splash splash) {
		this.splash = splash;
	}

	public void setUpgradePath(String upgradePath) {
		this.upgradePath = upgradePath;
	}

	public void setUpgradeReason(List<String> upgradeReason) {
		this.upgradeReason = upgradeReason;
	}

}
