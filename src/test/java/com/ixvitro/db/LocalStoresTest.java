/*
 * Checks three local stores against a database created under Robolectric: ChatHelper paging and
 * the unread list, key pairs kept per uid by AccountInformationEntityHandle, and lookups by type
 * in PropPackageHandle. Each test writes through the store's own insert and reads back through its
 * queries, so a test checks both sides of its store. ME is the signed-in account; FRIEND is the
 * other party of each chat.
 */
package com.ixvitro.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixvitro.base.data.UserData;
import com.ixvitro.db.compile.DaoMaster;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.db.entity.Spare;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.db.handle.PropPackageHandle;
import com.ixvitro.utils.walletutils.RSAObject;
import com.ixvitro.utils.walletutils.RSAUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's local stores on its greenDAO database: the chat store, the account keys, the prop catalogue. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    private static final long ME = 7;
    private static final long FRIEND = 20;

    @Test
    public void chatMessagesAreReadBackPerPageTypeWithTheUnreadList() {
        // The uid is set before any insert or query. The message stored under account 8 below must
        // not appear in any page.
        UserData.getInstance().setUid((int) ME);
        ChatHelper chat = ChatHelper.getIntance();
        long t0 = 1700000000000L;
        List<ChatDetailEntity> details = new ArrayList<>();
        // 25 messages one second apart, from m0 (oldest) to m24 (newest). Even indexes are sent by
        // ME, odd ones by FRIEND.
        for (int i = 0; i < 25; i++) {
            boolean mine = i % 2 == 0;
            details.add(new ChatDetailEntity(ME, mine ? ME : FRIEND, FRIEND, null, new Date(t0 + i * 1000L),
                    "m" + i, mine, mine, false, 0, 0, 0));
        }
        // Same time as m0, but its last argument is 3, the page type the anonymous query asks for.
        // It must stay out of the type-0 pages.
        details.add(new ChatDetailEntity(ME, FRIEND, FRIEND, null, new Date(t0), "anonymous", false, false, false, 0, 0, 3));
        // a message of another account on the same device
        details.add(new ChatDetailEntity(8L, FRIEND, FRIEND, null, new Date(t0 + 99000L), "other", false, false, false, 0, 0, 0));
        ChatUnreadListEntity unread = new ChatUnreadListEntity();
        unread.setDifferenceUid(ME);
        unread.setPageType(0);
        unread.setUid(FRIEND);
        unread.setLastMessage("m23");
        unread.setUnreadNumber(12);
        unread.setUpdataTime(new Date(t0 + 23000L));
        // A single insert writes the unread row, both users and all details.
        chat.insert(Collections.singletonList(unread), Arrays.asList(user(ME, "我"), user(FRIEND, "朋友")), details);

        List<ChatDetailEntity> page0 = chat.queryAll(FRIEND, 0, 0);
        // Page 0 is newest first. m24 at index 0 and m5 at index 19 pin CHAT_LIMIT at 20 (24 - 19
        // = 5).
        assertEquals(ChatHelper.CHAT_LIMIT, page0.size());
        assertEquals("m24", page0.get(0).getContent());
        assertEquals("m5", page0.get(19).getContent());
        // Page 1 holds the 5 remaining messages, m4 down to m0, so m0 is at index 4.
        List<ChatDetailEntity> page1 = chat.queryAll(FRIEND, 0, 1);
        assertEquals(5, page1.size());
        assertEquals("m0", page1.get(4).getContent());
        // Type 3 returns only the anonymous message, so the page type splits a conversation with
        // the same friend.
        List<ChatDetailEntity> anonymous = chat.queryAll(FRIEND, 3, 0);
        assertEquals(1, anonymous.size());
        assertEquals("anonymous", anonymous.get(0).getContent());

        List<ChatUnreadListEntity> list = chat.queryUnreadList(0);
        assertEquals(1, list.size());
        assertEquals(Long.valueOf(FRIEND), list.get(0).getUid());
        assertEquals("m23", list.get(0).getLastMessage());
        // The unread list is filtered by page type as well: the one row was stored with type 0.
        assertTrue(chat.queryUnreadList(3).isEmpty());
        // setUnreadZero returns the count it cleared, 12, and getUnreadNumber then reads 0.
        assertEquals(12, chat.setUnreadZero(FRIEND));
        assertEquals(0, chat.getUnreadNumber(FRIEND));
    }

    @Test
    public void keyPairsAreKeptPerUidInTheDatabaseFile() throws Exception {
        AccountInformationEntityHandle keys = AccountInformationEntityHandle.getImpl();
        // For a uid with no record, where returns an entity whose private key is null, not null
        // itself; the call chain depends on that.
        assertNull(keys.where("31").getPrk());
        RSAObject a = RSAUtils.genRSAObject();
        RSAObject b = RSAUtils.genRSAObject();
        keys.insert(account("31", "sbm-a", a));
        keys.insert(account("32", "sbm-b", b));

        AccountInformationEntity stored = keys.where("31");
        // Each uid reads back its own pair, so the two inserts do not overwrite each other.
        assertEquals(a.getPrivateKey(), stored.getPrk());
        assertEquals(a.getPublicKey(), stored.getPuk());
        assertEquals("sbm-a", stored.getSbm());
        assertEquals(b.getPrivateKey(), keys.where("32").getPrk());
        // what login2 and the signed headers rest on: the stored private key signs, the stored public key checks
        String content = "31" + "2024-05-01 12:00:00" + "sbm-a";
        String sign = RSAUtils.sign(content, stored.getPrk());
        assertTrue(RSAUtils.verify(content.getBytes(StandardCharsets.UTF_8), stored.getPuk(), sign));

        // kept in the database file: a second connection to it reads them
        GreenDevHelper helper = new GreenDevHelper(RuntimeEnvironment.getApplication(), null);
        SQLiteDatabase db = helper.getReadableDatabase();
        assertEquals(2, new DaoMaster(db).newSession().getAccountInformationEntityDao().loadAll().size());
        helper.close();
    }

    @Test
    public void propCatalogueIsFoundByType() {
        PropPackageHandle props = PropPackageHandle.getImpl();
        props.insert(prop("小刀", 1));
        props.insert(prop("鲜花", 2));
        props.insert(prop("金币", 2));
        props.insert(prop("置顶卡", 3));
        props.insert(prop("隐身卡", 5));

        // Only the two type-2 props match, in the order they were inserted.
        assertEquals(Arrays.asList("鲜花", "金币"), names(props.where("2")));
        // Each type appears once even though type 2 has two props, and no type is listed that was
        // never inserted.
        assertEquals(Arrays.asList("1", "2", "3", "5"), props.wherePropType());
        // Of these props, whereOldT picks out the ones of type 3 and type 5.
        assertEquals(Arrays.asList("置顶卡", "隐身卡"), names(props.whereOldT()));
        // After deleteAll no type matches any longer.
        props.deleteAll();
        assertTrue(props.where("2").isEmpty());
    }

    private static UserEntity user(long id, String nickName) {
        // Only the id and nickname are set; the other fields stay null.
        return new UserEntity(id, null, nickName, null, null, null, null, null, null);
    }

    private static AccountInformationEntity account(String uid, String sbm, RSAObject keys) {
        AccountInformationEntity e = new AccountInformationEntity();
        e.setUId(uid);
        e.setSbm(sbm);
        e.setPuk(keys.getPublicKey());
        e.setPrk(keys.getPrivateKey());
        return e;
    }

    /** A prop as the main screen caches it: price, effect, name, type in Spare1..4. */
    private static Spare prop(String name, int type) {
        Spare s = new Spare();
        s.setSpare1("10");
        s.setSpare2("1");
        s.setSpare3(name);
        s.setSpare4(String.valueOf(type));
        return s;
    }

    private static List<String> names(List<Spare> spares) {
        List<String> out = new ArrayList<>();
        // Spare3 holds the prop name, as prop() stores it.
        for (Spare s : spares) out.add(s.getSpare3());
        return out;
    }
}
