/*
 * Lets code call into a provider class it does not link against. A Caller-annotated interface
 * names the provider class by string, and create or createProxy returns a JDK dynamic proxy of
 * that interface. The provider instance comes first from the bean factories, starting with a
 * MapBeanFactory, and otherwise from its no-arg constructor. Each proxy call is matched by name
 * and parameter types to a method declared on the provider and invoked reflectively. The first
 * CallbackParam-typed argument is wrapped so the provider can call back into the caller's object,
 * and FunResult-typed returns are wrapped so the caller can use them through its own interfaces.
 * Proxies and handlers are cached per interface in plain HashMaps, and most failures are reported
 * to the optional CommunicationCallback and yield null.
 */
package com.baidu.netdisk.component.core.communication.proxy;

import android.text.TextUtils;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.FunResult;
import com.baidu.netdisk.component.core.communication.CommunicationCallback;
import com.baidu.netdisk.component.core.communication.util.Log2;
import com.baidu.netdisk.component.core.communication.factory.BeanFactory;
import com.baidu.netdisk.component.core.communication.factory.MapBeanFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @extrainfo 代理对象，用于对接口的寻址和调用
 */
public class CommunicationProxy {
    final static String TAG = "CommunicationProxy";
    private boolean enabled;
    private CommunicationCallback callback;
    /**
     * Maps each caller interface to the proxy built for it. A later createProxy for the same
     * interface returns the cached proxy, and the callback passed on that later call takes no
     * effect.
     */
    private Map<Class<?>, Object> proxyCache;
    /**
     * Maps each caller interface to its handler, which keeps the callback and provider instance
     * captured when it was first built.
     */
    private Map<Class<?>, InvocationHandler> handlerCache;
    /**
     * Searched in insertion order until one factory returns a non-null bean.
     */
    private List<BeanFactory> beanFactories;
    private MapBeanFactory defaultFactory;


