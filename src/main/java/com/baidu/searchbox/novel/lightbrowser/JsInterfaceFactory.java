/*
 * Creates JavaScript bridge objects by integer id. A static id-to-class map is filled once, when
 * the class loads, by the browser context's registerClasses with BASE as its argument.
 * createJsInterface looks the id up and calls a two-argument constructor by reflection. When the
 * web view is an NgWebView whose holder is a LightBrowserWebView, it seeks a (Context,
 * LightBrowserWebView) constructor and passes the holder; otherwise it seeks (Context,
 * BdSailorWebView) and passes the web view. An unknown id or any reflection failure yields null,
 * after printing the stack trace for failures.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.novel.lightbrowser.jsbridge.BaseJavaScriptInterface;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class JsInterfaceFactory {

    private static final int BASE = 10000;

    /**
     * Raw map that is written only in the static initializer and read inside the synchronized
     * createJsInterface.
     */
    private static HashMap<Integer, Class> jsInterfaceClasses = new HashMap<>();

    static {
        BrowserSessionManager.getBrowserContext().registerClasses(jsInterfaceClasses, BASE);
    }

    public synchronized static BaseJavaScriptInterface createJsInterface(Context context, int id, BdSailorWebView bdSailorWebView) {
        Class clazz =  jsInterfaceClasses.get(id);
        if (clazz == null) {
            return null;
        }
        try {
            // Resolves the class again by name rather than using the stored Class object directly.
            Class jsClazz = Class.forName(clazz.getName());
            Class[] paramters = new Class[]{Context.class, BdSailorWebView.class};
            if (bdSailorWebView instanceof NgWebView) {
                if (((NgWebView) bdSailorWebView).getNgWebViewHolder() instanceof LightBrowserWebView) {
                    paramters = new Class[]{Context.class, LightBrowserWebView.class};
                }
            }
            // Choosing the holder only when parameter 1 was switched keeps the NgWebView cast
            // valid, because that switch happens only after an instanceof NgWebView check.
            Object[] args = new Object[] {context, paramters[1] == LightBrowserWebView.class
                    ? ((NgWebView) bdSailorWebView).getNgWebViewHolder() : bdSailorWebView};
            // getConstructor needs a public constructor whose parameter types match exactly, so a
            // class that declares only the other signature ends in NoSuchMethodException and null.
            Constructor constructor = jsClazz.getConstructor(paramters);
            try {
                return (BaseJavaScriptInterface) constructor.newInstance(args);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;

    }

}
