/*
 * Declares RxCache providers: each wraps a source Observable, stores its result under a DynamicKey
 * such as a user id, and lets the caller force a refresh through EvictProvider.
 */
package com.ixvitro.http.cache;

import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.paperplane.mine.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface CommonCache {

	@LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
	Observable<User> queryUserInfo(Observable<User> user, DynamicKey idUser,
							EvictProvider evictProvider);

	/**
	 * No LifeCache annotation here, so unlike queryUserInfo no one-day expiry applies.
	 */
	Observable<QueryMineQQRespVo> mineQQ(Observable<QueryMineQQRespVo> list, DynamicKey idUser,
							EvictProvider evictProvider);

}
