/*
 * Builds one RxCache-backed CommonCache proxy, stored as Gson JSON under the app's external cache
 * directory, and hands it out through a holder-class singleton that is created on first use.
 */
package com.ixvitro.http.cache;

import com.blankj.utilcode.util.PathUtils;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;

public class CacheRepository {
    private CommonCache mCommonCache;

	private CacheRepository() {
	}

	public static CacheRepository getInstance() {
		return SingletonHolder.instance;
	}

	private static class SingletonHolder {
		private static final CacheRepository instance = new CacheRepository();
	}

	public CommonCache getCommonCache() {
		// The proxy is built on the first call only, and every later call returns the same object.
		if (mCommonCache == null) {
			File file = new File(PathUtils.getExternalAppCachePath());

			mCommonCache = new RxCache.Builder()
					.persistence(file, new GsonSpeaker())
					.using(CommonCache.class);
		}
		return mCommonCache;
	}

}