    public CommunicationProxy() {
        proxyCache = new HashMap<>();
        handlerCache = new HashMap<>();
        beanFactories = new ArrayList<>();
        defaultFactory = new MapBeanFactory();
        // Added first, so it is consulted before any factory added later through addBeanFactory.
        beanFactories.add(defaultFactory);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> callerClass) {
        // Passes no error callback, so failures are only logged through Log2, which prints nothing
        // unless DebugConfig.DEBUG is set.
        return createProxy(callerClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T createProxy(final Class<T> callerClass, final CommunicationCallback callback) {
        if (proxyCache.get(callerClass) != null) {
            return (T) proxyCache.get(callerClass);
        }
        // The handler is null when the Caller annotation is missing or empty, the provider class
        // cannot be loaded, or no instance can be obtained, so callers of createProxy must handle
        // a null result.
        InvocationHandler handler = createInvocationHandler(callerClass, callback);
        if (handler == null) {
            Log2.i(TAG, "----------find null");
            return null;
        }
        // The proxy is defined in the interface's own class loader and implements only that
        // interface. Every call on it, including hashCode and toString, therefore goes to the
        // handler.
        T proxy = (T) Proxy.newProxyInstance(
                callerClass.getClassLoader(),
                new Class<?>[]{callerClass},
                handler);
        proxyCache.put(callerClass, proxy);
        return proxy;
    }

    @SuppressWarnings("unchecked")
    private <T> InvocationHandler createInvocationHandler(final Class<T> callerClass,
                                                          final CommunicationCallback callback) {
        if (handlerCache.get(callerClass) != null) {
            return handlerCache.get(callerClass);
        }
        // Only the interface itself is checked, because annotation inheritance does not apply to
        // interfaces.
        Caller annotation = callerClass.getAnnotation(Caller.class);
        if (annotation == null) {
            if (callback!=null){
                callback.onError("AnnotationNotFoundException " + callerClass.getCanonicalName() +
                        " need the Caller annotation.");
            }
            Log2.i(TAG, "caller is null : " + callerClass + "");
            return null;
        }

        String objectClass = annotation.value();
        Class<?> realObjectClass = null;
        if (TextUtils.isEmpty(objectClass)) {
            if (callback!=null){
                callback.onError("AnnotationValueNullException" + callerClass.getCanonicalName() +
                    "'s Caller annotation's value can't be null.");
            }
            Log2.i(TAG, "-------------AnnotationValueNullException" + callerClass.getCanonicalName() +
                    "'s Caller annotation's value can't be null.");
            return null;
        } else {
            try {
                // The annotation value must be a fully qualified class name. When loading fails,
                // the exception is reported, realObjectClass stays null, and the check below
                // returns null.
                realObjectClass = Class.forName(annotation.value());
            } catch (ClassNotFoundException e) {
                if (callback!=null){
                    callback.onError(
                            "ProviderNotFoundException : provider real class can't be found! caller's annptation'value is " +
                            annotation.value());
                }
            }
        }

        if (realObjectClass == null || "".equals(realObjectClass.getCanonicalName())) {
            return null;
        }
        Object instance = null;
        // The first factory in list order that returns a bean wins, and the remaining factories
        // are not asked.
        if (beanFactories.size() > 0) {
            for (BeanFactory beanFactory : beanFactories) {
                instance = beanFactory.getBean(realObjectClass);
                if (instance != null) {
                    break;
                }
            }
        }
        if (instance == null) {
            // Falls back to the public no-arg constructor. instantiate returns null when
            // newInstance throws InstantiationException or IllegalAccessException.
            instance = instantiate(realObjectClass);
        }
        if (instance == null) {
            if (callback!=null){
                callback.onError("ProviderNotFoundException : create provider instant error!");
            }
            return null;
        }
        // Copied into final locals so the anonymous handler can capture them. One provider
        // instance then serves every call made through this proxy.
        final Class<?> finalProviderClass = realObjectClass;
        final Object providerInstance = instance;
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method,
                                 Object[] params) throws Throwable {
                try {
                    // getParameterTypes returns a fresh array, so the swap below changes only this
                    // call's lookup and not the interface method itself.
                    Class<?>[] paramTypes = method.getParameterTypes();
                    // 处理回调函数
                    for (int i = 0; i < paramTypes.length; i++) {
                        // Only the first parameter whose type, or any interface above it, carries
                        // CallbackParam is handled, because the loop breaks after one swap.
                        if (!hasAnnotationInHierarchy(paramTypes[i], CallbackParam.class)) {
                            continue;
                        }
                        Log2.i(TAG, "callbackparam : " + paramTypes[i].getName());
                        String callbackClassName = findAnnotationValue(paramTypes[i], CallbackParam.class);
                        Log2.i(TAG, "callbackparam : " + callbackClassName);
                        // The annotation value names the provider-side callback type. For example,
                        // caller method load(String, CallerCb), where CallerCb is marked
                        // CallbackParam with value ProviderCb, is looked up on the provider as
                        // load(String, ProviderCb).
                        Class<?> callbackClass = Class.forName(callbackClassName);
                        // A null callback argument stays null. Otherwise the caller's object is
                        // wrapped in a proxy of the provider-side type.
                        Object callerCallback = wrapCallerCallback(callbackClass, params[i], paramTypes[i], callback);
                        paramTypes[i] = callbackClass;
                        params[i] = callerCallback;
                        break;
                    }
                    // Logs same-named provider methods only and has no effect on the lookup.
                    for (int i = 0; i <finalProviderClass.getDeclaredMethods().length ; i++) {
                        if(TextUtils.equals(finalProviderClass.getDeclaredMethods()[i].getName(),method.getName()))
                            Log2.i(TAG, "method : " + finalProviderClass.getDeclaredMethods()[i].getName() + "; params : " + finalProviderClass.getDeclaredMethods()[i].getParameterTypes().toString());
                    }
                    // getDeclaredMethod needs an exact match of name and parameter types and sees
                    // only methods declared on the provider class itself, not inherited ones. A
                    // miss throws NoSuchMethodException, which is handled below.
                    Method finalMethod = finalProviderClass.getDeclaredMethod(method.getName(), paramTypes);
                    if (finalMethod == null) {
                        if (callback!=null){
                            callback.onError("ProviderMethodNotFoundException : Please check your method name and the parameters' type!!\n" +
                                "caller's class is " + callerClass + "\n" +
                                "method is " + method.toString());
                            }
                        Log2.i(TAG, "method null "+ method.getName());
                        return null;
                    }
                    // Lets non-public provider methods be invoked.
                    finalMethod.setAccessible(true);
                    Log2.i(TAG, "method finded : " + method.getName());

                    Class<?> returnClass = method.getReturnType();
                    // When the interface's return type carries FunResult, the provider's result is
                    // exposed to the caller through a proxy of that return type rather than
                    // returned as is.
                    if (hasAnnotationInHierarchy(returnClass, FunResult.class)) {
                        Log2.i(TAG, "FunResult: " + returnClass.getName());
                        String funResultValue = findAnnotationValue(returnClass, FunResult.class);
                        Log2.i(TAG, "funResultValue: " + funResultValue);
                        Log2.i(TAG, "returnClass: " + returnClass);
                        Object result = finalMethod.invoke(providerInstance, params);
                        return wrapCallerObject(returnClass, result);
                    } else {
                        return finalMethod.invoke(providerInstance, params);
                    }
                } catch (NoSuchMethodException e) {
                    if (callback!=null){
                        callback.onError("NoSuchMethodException : Please check your method name and the parameters' type!!\n" +
                                "caller's class is " + callerClass + "\n" +
                                "method is " + method.toString());
                    }
                    Log2.i(TAG, "-------------method exception : " + method.getName() + "error :" + e.toString());

                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    if (callback!=null){
                        callback.onError("InvocationTargetException : Please check your method name and the parameters' type!!\n" +
                                "caller's class is " + callerClass + "\n" +
                                "method is " + method.toString());
                    }
                    Log2.i(TAG, "-------------method exception : " + method.getName() + "error :" + e.toString());
                    e.printStackTrace();
                    // The provider's own exception is rethrown so the caller sees it instead of
                    // null. If the interface method does not declare it and it is checked, the
                    // proxy delivers it wrapped in UndeclaredThrowableException.
                    if (e.getCause() != null) {
                        throw e.getCause();
                    }
                } catch (IllegalAccessException e) {
                    if (callback!=null){
                        callback.onError("IllegalAccessException : Please check your method name and the parameters' type!!\n" +
                                "caller's class is " + callerClass + "\n" +
                                "method is " + method.toString());
                    }
                    Log2.i(TAG, "-------------method exception : " + method.getName() + "error :" + e.toString());
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    if (callback!=null){
                        callback.onError("ClassNotFoundException : Please check your method name and the parameters' type!!\n" +
                                "caller's class is " + callerClass + "\n" +
                                "method is " + method.toString());
                    }
                    Log2.i(TAG, "-------------method exception : " + method.getName() + "error :" + e.toString());
                    e.printStackTrace();
                }
                // For an interface method with a primitive return type, this null makes the proxy
                // throw NullPointerException on unboxing.
                return null;
            }
        };
        // The handler is cached only after every check passed, so a failed setup is attempted
        // again on the next createProxy.
        handlerCache.put(callerClass, handler);
        return handler;
    }

