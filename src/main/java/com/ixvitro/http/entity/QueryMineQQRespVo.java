/*
 * Response holding two community lists, mine and join, cached by CommonCache.mineQQ; both start as
 * empty lists, but the setters accept any value, including null.
 */
package com.ixvitro.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryMineQQRespVo implements Serializable {
	List<Community> mine = new ArrayList<>();
	List<Community> join = new ArrayList<>();

	public List<Community> getMine() {
		return mine;
	}

	public void setMine(List<Community> mine) {
		this.mine = mine;
	}

	public List<Community> getJoin() {
		return join;
	}

	public void setJoin(List<Community> join) {
		this.join = join;
	}
}
