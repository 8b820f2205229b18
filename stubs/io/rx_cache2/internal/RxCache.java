// Stand-in for RxCache: passes each provider's source through and keeps its result per key while @LifeCache lasts.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each provider's results only in this object's memory, keyed by the method name plus any
 * DynamicKey, so they are lost with it, unlike RxCache, which also writes them to its persistence
 * directory.
 */
public class RxCache {
    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String key = method.getName();
            boolean evict = false;
            for (Object arg : args) {
                if (arg instanceof DynamicKey) {
                    key += ":" + ((DynamicKey) arg).getDynamicKey();
                } else if (arg instanceof EvictProvider) {
                    evict = ((EvictProvider) arg).evict();
                }
            }
            LifeCache life = method.getAnnotation(LifeCache.class);
            long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
            final String entryKey = key;
            if (evict) {
                entries.remove(entryKey);
            }
            Object[] entry = entries.get(entryKey);
            if (entry != null && System.currentTimeMillis() - (Long) entry[1] < lifeMillis) {
                return Observable.just(entry[0]);
            }
            return ((Observable<Object>) args[0]).doOnNext(value -> {
                if (lifeMillis > 0) {
                    entries.put(entryKey, new Object[]{value, System.currentTimeMillis()});
                }
            });
        });
    }

    public static class Builder {
        /**
         * Ignores both arguments here, so no directory or JSON speaker is ever used, unlike
         * RxCache, which stores entries in that directory through the speaker.
         */
        public Builder persistence(File cacheDirectory, GsonSpeaker jolyglot) {
            return this;
        }

        public <T> T using(Class<T> providers) {
            return new RxCache().using(providers);
        }
    }
}
