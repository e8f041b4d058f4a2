/*
 * Creates runtime proxies for a requested interface and sends all their calls to one ProxyHandler
 * built with a reference to this object, using DynamicLoaderFallback's class loader.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.ProxyHandler;

public final class b {
    public final ProxyHandler b;
    public Method a;

    public b() {
        b = new ProxyHandler(this);
    }

    public final Object a(Class c) {
        Object proxyObj = Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{c}, b);
        return c.cast(proxyObj);
    }
}
