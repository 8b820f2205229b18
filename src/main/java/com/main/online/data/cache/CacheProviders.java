/*
 * Declares RxCache providers for registration, login, language-list, update-info and banner
 * responses. Each method takes the network Observable to wrap and an EvictProvider that can drop
 * the stored entry before use. All but getUpdateInfo also take a DynamicKey that splits one
 * provider's entries by key. Every provider carries a @LifeCache of zero minutes.
 */
package com.main.online.data.cache;

import com.main.online.bean.BeanBanner;
import com.main.online.bean.BeanLanguage;
import com.main.online.bean.BeanLogin;
import com.main.online.bean.BeanRegiest;
import com.main.online.bean.BeanRegisterBrazilSetp1;
import com.main.online.bean.BeanRegisterBrazilSetp2;
import com.main.online.bean.BeanRegisterCN;
import com.main.online.bean.UpdateAppInfo;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EncryptKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

@EncryptKey("CACHE_ENCRYPT_KEY_PLACEHOLDER")
public interface CacheProviders {
    /**
     * Entries of one provider are kept apart by the DynamicKey value; an EvictProvider built with
     * true makes RxCache discard the entry and take the result from the passed Observable instead.
     */
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanRegiest> regQQenglish(Observable<BeanRegiest> qQenglish, DynamicKey login,
                                             EvictProvider evictProvider);
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanRegisterCN> regCNQQenglish(Observable<BeanRegisterCN> qQCN, DynamicKey dynamicKey,
                                             EvictProvider evictProvider);
    /**
     * The two Brazil registration steps have separate providers, so a cached step-one response is
     * never returned for a step-two call.
     */
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanRegisterBrazilSetp1> regBrazilStep1(Observable<BeanRegisterBrazilSetp1> qQCN, DynamicKey dynamicKey,
                                              EvictProvider evictProvider);
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanRegisterBrazilSetp2> regBrazilStep2(Observable<BeanRegisterBrazilSetp2> qQCN, DynamicKey dynamicKey,
                                              EvictProvider evictProvider);
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanLogin> goLogin(Observable<BeanLogin> login, DynamicKey dynamicKey,
                                   EvictProvider evictProvider);

    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanLanguage> getLanguageList(Observable<BeanLanguage> language, DynamicKey dynamicKey,
                                             EvictProvider evictProvider);
    /**
     * This one takes no DynamicKey. It holds a single entry, which the EvictProvider drops so
     * each check fetches fresh update info.
     */
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<UpdateAppInfo> getUpdateInfo(Observable<UpdateAppInfo> getupdateinfo, EvictProvider evictProvider);
    /**
     * Same key-and-evict contract as the providers above, applied to banner responses.
     */
    @LifeCache(duration = 0, timeUnit = TimeUnit.MINUTES)
    Observable<BeanBanner> getBanner(Observable<BeanBanner> banner, DynamicKey dynamicKey,
                                     EvictProvider evictProvider);

}