    /**
     * @param annoClazz 查找的Class
     * @param annoType  查找注解的类型
     * @extrainfo 利用反射获取指定注解的value属性，在类本身及其接口上查找
     */
    private String findAnnotationValue(Class<?> annoClazz, Class<? extends Annotation> annoType)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Searches depth-first: the class itself, then each interface it directly implements or
        // extends, in declaration order. It returns the first value found, or null.
        if (annoClazz.getAnnotation(annoType) != null) {
            Log2.i(TAG, "-----------annoClazz : " + annoType.toString());
            Annotation anno = annoClazz.getAnnotation(annoType);
            Log2.i(TAG, "-----------anno : " + anno.toString());
            // Reads the annotation's value element reflectively, so one method serves both
            // CallbackParam and FunResult.
            Method value = annoType.getDeclaredMethod("value");
            Log2.i(TAG, "-----------value : " + value.toString());
            value.setAccessible(true);
            return (String) value.invoke(anno);
        } else {
            Class<?>[] interfaces = annoClazz.getInterfaces();
            for (Class<?> interfaceClazz : interfaces) {
                String value = findAnnotationValue(interfaceClazz, annoType);
                if (value != null) {
                    return value;
                }
            }
            return null;
        }
    }


    private boolean hasAnnotationInHierarchy(Class<?> annoClazz,
                                             Class<? extends Annotation> annoType) {
        // Uses the same search order as findAnnotationValue but reports presence only. The
        // recursion follows getInterfaces and never getSuperclass.
        if (annoClazz.isAnnotationPresent(annoType)) {
            return true;
        } else {
            Class<?>[] interfaces = annoClazz.getInterfaces();
            for (Class<?> interfaceClazz : interfaces) {
                if (hasAnnotationInHierarchy(interfaceClazz, annoType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param callerInterface callerCallback对应的接口
     * @param Target          对应于在client中定义的callback实现的对象（是Caller中Provider的callback的实现）
     * @param callback
     * @extrainfo 跟caller本身的InvocationHandler没有联系，这个InvocationHandler用来处理client中callback实现的调用
     */
    private Object wrapCallerCallback(Class<?> callerInterface, Object Target,
                                      Class callbackClass,
                                      final CommunicationCallback callback) {
        // callbackClass is the caller-side type, kept only for error messages.
        if (Target == null) return null;
        return Proxy.newProxyInstance(callerInterface.getClassLoader(),
                new Class<?>[]{callerInterface},
                new CallerCallbackHandler(callerInterface, Target, callbackClass, callback));
    }

    private Object instantiate(Class<?> realClass) {
        try {
            return realClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void verifyEnabled(Class<?> realClass, Class<?> caller) {
        if (!enabled) {
        }
    }

    /**
     * Appends, so the new factory is asked after defaultFactory and earlier factories. Handlers
     * already cached keep the instances they were built with.
     */
    public void addBeanFactory(BeanFactory beanFactory) {
        beanFactories.add(beanFactory);
    }

    /**
     * 将caller端callback的调用转发到client中的实现对象
     */
    private static class CallerCallbackHandler implements InvocationHandler {
        private Object target;
        private Class callbackClass;
        private CommunicationCallback callback;

        CallerCallbackHandler(Class<?> callerInterface,
                              Object target,
                              Class callbackClass,
                              CommunicationCallback callback) {
            this.callback = callback;
            this.target = target;
            this.callbackClass = callbackClass;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (target == null) return null;
            try {
                // equals is answered without forwarding. Against another proxy built on this
                // handler type, the two wrapped targets are compared; against a non-proxy, the
                // target is compared to the argument. A proxy with any other handler falls through
                // to normal forwarding.
                if (TextUtils.equals("equals", method.getName()) &&
                        method.getParameterTypes().length == 1) {
                    if (args != null && args.length > 0 && args[0] instanceof Proxy) {
                        InvocationHandler handler = Proxy.getInvocationHandler((Proxy) args[0]);
                        if (handler instanceof CallerCallbackHandler) {
                            return target.equals(((CallerCallbackHandler) handler).target);
                        }
                    } else {
                        return target.equals(args[0]);
                    }
                }
                Class[] types = new Class[args == null ? 0 : args.length];
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] != null) {
                            types[i] = args[i].getClass();
                        }
                    }
                }
                // The lookup uses the provider-side interface's parameter types, so the caller's
                // callback class needs a method with that same name and signature. A miss throws
                // NoSuchMethodException, which this handler does not catch. Object methods such as
                // hashCode and toString resolve to the target's own versions.
                Method realMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                if (realMethod != null) {
                    // The target's method must be public. The reflective call works on the
                    // target's own method, even though the proxy implements a different interface;
                    // as on the device, a public method of an anonymous or private class is callable.
                    realMethod.setAccessible(true);
                    // Exceptions thrown by the target arrive as InvocationTargetException, which
                    // is not caught here.
                    return realMethod.invoke(target, args);
                } else {
                    if (callback!=null){
                        callback.onError("CallerCallbackMethodNotMatch : Please check caller's callback's method name and arguments' type is right!!\n" +
                        "caller callback class is " + callbackClass);
                    }
                }
            } catch (IllegalAccessException e) {
                if (callback!=null){
                    callback.onError("CallerCallbackMethodNotMatch : Please check caller's callback's method name and arguments' type is right!!\n" +
                            "caller callback class is " + callbackClass);
                }
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * A null result stays null. Otherwise the result is reached through the caller's interface
     * type, and nested FunResult returns are wrapped again by ObjectInvocationHandler.
     */
    private Object wrapCallerObject(Class<?> resultClass, Object Target) {
        if (Target == null) return null;
        return Proxy.newProxyInstance(resultClass.getClassLoader(),
                new Class<?>[]{resultClass},
                new ObjectInvocationHandler(Target));
    }

    /**
     * 封装返回的对象实例，将调用转发到实际对象.
     */
    private class ObjectInvocationHandler implements InvocationHandler {
        private Object target;

        ObjectInvocationHandler(Object Target) {
            this.target = Target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                Class[] types = new Class[args == null ? 0 : args.length];
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] != null) {
                            types[i] = args[i].getClass();
                        }
                    }
                }

                // Resolved among the wrapped object's public methods using the caller interface's
                // parameter types, so the result class must offer matching public signatures.
                // Unlike the top-level handler, no CallbackParam swapping happens here.
                Method realMethod = this.target.getClass().getMethod(method.getName(), method.getParameterTypes());
                if (realMethod != null) {
                    Class<?> returnClass = method.getReturnType();
                    // Recurses, so a FunResult return of a FunResult return is wrapped at every
                    // level.
                    if (hasAnnotationInHierarchy(returnClass, FunResult.class)) {
                        Log2.i(TAG, "FunResult: " + returnClass.getName());
                        Object result = realMethod.invoke(this.target, args);
                        return wrapCallerObject(returnClass, result);
                    } else {
                        return realMethod.invoke(this.target, args);
                    }
                }
            } catch (IllegalAccessException e) {
                // Only IllegalAccessException is caught here; NoSuchMethodException and exceptions
                // from the target leave invoke.
                e.printStackTrace();
            }
            return null;
        }
    }


}
