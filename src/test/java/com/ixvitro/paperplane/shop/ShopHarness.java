package com.ixvitro.paperplane.shop;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.paperplane.more.TaoBaoKeActivity;
import com.ixvitro.paperplane.more.entity.UatmTbkItemBean;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;


import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.TaobaoStore;


/** What the shop tests share: the shop opened from the profile, following started screens, reading lists. */
final class ShopHarness {
    private ShopHarness() {
    }

    /** Signs in as 小明, starts the app, opens 我的 and taps the shop (分享收益); returns the shop screen. */
    static TaoBaoKeActivity openShop() throws Exception {
        AppHarness.signIn("10001", "123456");
        FragmentActivity main = AppHarness.startApp();
        main.findViewById(R.id.rbMine).performClick();
        AppHarness.idle(300);
        main.findViewById(R.id.tvTaobao).performClick();
        return AppHarness.follow(main, TaoBaoKeActivity.class);
    }

    /** The texts with the given id in the list's laid-out rows, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView) out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    /** The titles of the goods a list holds (its adapter's rows), in order. */
    @SuppressWarnings("unchecked")
    static List<String> titles(PullLoadMoreRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (UatmTbkItemBean b : ((BaseQuickAdapter<UatmTbkItemBean, ?>) list.getRecyclerView().getAdapter()).getData()) {
            out.add(b.getTitle());
        }
        return out;
    }

    /** The titles of the goods the stand-in holds that pass the filter, in its order. */
    static List<String> held(Predicate<TaobaoStore.Goods> filter) {
        List<String> out = new ArrayList<>();
        for (TaobaoStore.Goods g : StubServer.get().state.taobao.goods) if (filter.test(g)) out.add(g.title);
        return out;
    }

    /** The id of the stand-in's favourites group with the given title. */
    static int favoritesId(String title) {
        for (TaobaoStore.Favorites f : StubServer.get().state.taobao.favorites) {
            if (f.favorites_title.equals(title)) return f.favorites_id;
        }
        throw new AssertionError("no favourites " + title);
    }
}
