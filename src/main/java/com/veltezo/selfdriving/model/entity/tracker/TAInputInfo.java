/*
 * Collects the values reported with one user-behaviour tracking event: site and tenant, page,
 * event id and value, browser, screen, device, operating system, session and location. Ten text
 * fields start as the empty string, and screenColor and flashVersion start as the string "0". The
 * eventValue int starts at 0, and the other nine fields, such as companyId, sessionId and the
 * coordinates, start as null. Every field is private and reached only through a pair of accessors
 * named by a short code, such as getCo/setCo for companyId. Outside this class, the fields are
 * therefore known only by those codes.
 */
package com.veltezo.selfdriving.model.entity.tracker;

/**
 *	用户行为统计 请求参数值.
 */
public class TAInputInfo {
	/* 
	 * 站点名称
	 */
	private String companyId;
	/*
	 * 目标标识
	 */
	private String tenantName = "";

	/* 
	 * 上报的页面类型
	 */
	private String pageName = "";
	/* cookieEnabled
	 * 是否打开浏览器cookie
	 * 默认为空
	 */
	private String cookieEnabled = "";
	/*
	 *产品名称和版本标识 
	 *默认为空
	 */
	private String clientType = "";
	/*
	 * 默认为空
	 */
	private String javaEnabled = "";
	/*
	 *屏幕颜色色彩 
	 *默认为0
	 */
	private String screenColor = "0";
	/*
	 *事件唯一标识
	 */
	private String eventId = "";

	/*
	 *当前事件参考页  暂空
	 */
	private String pageSource = "";
	/*
	 * 由于特殊情况导致当前产品的是事件引用来源事件标识  暂空
	 */
	private String eventSource = "";
	
	/*
	 * 访问地址
	 */
	private String visitUrl;
	/*
	 * 机型
	 */
	private String hardware = "";
	/*
	 * 操作系统信息 案例：ios7.0
	 */
	private String operatingSystem;
	/*
	 * 会话标识
	 */
	private String sessionId;
	
	/*
	 * 事件值（保留） 默认为0
	 */
	private int  eventValue = 0;
	/*
	 *当前用户终端访问的屏幕高度和宽度
	 */
	private String screenResolution;
	
	/*
	 * flashVersion Flash版本
	 * 默认为0
	 */
	private String flashVersion = "0";
	/*
	  * 网页在浏览器中打开，引用flash文件所在的url
	  * 默认为空
	  */
	private String flashUrl = "";
	
	/*
	 * 浏览器版本
	 */
	private String browserVersion;
	
	/**
	 * 用户视角浏览器类型
	 */
	private String browserType;
	/**
	 * 地址信息
	 */
	private String longitude;
	/**
	 * Latitude and longitude are strings with no initializer, so they stay null unless setLa and
	 * setLg are called.
	 */
	private String latitude;
	
	/**
	 * Each accessor uses a short code instead of its field name, so getBt and setBt read and write
	 * browserType. By JavaBeans naming, the property is bt, not browserType.
	 */
	public String getBt() {
		return browserType;
	}

	public String getBv() {
		return browserVersion;
	}

	public String getCe() {
		return cookieEnabled;
	}

	public String getClt() {
		return clientType;
	}

	public String getCo() {
		return companyId;
	}

	public String getEi() {
		return eventId;
	}

	public String getEs() {
		return eventSource;
	}

	/**
	 * The eventValue field is the only int field here. It starts at 0 and is returned as a number,
	 * not as text.
	 */
	public int getEv() {
		return eventValue;
	}
	
	public String getFu() {
		return flashUrl;
	}

	/**
	 * The screenColor and flashVersion fields default to the string "0", not the number, so
	 * callers compare them as text.
	 */
	public String getFv() {
		return flashVersion;
	}

	public String getHw() {
		return hardware;
	}

	public String getJe() {
		return javaEnabled;
	}

	public String getLa() {
		return latitude;
	}

	public String getLg() {
		return longitude;
	}

	public String getOs() {
		return operatingSystem;
	}

	public String getPn() {
		return pageName;
	}

	public String getPs() {
		return pageSource;
	}

	public String getSc() {
		return screenColor;
	}

	/**
	 * The sessionId, companyId, visitUrl, operatingSystem, screenResolution, browserVersion and
	 * browserType fields have no initializer and return null until set.
	 */
	public String getSid() {
		return sessionId;
	}

	public String getSr() {
		return screenResolution;
	}

	public String getTn() {
		return tenantName;
	}

	public String getVu() {
		return visitUrl;
	}

	public void setBt(String browserType) {
		this.browserType = browserType;
	}
	
	public void setBv(String browserVersion) {
		this.browserVersion = browserVersion;
	}
	
	public void setCe(String cookieEnabled) {
		this.cookieEnabled = cookieEnabled;
	}

	public void setClt(String clientType) {
		this.clientType = clientType;
	}

	public void setCo(String companyId) {
		this.companyId = companyId;
	}

	public void setEi(String eventId) {
		this.eventId = eventId;
	}

	public void setEs(String eventSource) {
		this.eventSource = eventSource;
	}

	public void setEv(int eventValue) {
		this.eventValue = eventValue;
	}

	public void setFu(String flashUrl) {
		this.flashUrl = flashUrl;
	}

	public void setFv(String flashVersion) {
		this.flashVersion = flashVersion;
	}

	public void setHw(String hardware) {
		this.hardware = hardware;
	}

	public void setJe(String javaEnabled) {
		this.javaEnabled = javaEnabled;
	}

	public void setLa(String latitude) {
		this.latitude = latitude;
	}

	public void setLg(String longitude) {
		this.longitude = longitude;
	}

	public void setOs(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	public void setPn(String pageName) {
		this.pageName = pageName;
	}

	public void setPs(String pageSource) {
		this.pageSource = pageSource;
	}

	public void setSc(String screenColor) {
		this.screenColor = screenColor;
	}

	public void setSid(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSr(String screenResolution) {
		this.screenResolution = screenResolution;
	}

	/**
	 * Passing null here replaces the empty-string default, so getTn can return null afterwards.
	 * The same holds for each setter whose field starts as an empty string.
	 */
	public void setTn(String tenantName) {
		this.tenantName = tenantName;
	}

	public void setVu(String visitUrl) {
		this.visitUrl = visitUrl;
	}
}
