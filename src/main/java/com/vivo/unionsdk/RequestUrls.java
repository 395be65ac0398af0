/*
 * The default address is read from a system property when the class loads.
 */
package com.vivo.unionsdk;

public class RequestUrls {
    //配置服务器；系统属性 vivo.config.url 可改指别处（测试时为本机）
    public static String CONFIG_URL = System.getProperty("vivo.config.url", "https://union.vivo.com.cn/sdk/config");
}
