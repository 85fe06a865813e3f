/*
 * A serializable holder for a coin ledger: a list of CoinWater entries plus todayCoin, a
 * BigDecimal total.
 */
package com.ixvitro.paperplane.mine.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 金币流水
 */

public class CoinWaterVo implements Serializable {

    /**
     * The ledger entries; this stays null until setCoins is called.
     */
    private List<CoinWater> coins;
    //获取累计的金币
    private BigDecimal todayCoin;


    public List<CoinWater> getCoins() {
        return coins;
    }

    public void setCoins(List<CoinWater> coins) {
        this.coins = coins;
    }

	public BigDecimal getTodayCoin() {
		return todayCoin;
	}

	public void setTodayCoin(BigDecimal todayCoin) {
		this.todayCoin = todayCoin;
	}
}
