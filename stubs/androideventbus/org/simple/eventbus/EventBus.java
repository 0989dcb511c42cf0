// Stand-in for AndroidEventBus (not served): a reflection-based bus that delivers events by parameter type and tag.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one list of subscriptions, found by reflection on annotated one-argument methods. A post
 * matches on the exact tag and an assignable parameter type, and each match runs on the thread its
 * mode names.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static volatile EventBus sDefaultBus;

    /**
     * Subscriptions hold strong references, so a subscriber stays reachable until it is
     * unregistered, while AndroidEventBus keeps subscribers through weak references.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (sDefaultBus == null) {
            synchronized (EventBus.class) {
                if (sDefaultBus == null) {
                    sDefaultBus = new EventBus();
                }
            }
        }
        return sDefaultBus;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            Class<?> clazz = subscriber.getClass();
            List<String> seen = new ArrayList<>();
            while (clazz != null && !isSystemClass(clazz.getName())) {
                for (Method m : clazz.getDeclaredMethods()) {
                    Subscriber ann = m.getAnnotation(Subscriber.class);
                    if (ann == null || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    String key = m.getName() + "/" + m.getParameterTypes()[0].getName() + "/" + ann.tag();
                    if (seen.contains(key)) {
                        continue; // overridden in a subclass
                    }
                    seen.add(key);
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, boxed(m.getParameterTypes()[0]), ann.tag(), ann.mode()));
                }
                clazz = clazz.getSuperclass();
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.eventType.isAssignableFrom(event.getClass())) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            dispatch(s, event);
        }
    }

    private void dispatch(final Subscription s, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                synchronized (subscriptions) {
                    if (!subscriptions.contains(s)) {
                        return; // unregistered meanwhile
                    }
                }
                try {
                    s.method.invoke(s.subscriber, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        switch (s.mode) {
            case MAIN:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
            case ASYNC:
                asyncExecutor.execute(call);
                break;
            default:
                call.run();
                break;
        }
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }
    }
}
