/*
 * Callback that receives the text decoded from a scanned QR code.
 */
package com.veltezo.groupchat.activity;

/**
 * 扫描结果监听接口
 */
public interface ScanResultListener {
	public void onScanResult(String result);
}
