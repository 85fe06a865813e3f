/*
 * Builds and holds one DAO per entity for a single session over the database that DaoMaster
 * opened. The constructor runs three fixed stages: it clones each DAO configuration from the
 * master's map and sets up its identity scope, then builds each DAO from that configuration and
 * this session, then registers each DAO under its entity class so the base session's generic
 * entity methods can find it. The configuration fields are kept so clear() can empty every entity
 * cache at once, and the getters hand out the same DAO objects for the session's whole life.
 */
package com.ixvitro.db.compile;

import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.entity.AnonymousChatDetailEntity;
import com.ixvitro.db.entity.AnonymousUnreadListEntity;
import com.ixvitro.db.entity.ArticleEntity;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.db.entity.QuanChatDetailEntity;
import com.ixvitro.db.entity.QuanUnreadEntity;
import com.ixvitro.db.entity.QuanuUnreadEntity;
import com.ixvitro.db.entity.Spare;
import com.ixvitro.db.entity.Spare1;
import com.ixvitro.db.entity.Spare2;
import com.ixvitro.db.entity.Spare3;
import com.ixvitro.db.entity.Spare4;
import com.ixvitro.db.entity.Spare5;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.entity.WalletEntity;
import com.ixvitro.db.entity.WordChatDetailEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 持有所有实体DAO的会话，通过{@link #getAccountInformationEntityDao()}等方法获取DAO。
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configurations, one per DAO; the identity scopes are set up and cleared through
     * these, which is why clear() works on them rather than on the DAOs.
     */
    private final DaoConfig accountInformationEntityDaoConfig;
    private final DaoConfig anonymousChatDetailEntityDaoConfig;
    private final DaoConfig anonymousUnreadListEntityDaoConfig;
    private final DaoConfig articleEntityDaoConfig;
    private final DaoConfig chatDetailEntityDaoConfig;
    private final DaoConfig chatUnreadListEntityDaoConfig;
    private final DaoConfig notificationEntityDaoConfig;
    private final DaoConfig quanChatDetailEntityDaoConfig;
    private final DaoConfig quanUnreadEntityDaoConfig;
    private final DaoConfig quanuUnreadEntityDaoConfig;
    private final DaoConfig spareDaoConfig;
    private final DaoConfig spare1DaoConfig;
    private final DaoConfig spare2DaoConfig;
    private final DaoConfig spare3DaoConfig;
    private final DaoConfig spare4DaoConfig;
    private final DaoConfig spare5DaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig walletEntityDaoConfig;
    private final DaoConfig wordChatDetailEntityDaoConfig;

    /**
     * Final DAO references assigned once in the constructor; each getter below returns one of
     * them, so repeated calls give the same instance.
     */
    private final AccountInformationEntityDao accountInformationEntityDao;
    private final AnonymousChatDetailEntityDao anonymousChatDetailEntityDao;
    private final AnonymousUnreadListEntityDao anonymousUnreadListEntityDao;
    private final ArticleEntityDao articleEntityDao;
    private final ChatDetailEntityDao chatDetailEntityDao;
    private final ChatUnreadListEntityDao chatUnreadListEntityDao;
    private final NotificationEntityDao notificationEntityDao;
    private final QuanChatDetailEntityDao quanChatDetailEntityDao;
    private final QuanUnreadEntityDao quanUnreadEntityDao;
    private final QuanuUnreadEntityDao quanuUnreadEntityDao;
    private final SpareDao spareDao;
    private final Spare1Dao spare1Dao;
    private final Spare2Dao spare2Dao;
    private final Spare3Dao spare3Dao;
    private final Spare4Dao spare4Dao;
    private final Spare5Dao spare5Dao;
    private final UserEntityDao userEntityDao;
    private final WalletEntityDao walletEntityDao;
    private final WordChatDetailEntityDao wordChatDetailEntityDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every one of the nineteen DAO classes, as
     * DaoMaster's constructor registers them; a missing class makes get return null and the clone
     * call throw NullPointerException before any DAO is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The session works on a clone, not the map's own entry, and the identity scope on the
        // next line is set up on that clone; two sessions opened from one DaoMaster, say one with
        // Session scope and one with None, each set up their own.
        accountInformationEntityDaoConfig = daoConfigMap.get(AccountInformationEntityDao.class).clone();
        // The type chosen in DaoMaster.newSession decides whether this DAO caches loaded entities;
        // with Session, a second load of key 7 returns the same object as the first.
        accountInformationEntityDaoConfig.initIdentityScope(type);

        anonymousChatDetailEntityDaoConfig = daoConfigMap.get(AnonymousChatDetailEntityDao.class).clone();
        anonymousChatDetailEntityDaoConfig.initIdentityScope(type);

        anonymousUnreadListEntityDaoConfig = daoConfigMap.get(AnonymousUnreadListEntityDao.class).clone();
        anonymousUnreadListEntityDaoConfig.initIdentityScope(type);

        articleEntityDaoConfig = daoConfigMap.get(ArticleEntityDao.class).clone();
        articleEntityDaoConfig.initIdentityScope(type);

        chatDetailEntityDaoConfig = daoConfigMap.get(ChatDetailEntityDao.class).clone();
        chatDetailEntityDaoConfig.initIdentityScope(type);

        chatUnreadListEntityDaoConfig = daoConfigMap.get(ChatUnreadListEntityDao.class).clone();
        chatUnreadListEntityDaoConfig.initIdentityScope(type);

        notificationEntityDaoConfig = daoConfigMap.get(NotificationEntityDao.class).clone();
        notificationEntityDaoConfig.initIdentityScope(type);

        quanChatDetailEntityDaoConfig = daoConfigMap.get(QuanChatDetailEntityDao.class).clone();
        quanChatDetailEntityDaoConfig.initIdentityScope(type);

        quanUnreadEntityDaoConfig = daoConfigMap.get(QuanUnreadEntityDao.class).clone();
        quanUnreadEntityDaoConfig.initIdentityScope(type);

        quanuUnreadEntityDaoConfig = daoConfigMap.get(QuanuUnreadEntityDao.class).clone();
        quanuUnreadEntityDaoConfig.initIdentityScope(type);

        spareDaoConfig = daoConfigMap.get(SpareDao.class).clone();
        spareDaoConfig.initIdentityScope(type);

        spare1DaoConfig = daoConfigMap.get(Spare1Dao.class).clone();
        spare1DaoConfig.initIdentityScope(type);

        spare2DaoConfig = daoConfigMap.get(Spare2Dao.class).clone();
        spare2DaoConfig.initIdentityScope(type);

        spare3DaoConfig = daoConfigMap.get(Spare3Dao.class).clone();
        spare3DaoConfig.initIdentityScope(type);

        spare4DaoConfig = daoConfigMap.get(Spare4Dao.class).clone();
        spare4DaoConfig.initIdentityScope(type);

        spare5DaoConfig = daoConfigMap.get(Spare5Dao.class).clone();
        spare5DaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        walletEntityDaoConfig = daoConfigMap.get(WalletEntityDao.class).clone();
        walletEntityDaoConfig.initIdentityScope(type);

        wordChatDetailEntityDaoConfig = daoConfigMap.get(WordChatDetailEntityDao.class).clone();
        wordChatDetailEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration is ready, since each constructor takes its
        // configuration; passing this gives each DAO the session while the constructor is still
        // running, before the registration step below has happened.
        accountInformationEntityDao = new AccountInformationEntityDao(accountInformationEntityDaoConfig, this);
        anonymousChatDetailEntityDao = new AnonymousChatDetailEntityDao(anonymousChatDetailEntityDaoConfig, this);
        anonymousUnreadListEntityDao = new AnonymousUnreadListEntityDao(anonymousUnreadListEntityDaoConfig, this);
        articleEntityDao = new ArticleEntityDao(articleEntityDaoConfig, this);
        chatDetailEntityDao = new ChatDetailEntityDao(chatDetailEntityDaoConfig, this);
        chatUnreadListEntityDao = new ChatUnreadListEntityDao(chatUnreadListEntityDaoConfig, this);
        notificationEntityDao = new NotificationEntityDao(notificationEntityDaoConfig, this);
        quanChatDetailEntityDao = new QuanChatDetailEntityDao(quanChatDetailEntityDaoConfig, this);
        quanUnreadEntityDao = new QuanUnreadEntityDao(quanUnreadEntityDaoConfig, this);
        quanuUnreadEntityDao = new QuanuUnreadEntityDao(quanuUnreadEntityDaoConfig, this);
        spareDao = new SpareDao(spareDaoConfig, this);
        spare1Dao = new Spare1Dao(spare1DaoConfig, this);
        spare2Dao = new Spare2Dao(spare2DaoConfig, this);
        spare3Dao = new Spare3Dao(spare3DaoConfig, this);
        spare4Dao = new Spare4Dao(spare4DaoConfig, this);
        spare5Dao = new Spare5Dao(spare5DaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        walletEntityDao = new WalletEntityDao(walletEntityDaoConfig, this);
        wordChatDetailEntityDao = new WordChatDetailEntityDao(wordChatDetailEntityDaoConfig, this);
        
        // Maps each entity class to its DAO inside the base session, so calls that take only an
        // entity or its class, such as inserting a UserEntity, are routed to the matching DAO; an
        // entity class left out of this list cannot be routed that way.
        registerDao(AccountInformationEntity.class, accountInformationEntityDao);
        registerDao(AnonymousChatDetailEntity.class, anonymousChatDetailEntityDao);
        registerDao(AnonymousUnreadListEntity.class, anonymousUnreadListEntityDao);
        registerDao(ArticleEntity.class, articleEntityDao);
        registerDao(ChatDetailEntity.class, chatDetailEntityDao);
        registerDao(ChatUnreadListEntity.class, chatUnreadListEntityDao);
        registerDao(NotificationEntity.class, notificationEntityDao);
        registerDao(QuanChatDetailEntity.class, quanChatDetailEntityDao);
        registerDao(QuanUnreadEntity.class, quanUnreadEntityDao);
        registerDao(QuanuUnreadEntity.class, quanuUnreadEntityDao);
        registerDao(Spare.class, spareDao);
        registerDao(Spare1.class, spare1Dao);
        registerDao(Spare2.class, spare2Dao);
        registerDao(Spare3.class, spare3Dao);
        registerDao(Spare4.class, spare4Dao);
        registerDao(Spare5.class, spare5Dao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(WalletEntity.class, walletEntityDao);
        registerDao(WordChatDetailEntity.class, wordChatDetailEntityDao);
    }
    
    public void clear() {
        // Empties the entity cache held through each configuration, so the next load by key reads
        // from the database again, for example after rows were changed by raw SQL or by another
        // session.
        accountInformationEntityDaoConfig.clearIdentityScope();
        anonymousChatDetailEntityDaoConfig.clearIdentityScope();
        anonymousUnreadListEntityDaoConfig.clearIdentityScope();
        articleEntityDaoConfig.clearIdentityScope();
        chatDetailEntityDaoConfig.clearIdentityScope();
        chatUnreadListEntityDaoConfig.clearIdentityScope();
        notificationEntityDaoConfig.clearIdentityScope();
        quanChatDetailEntityDaoConfig.clearIdentityScope();
        quanUnreadEntityDaoConfig.clearIdentityScope();
        quanuUnreadEntityDaoConfig.clearIdentityScope();
        spareDaoConfig.clearIdentityScope();
        spare1DaoConfig.clearIdentityScope();
        spare2DaoConfig.clearIdentityScope();
        spare3DaoConfig.clearIdentityScope();
        spare4DaoConfig.clearIdentityScope();
        spare5DaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        walletEntityDaoConfig.clearIdentityScope();
        wordChatDetailEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, returns the final field set in the constructor; no lookup or
     * allocation happens per call.
     */
    public AccountInformationEntityDao getAccountInformationEntityDao() {
        return accountInformationEntityDao;
    }

    public AnonymousChatDetailEntityDao getAnonymousChatDetailEntityDao() {
        return anonymousChatDetailEntityDao;
    }

    public AnonymousUnreadListEntityDao getAnonymousUnreadListEntityDao() {
        return anonymousUnreadListEntityDao;
    }

    public ArticleEntityDao getArticleEntityDao() {
        return articleEntityDao;
    }

    public ChatDetailEntityDao getChatDetailEntityDao() {
        return chatDetailEntityDao;
    }

    public ChatUnreadListEntityDao getChatUnreadListEntityDao() {
        return chatUnreadListEntityDao;
    }

    public NotificationEntityDao getNotificationEntityDao() {
        return notificationEntityDao;
    }

    public QuanChatDetailEntityDao getQuanChatDetailEntityDao() {
        return quanChatDetailEntityDao;
    }

    public QuanUnreadEntityDao getQuanUnreadEntityDao() {
        return quanUnreadEntityDao;
    }

    public QuanuUnreadEntityDao getQuanuUnreadEntityDao() {
        return quanuUnreadEntityDao;
    }

    /**
     * Spare through Spare5 each have their own DAO, configuration, getter and createTable and
     * dropTable call in DaoMaster.
     */
    public SpareDao getSpareDao() {
        return spareDao;
    }

    public Spare1Dao getSpare1Dao() {
        return spare1Dao;
    }

    public Spare2Dao getSpare2Dao() {
        return spare2Dao;
    }

    public Spare3Dao getSpare3Dao() {
        return spare3Dao;
    }

    public Spare4Dao getSpare4Dao() {
        return spare4Dao;
    }

    public Spare5Dao getSpare5Dao() {
        return spare5Dao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public WalletEntityDao getWalletEntityDao() {
        return walletEntityDao;
    }

    /**
     * A new entity added to the schema needs a field, a configuration, a construction line, a
     * registration line, a clear() line and a getter here, alongside its three lines in DaoMaster.
     */
    public WordChatDetailEntityDao getWordChatDetailEntityDao() {
        return wordChatDetailEntityDao;
    }

}
