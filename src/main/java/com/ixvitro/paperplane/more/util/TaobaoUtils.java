package com.ixvitro.paperplane.more.util;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ixvitro.http.TaoBaoAPISing;

import java.util.HashMap;

/**
 * Builds the affiliate ids handed to the shopping SDK.
 */
public class TaobaoUtils {

    /**
     * @param pid the affiliate pid; null uses the app's own TaoBaoAPISing.pid
     */
    public static AlibcTaokeParams getAlibcTaokeParams(String pid) {
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid(pid == null ? TaoBaoAPISing.pid : pid);
        taokeParams.setAdzoneid(TaoBaoAPISing.adzone_id);
        taokeParams.setExtraParams(new HashMap<String, String>());
        return taokeParams;
    }
}
