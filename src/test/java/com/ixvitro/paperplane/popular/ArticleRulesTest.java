/*
 * Drives the app's own GetAPIManager client against the in-process StubServer and then checks the
 * server's State directly: likes, dislikes and cuts through the fabulous endpoint, article
 * withdrawal, buying and using props, and membership of the hot feed. Before each test, signIn
 * signs in and caches the server state, the user ming and the client. Each test seeds articles
 * with post, sends Gson-serialised request entities and blocks on the first emission. It then
 * reads State fields inside synchronized (st). Status 0 is read as accepted and 1 as refused, and
 * useProp answers with a string code instead.
 */
package com.ixvitro.paperplane.popular;

import com.google.gson.Gson;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.UsePropEntity;
import com.ixvitro.paperplane.popular.entity.WithdrawalVo;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the feeds rest on, through the app's own API client: likes, cuts, withdrawal, props and the balance. */
@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {
    /**
     * Refreshed by signIn before every test; ming is user 1 of the server state, the user the
     * server is expected to record these calls under.
     */
    private State st;
    private State.User ming;
    private GetAPIManager api;

    @Before
    public void signIn() throws Exception {
        // Sign-in comes first so that the client's later calls are made as a signed-in user.
        AppHarness.signIn("10001", "123456");
        st = StubServer.get().state;
        ming = st.user(1);
        api = GetAPIManager.getInstance();
    }

    @Test
    public void aLikeOrDislikeIsGivenOnce() {
        State.Article a = post(st.user(2), "规则：只能赞一次");
        // Type 0 is a like and 1 a dislike: the first like is accepted, while a second like and
        // then a dislike on the same article are both refused, leaving one like and no dislike.
        assertEquals(0, fabulous(a.id, 0).getStatus());
        assertEquals(1, fabulous(a.id, 0).getStatus());
        assertEquals(1, fabulous(a.id, 1).getStatus());
        synchronized (st) {
            assertEquals(1, a.goods.size());
            assertEquals(0, a.backs.size());
        }
    }

    @Test
    public void aCutCostsFivePpTakesTenAndIsRefusedTwiceOrOnOnesOwn() {
        State.Article other = post(st.user(2), "规则：斩别人的文章");
        State.Article own = post(ming, "规则：自己的文章");
        // Type 2 is a cut; the cutter's balance is expected to drop by exactly 5, so a balance of
        // 100 becomes 95, and the article's coin to end at 10.0.
        BigDecimal before = coin();
        assertEquals(0, fabulous(other.id, 2).getStatus());
        assertEquals(before.subtract(new BigDecimal(5)), coin());
        synchronized (st) {
            assertEquals(10.0, other.coin, 0.001);
            assertTrue(other.cuts.contains(ming.id));
        }
        // A repeated cut and a cut on one's own article are both refused and cost nothing, so the
        // balance stays at before minus 5.
        assertEquals(1, fabulous(other.id, 2).getStatus());
        assertEquals(1, fabulous(own.id, 2).getStatus());
        assertEquals(before.subtract(new BigDecimal(5)), coin());
    }

    @Test
    public void aCutWithTooFewPpIsRefused() {
        State.Article other = post(st.user(2), "规则：PP不够时斩");
        // A balance of 4 is one short of the 5 a cut costs, so the server must refuse with the
        // asserted message and not record the cut.
        setCoin(new BigDecimal(4));
        ResponesePictureEntity r = fabulous(other.id, 2);
        assertEquals(1, r.getStatus());
        assertEquals("PP不足", r.getMsg());
        synchronized (st) {
            assertFalse(other.cuts.contains(ming.id));
        }
        // Puts the balance back for later tests; this is reached only if the assertions above
        // pass.
        setCoin(new BigDecimal(100));
    }

    @Test
    public void aCutPastTwentyFourHoursNeedsTheSoulBlade() {
        State.Article old = post(st.user(2), "规则：两天前的文章");
        synchronized (st) {
            // Backdates the article well past the cut window and gives ming one shd prop.
            old.createTime = "2020-01-01 08:00:00";
            st.bags.computeIfAbsent(ming.id, k -> new LinkedHashMap<>()).put("shd", 1);
        }
        // Without the prop the late cut is refused; using shd on that article (code "0") then lets
        // the same cut through.
        assertEquals(1, fabulous(old.id, 2).getStatus());
        UsePropEntity blade = new UsePropEntity();
        blade.setPropName("shd");
        blade.setArticleId(old.id);
        assertEquals("0", api.useProp(new Gson().toJson(blade)).blockingFirst().getCode());
        assertEquals(0, fabulous(old.id, 2).getStatus());
    }

    @Test
    public void aCutDownArticleLeavesTheHotFeedUntilItsAuthorRevivesIt() {
        State.Article own = post(ming, "规则：被斩掉又复活");
        synchronized (st) {
            // A negative coin is the cut-down state the test expects the hot feed to hide; one fhk
            // prop goes into ming's bag.
            own.coin = -5;
            st.bags.computeIfAbsent(ming.id, k -> new LinkedHashMap<>()).put("fhk", 1);
        }
        assertFalse(inHot(own.id));
        UsePropEntity use = new UsePropEntity();
        use.setPropName("fhk");
        use.setArticleId(own.id);
        assertEquals("0", api.useProp(new Gson().toJson(use)).blockingFirst().getCode());
        assertTrue(inHot(own.id));
    }

    @Test
    public void withdrawalLeavesTenPpInTheArticleAndOnlyForItsAuthor() {
        State.Article own = post(ming, "规则：提取PP");
        State.Article other = post(st.user(2), "规则：别人的PP");
        BigDecimal before = coin();
        // Withdrawing 10 leaves own.coin at 10.0, so it held 20: asking 15 would leave 5, below
        // the 10 that must stay, and is refused. After the withdrawal even 1 is refused, and so is
        // any amount from another user's article.
        assertEquals(1, withdraw(own.id, "15").getStatus());
        assertEquals(0, withdraw(own.id, "10").getStatus());
        assertEquals(before.add(new BigDecimal(10)), coin());
        synchronized (st) {
            assertEquals(10.0, own.coin, 0.001);
        }
        assertEquals(1, withdraw(own.id, "1").getStatus());
        assertEquals(1, withdraw(other.id, "1").getStatus());
    }

    @Test
    public void propsAreBoughtWithPpUpToTheBalanceAndUsedOnlyWhenHeld() {
        State.Article other = post(st.user(2), "规则：道具");
        // A balance of 5 after buying one shd implies a price of 20 from 25, so the second
        // purchase is refused and leaves the balance at 5.
        setCoin(new BigDecimal(25));
        UsePropEntity use = new UsePropEntity();
        use.setPropName("shd");
        use.setArticleId(other.id);
        // Using a prop that is not in the bag answers code "-2".
        assertEquals("-2", api.useProp(new Gson().toJson(use)).blockingFirst().getCode());

        UsePropEntity buy = new UsePropEntity();
        buy.setPropName("shd");
        buy.setAmount(1);
        assertEquals(0, api.add(new Gson().toJson(buy)).blockingFirst().getStatus());
        assertEquals(new BigDecimal(5), coin());
        ResponesePictureEntity refused = api.add(new Gson().toJson(buy)).blockingFirst();
        assertEquals(1, refused.getStatus());
        assertEquals(new BigDecimal(5), coin());
        RequestingEntity all = new RequestingEntity();
        // Type 4 lists the user's props; its first entry is expected to be the single shd just
        // bought.
        all.setType(4);
        assertEquals(1, api.getAll(new Gson().toJson(all)).blockingFirst().getContent().get(0).getAmount());

        // Using the held shd succeeds and leaves its bag entry at 0 rather than removing it.
        assertEquals("0", api.useProp(new Gson().toJson(use)).blockingFirst().getCode());
        synchronized (st) {
            assertEquals(0, (int) st.bags.get(ming.id).get("shd"));
        }
        setCoin(new BigDecimal(100));
    }

    /**
     * Creates an article for u straight in the server state under the State lock, without an API
     * call, and returns it so tests know its id.
     */
    private State.Article post(State.User u, String text) {
        synchronized (st) {
            State.Article a = st.addArticle(u, text, "0", null, "1");
            // a minute ago: within the 24 hours an article can be cut, and before any query's cursor
            a.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60000));
            return a;
        }
    }

    /**
     * Sends one like, dislike or cut request as JSON and blocks until the response arrives.
     */
    private ResponesePictureEntity fabulous(int id, int type) {
        RequestingEntity e = new RequestingEntity();
        e.setId(id);
        e.setType(type);
        return api.fabulous(new Gson().toJson(e)).blockingFirst();
    }

    /**
     * The amount travels as a string, as WithdrawalVo carries it.
     */
    private ResponesePictureEntity withdraw(int id, String b) {
        WithdrawalVo vo = new WithdrawalVo();
        vo.setArtId(id);
        vo.setB(b);
        return api.articleWithdrawal(new Gson().toJson(vo)).blockingFirst();
    }

    /**
     * Pages through the hot feed from index 0 and stops at the first empty page, so an article
     * counts as present only if it appears in the first 20 pages.
     */
    private boolean inHot(int id) {
        for (int index = 0; index < 20; index++) {
            RequestingEntity e = new RequestingEntity();
            e.setIndex(index);
            HotArticlesEntity page = api.queryHotArticles(new Gson().toJson(e)).blockingFirst();
            if (page.getContent().isEmpty()) return false;
            for (HotArticlesEntity.ContentBean b : page.getContent()) if (b.getId() == id) return true;
        }
        return false;
    }

    /**
     * Balance reads and writes go through the State lock, like the other State accesses in this
     * class.
     */
    private BigDecimal coin() {
        synchronized (st) {
            return ming.coin;
        }
    }

    private void setCoin(BigDecimal c) {
        synchronized (st) {
            ming.coin = c;
        }
    }
}
