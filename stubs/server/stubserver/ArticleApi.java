/*
 * Part of the server stand-in (see StubServer): the article feeds (hot, gossip, newest, following, mine, collected,
 * cut, another user's, circles, search), an article's detail and comments, likes, dislikes, cuts and rewards,
 * collections (follows are UserApi's), the author's house, withdrawing PP from an article, the comment barrage and its background.
 * Articles are written for each viewer (isGood, isBack, follow, the likers, the first comments) by view().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ArticleApi {
    static final int PAGE = 10;
    /** What a cut costs the cutter, what it takes from the article, and what the article keeps on withdrawal. */
    static final int CUT_COST = 5;
    static final int CUT_TAKES = 10;
    static final int REWARD = 5;
    static final int KEEP = 10;
    static final int HOUSE_PAY = 2;
    /** A cut is allowed for this long after the article was posted (the soul blade starts it again). */
    static final long CUT_WINDOW_MS = 24L * 3600 * 1000;

    private static final Gson GSON = new Gson();

    private ArticleApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // index-paged feeds
        s.on("visitor/queryHotArticles", req -> {
            State.User v = viewer(st, req);
            List<State.Article> list = visible(st, v, true);
            list.sort(Comparator.comparingInt(ArticleApi::heat).reversed());
            return feed(st, v, page(list, (int) req.paramLong("index", 0)));
        });
        s.on("visitor/queryNewArticles", req -> {
            State.User v = viewer(st, req);
            return feed(st, v, page(visible(st, v, false), (int) req.paramLong("index", 0)));
        });
        s.on("article/collectlist", req -> {
            State.User v = Auth.signedUser(st, req);
            List<State.Article> list = new ArrayList<>();
            List<Integer> ids = st.collections.getOrDefault(v.id, new ArrayList<>());
            for (int i = ids.size() - 1; i >= 0; i--) {
                State.Article a = st.article(ids.get(i));
                if (a != null) list.add(a);
            }
            return feed(st, v, page(list, (int) req.paramLong("index", 0)));
        });

        // time-cursor feeds: the next 10 posted before queryTime, newest first
        s.on("visitor/queryLyfyArticles", req -> {
            State.User v = viewer(st, req);
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : visible(st, v, false)) if ("1".equals(a.tattle)) list.add(a);
            return feed(st, v, before(list, req.param("queryTime")));
        });
        s.on("article/queryFollowArticles", req -> {
            State.User v = Auth.signedUser(st, req);
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : visible(st, v, false)) if (st.follows(v.id, a.authorId)) list.add(a);
            return feed(st, v, before(list, req.param("queryTime")));
        });
        // the picture pager: picture articles (type 1) posted before createTime, newest first
        s.on("visitor/queryByContentType", req -> {
            State.User v = viewer(st, req);
            String type = String.valueOf(req.paramLong("type", 1));
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : visible(st, v, false)) if (type.equals(a.contentType)) list.add(a);
            return feed(st, v, before(list, req.param("createTime")));
        });
        s.on("article/queryMyArticles", req -> {
            State.User v = Auth.signedUser(st, req);
            return feed(st, v, before(byAuthor(st, v.id), req.param("queryTime")));
        });
        s.on("user/queryArticleById", req -> {
            State.User v = viewer(st, req);
            int uid = (int) req.paramLong("id", 0);
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : byAuthor(st, uid)) if (mayRead(st, v, a)) list.add(a);
            return feed(st, v, before(list, req.param("queryTime")));
        });
        s.on("article/queryMyKillArticles", req -> {
            State.User v = Auth.signedUser(st, req);
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : newest(st)) if (a.cuts.contains(v.id)) list.add(a);
            return feed(st, v, before(list, req.param("queryTime")));
        });
        s.on("article/queryQQNActicles", req -> {
            State.User v = Auth.signedUser(st, req);
            int qqId = (int) req.paramLong("qqId", 0);
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : newest(st)) if (circleIds(a).contains(qqId) && mayRead(st, v, a)) list.add(a);
            List<State.Article> out = before(list, req.param("queryTime"));
            out.sort(Comparator.comparing((State.Article a) -> "1".equals(a.up) ? 0 : 1));
            return feed(st, v, out);
        });
        s.on("article/queryAllQQNActicles", req -> {
            State.User v = Auth.signedUser(st, req);
            List<State.Article> list = new ArrayList<>();
            for (State.Article a : newest(st)) {
                for (int id : circleIds(a)) {
                    State.Circle c = st.circles.get(id);
                    if (c != null && c.members.contains(v.id) && mayRead(st, v, a)) {
                        list.add(a);
                        break;
                    }
                }
            }
            return feed(st, v, before(list, req.param("queryTime")));
        });

        // search: users by name or PP number, circles by name, articles by text (QueryVo: us, cs, ais)
        s.on("visitor/findLyfyArticles", req -> {
            State.User v = viewer(st, req);
            String q = req.param("content") == null ? "" : req.param("content").trim();
            if (q.isEmpty()) return Envelope.fail("请输入搜索内容");
            List<State.Article> hits = new ArrayList<>();
            for (State.Article a : visible(st, v, false)) if (a.content != null && a.content.contains(q)) hits.add(a);
            List<State.User> us = new ArrayList<>();
            for (State.User u : st.users.values()) if (u.nickName.contains(q) || u.ppNo.equals(q)) us.add(u);
            List<State.Circle> cs = new ArrayList<>();
            for (State.Circle c : st.circles.values()) if (c.communityName != null && c.communityName.contains(q)) cs.add(c);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("us", us);
            vo.put("cs", cs);
            vo.put("ais", views(st, v, page(hits, (int) req.paramLong("index", 0))));
            return Envelope.ok(vo);
        });

        // one article (UserArticle: counters, the viewer's like, the Art and its author)
        s.on("article/queryArticleById", req -> {
            State.User v = viewer(st, req);
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            if (a == null || !mayRead(st, v, a)) return Envelope.fail("文章不存在");
            State.User author = st.user(a.authorId);
            Map<String, Object> art = new LinkedHashMap<>();
            art.put("id", a.id);
            art.put("uId", a.authorId);
            art.put("content", a.content);
            art.put("contentType", a.contentType);
            art.put("createTime", a.createTime);
            art.put("tattle", a.tattle);
            art.put("qqId", a.qqId);
            art.put("fileUrl", a.fileUrl);
            art.put("fileImgUrl", a.fileImgUrl);
            art.put("userUrl", a.userUrl);
            art.put("userUrlName", a.userUrlName);
            Map<String, Object> ua = new LinkedHashMap<>();
            ua.put("id", a.id);
            ua.put("uId", a.authorId);
            ua.put("articleId", a.id);
            ua.put("doGood", a.goods.size());
            ua.put("doBack", a.backs.size());
            ua.put("doCut", a.cuts.size());
            ua.put("doSay", a.doSay);
            ua.put("isGood", v != null && a.goods.contains(v.id) ? 1 : 0);
            ua.put("isBack", v != null && a.backs.contains(v.id) ? 1 : 0);
            ua.put("forwardNum", a.forwardNum);
            ua.put("reward", a.reward);
            ua.put("coin", a.coin);
            ua.put("art", art);
            ua.put("user", author);
            return Envelope.ok(ua);
        });

        // like (0), dislike (1), cut (2: costs the cutter 5 PP, takes 10 from the article) or reward (3: 5 PP)
        // an article; with artId and cengId: like (0) or dislike (1) comment cengId
        s.on("releaseController/fabulous", req -> {
            State.User v = Auth.signedUser(st, req);
            int type = (int) req.paramLong("type", 0);
            if (req.paramLong("cengId", 0) > 0) return commentGood(st, v, req);
            State.Article a = st.article((int) req.paramLong("id", 0));
            if (a == null) return result(1, "文章不存在");
            switch (type) {
                case 0:
                case 1:
                    if (a.goods.contains(v.id)) return result(1, "已对它点赞过了~");
                    if (a.backs.contains(v.id)) return result(1, "已对它踩过了~");
                    if (type == 0) {
                        a.goods.add(v.id);
                        a.doGood = a.goods.size();
                        st.notice(a.authorId, 1, v, a, "");
                        st.taskStep(v.id, "goodLimit", 1);
                    } else {
                        a.backs.add(v.id);
                        a.doBack = a.backs.size();
                    }
                    return result(0, type == 0 ? "点赞成功" : "踩成功");
                case 2:
                    if (a.authorId == v.id) return result(1, "不能斩自己的文章");
                    if (a.cuts.contains(v.id)) return result(1, "你已经斩过它了");
                    if (!cutOpen(a)) return result(1, "文章发布已超过24小时，使用索魂刀后可斩");
                    if (!pay(v, CUT_COST)) return result(1, "PP不足");
                    a.cuts.add(v.id);
                    a.doCut = a.cuts.size();
                    a.coin -= CUT_TAKES;
                    return result(0, "斩成功");
                case 3:
                    if (!pay(v, REWARD)) return result(1, "PP不足");
                    reward(st, a, REWARD);
                    return result(0, "打赏成功");
                default:
                    return result(1, "未知操作");
            }
        });

        // reward an article with b PP
        s.on("releaseController/reward", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("id", 0));
            if (a == null) return result(1, "文章不存在");
            BigDecimal b = amount(req.param("b"));
            if (b == null || b.signum() <= 0) return result(1, "请输入打赏数量");
            if (v.coin.compareTo(b) < 0) return result(1, "PP不足");
            v.coin = v.coin.subtract(b);
            reward(st, a, b.doubleValue());
            return result(0, "打赏成功");
        });

        // the author takes b PP out of the article, which keeps at least 10
        s.on("releaseController/articleWithdrawal", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("artId", 0));
            if (a == null) return result(1, "文章不存在");
            if (a.authorId != v.id) return result(1, "只能提取自己文章的PP");
            BigDecimal b = amount(req.param("b"));
            if (b == null || b.signum() <= 0) return result(1, "请输入提取数量");
            if (a.coin - b.doubleValue() < KEEP) return result(1, "文章至少保留" + KEEP + "PP");
            a.coin -= b.doubleValue();
            v.coin = v.coin.add(b);
            return result(0, "提取成功");
        });

        // a visit to the author's house from an article pays the visitor 2 PP, once per article
        s.on("releaseController/clickHouse", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("artId", 0));
            if (a == null) return result(1, "文章不存在");
            if (a.authorId == v.id || a.houseVisitors.contains(v.id)) return result(1, "已领取过");
            a.houseVisitors.add(v.id);
            v.coin = v.coin.add(new BigDecimal(HOUSE_PAY));
            return result(0, "+2PP");
        });

        // pin (type 0) or unpin (type 1) an article in a circle; the circle's owner or a manager does it
        s.on("article/zdQQNActicles", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            State.Circle c = st.circles.get((int) req.paramLong("qqId", 0));
            if (a == null || c == null || !circleIds(a).contains(c.qqId)) return Envelope.fail("文章不在此圈圈");
            String role = c.roles.get(v.id);
            if (!QuanApi.OWNER.equals(role) && !QuanApi.MANAGER.equals(role)) return Envelope.fail("只有圈主和管理员可以置顶");
            boolean pin = req.paramLong("type", 0) == 0;
            a.up = pin ? "1" : "0";
            return plane(pin ? "置顶成功" : "已取消置顶");
        });

        // whether the viewer is a member of circle qqId (ArticlesQueryQqJoin: content true / false)
        s.on("qq/queryQqJoin", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Circle c = st.circles.get((int) req.paramLong("qqId", 0));
            if (c == null) return Envelope.fail("圈圈不存在");
            return Envelope.ok(c.members.contains(v.id));
        });

        // users to follow: those the viewer doesn't follow yet, most articles first (SuggestedFollowerEntity)
        s.on("user/tjfollowed", req -> {
            State.User v = Auth.signedUser(st, req);
            List<State.User> list = new ArrayList<>();
            for (State.User u : st.users.values()) if (u.id != v.id && !st.follows(v.id, u.id)) list.add(u);
            list.sort(Comparator.comparingInt((State.User u) -> -byAuthor(st, u.id).size()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.User u : list.subList(0, Math.min(10, list.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("nickName", u.nickName);
                m.put("headImg", u.headImg);
                m.put("isFollowewr", 0);
                out.add(m);
            }
            return Envelope.ok(out);
        });

        // who liked an article (UdsBean), newest first
        s.on("article/goodsUser", req -> {
            State.Article a = st.article((int) req.paramLong("id", 0));
            if (a == null) return Envelope.fail("文章不存在");
            return Envelope.ok(likers(st, a, Integer.MAX_VALUE));
        });

        // the comments of an article, a page of 10 (CommentDataList: commentVo = [{ac, cac}])
        s.on("releaseController/queryComment", req -> {
            State.User v = viewer(st, req);
            State.Article a = st.article((int) req.paramLong("artId", 0));
            if (a == null) return Envelope.fail("文章不存在");
            List<Object> all = commentVos(st, v, a, Integer.MAX_VALUE);
            int from = Math.min(all.size(), (int) req.paramLong("index", 0) * PAGE);
            Map<String, Object> m = Envelope.ok(null);
            m.remove("content");
            m.put("commentVo", all.subList(from, Math.min(all.size(), from + PAGE)));
            return m;
        });

        // a comment's replies, oldest first, a page of 10 (CommentListEntity: acs)
        s.on("releaseController/queryCommentByCid", req -> {
            State.User v = viewer(st, req);
            State.Comment top = comment(st, (int) req.paramLong("cid", 0));
            if (top == null) return Envelope.fail("评论不存在");
            List<Object> acs = new ArrayList<>();
            for (State.Comment c : st.comments) if (c.cId == top.id) acs.add(commentView(st, v, c));
            int from = Math.min(acs.size(), (int) req.paramLong("index", 0) * PAGE);
            Map<String, Object> m = Envelope.ok(null);
            m.remove("content");
            m.put("acs", acs.subList(from, Math.min(acs.size(), from + PAGE)));
            return m;
        });

        // a text comment on an article (ArticleComment: articleId, content, authorId)
        s.on("releaseController/articleComment", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            if (a == null) return result(1, "文章不存在");
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return result(1, "评论内容不能为空");
            commented(st, v, a, st.addComment(v, a, 0, 0, "0", content, null));
            return result(0, "评论成功");
        });

        // a reply to comment cId, to user replyedId (ArticleComment)
        s.on("releaseController/comment", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Comment top = comment(st, (int) req.paramLong("cId", 0));
            if (top == null) return result(1, "评论不存在");
            State.Article a = st.article(top.articleId);
            if (a == null) return result(1, "文章不存在");
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return result(1, "回复内容不能为空");
            int replyed = (int) req.paramLong("replyedId", top.userId);
            commented(st, v, a, st.addComment(v, a, top.cId == 0 ? top.id : top.cId, replyed, "0", content, null));
            return result(0, "回复成功");
        });

        // a comment with a voice note (timeLong) or pictures: multipart content, articleId, cType, authorId, files
        s.on("releaseController/articleComment2", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            if (a == null) return result(1, "文章不存在");
            return fileComment(st, v, a, 0, 0, req.param("content"), req);
        });

        // a reply with a voice note or pictures: multipart type, ac (the ArticleComment as JSON), timeLong, files
        s.on("releaseController/comment2", req -> {
            State.User v = Auth.signedUser(st, req);
            JsonObject ac = new com.google.gson.JsonParser().parse(String.valueOf(req.param("ac"))).getAsJsonObject();
            int cid = ac.has("cId") ? ac.get("cId").getAsInt() : 0;
            State.Comment top = comment(st, cid);
            if (top == null) return result(1, "评论不存在");
            State.Article a = st.article(top.articleId);
            if (a == null) return result(1, "文章不存在");
            int replyed = ac.has("replyedId") ? ac.get("replyedId").getAsInt() : top.userId;
            String content = ac.has("content") ? ac.get("content").getAsString() : "";
            return fileComment(st, v, a, top.cId == 0 ? top.id : top.cId, replyed, content, req);
        });

        // like (type 0) a comment: artId, cengId (the comment), cengUId (its author)
        s.on("releaseController/commentGood", req -> commentGood(st, Auth.signedUser(st, req), req));

        // collect / uncollect an article
        s.on("article/collect", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article(articleId(req));
            if (a == null) return plane(1, "文章不存在");
            List<Integer> l = st.collections.computeIfAbsent(v.id, k -> new ArrayList<>());
            if (l.contains(a.id)) return plane(1, "已收藏过了");
            l.add(a.id);
            return plane("收藏成功");
        });
        s.on("article/canclecollect", req -> {
            State.User v = Auth.signedUser(st, req);
            int id = articleId(req);
            List<Integer> l = st.collections.computeIfAbsent(v.id, k -> new ArrayList<>());
            if (!l.remove(Integer.valueOf(id))) return Envelope.fail("未收藏此文章");
            return Envelope.make("0", "已取消收藏", null);
        });

        // forwards article id to the circles art.qqId (-1: the gossip feed) as a new article by the viewer
        s.on("releaseController/forward", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article origin = st.article((int) req.paramLong("id", 0));
            if (origin == null) return result(1, "文章不存在");
            JsonObject art = req.json().has("art") && req.json().get("art").isJsonObject()
                    ? req.json().getAsJsonObject("art") : new JsonObject();
            String content = art.has("content") ? art.get("content").getAsString() : "";
            if (content.trim().isEmpty()) return result(1, "内容不能为空");
            List<String> circles = new ArrayList<>();
            boolean gossip = false;
            String qq = art.has("qqId") ? art.get("qqId").getAsString() : "";
            for (String id : qq.split(",")) {
                if ("-1".equals(id.trim())) gossip = true;
                else if (!id.trim().isEmpty()) circles.add(id.trim());
            }
            if (!gossip && circles.isEmpty()) return result(1, "请选择将文章转发到哪");
            State.Article a = st.addArticle(v, content, origin.contentType, origin.fileUrl, gossip ? "1" : "0");
            a.fileImgUrl = origin.fileImgUrl;
            a.qqId = circles.isEmpty() ? "-1" : String.join(",", circles);
            origin.forwardNum++;
            return result(0, "转发成功");
        });

        // the author deletes an article
        s.on("releaseController/delArticle", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("artId", 0));
            if (a == null) return result(1, "文章不存在");
            if (a.authorId != v.id) return result(1, "只能删除自己的文章");
            a.deleted = true;
            return result(0, "删除成功");
        });

        // the circle's owner or a manager removes an article from circle qqId
        s.on("releaseController/moArticle", req -> {
            State.User v = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            State.Circle c = st.circles.get((int) req.paramLong("qqId", 0));
            if (a == null || c == null || !circleIds(a).contains(c.qqId)) return result(1, "文章不在此圈圈");
            String role = c.roles.get(v.id);
            if (!QuanApi.OWNER.equals(role) && !QuanApi.MANAGER.equals(role) && a.authorId != v.id) return result(1, "没有权限移除");
            List<String> left = new ArrayList<>();
            for (int id : circleIds(a)) if (id != c.qqId) left.add(String.valueOf(id));
            a.qqId = left.isEmpty() ? "-1" : String.join(",", left);
            return result(0, "已移出圈圈");
        });

        // the comment barrage: the newest text comments with their articles
        s.on("html/barrageArticleComment", req -> {
            List<Object> items = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0 && items.size() < 30; i--) {
                State.Comment c = st.comments.get(i);
                State.Article a = st.article(c.articleId);
                if (a == null || c.cId != 0 || !"0".equals(c.cType) || "1".equals(a.isPublic)) continue;
                State.User u = st.user(c.userId);
                Map<String, Object> art = State.brief(a);
                Map<String, Object> ac = new LinkedHashMap<>();
                ac.put("articleId", a.id);
                ac.put("authorId", a.authorId);
                ac.put("mainId", c.userId);
                ac.put("cId", c.id);
                ac.put("cType", c.cType);
                ac.put("content", c.content);
                ac.put("userName", u.nickName);
                ac.put("userImg", u.headImg);
                ac.put("fileImg", c.fileImg);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("article", art);
                item.put("articleComment", ac);
                items.add(item);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("userArticlecomment", items);
            return Envelope.ok(c);
        });

        // the barrage's background picture number
        s.on("html/getBack", req -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("bvalue", st.barrageBack);
            return Envelope.ok(c);
        });
    }

    // ---- shared with the other endpoint groups ----

    /** The signed-in user of a request, or null for a visitor (a visitor feed needs no login). */
    static State.User viewer(State st, StubServer.Request req) {
        try {
            return req.headers.get("sign") == null ? null : Auth.signedUser(st, req);
        } catch (StubServer.Refused e) {
            return null;
        }
    }

    /** Whether v may read a: a private article only by its author. */
    static boolean mayRead(State st, State.User v, State.Article a) {
        return !"1".equals(a.isPublic) || (v != null && v.id == a.authorId);
    }

    /** Articles newest first, not deleted. */
    static List<State.Article> newest(State st) {
        List<State.Article> list = new ArrayList<>();
        for (int i = st.articles.size() - 1; i >= 0; i--) if (!st.articles.get(i).deleted) list.add(st.articles.get(i));
        return list;
    }

    /** The public feeds' articles, newest first: readable, not cut down, not by someone v blacklisted; gossip only when asked. */
    static List<State.Article> visible(State st, State.User v, boolean gossipOnly) {
        List<Integer> black = v == null ? new ArrayList<>() : st.blacklists.getOrDefault(v.id, new ArrayList<>());
        List<State.Article> list = new ArrayList<>();
        for (State.Article a : newest(st)) {
            if ("1".equals(a.isPublic) || a.coin < 0 || black.contains(a.authorId)) continue;
            if (gossipOnly && !"1".equals(a.tattle)) continue;
            list.add(a);
        }
        return list;
    }

    static List<State.Article> byAuthor(State st, int uid) {
        List<State.Article> list = new ArrayList<>();
        for (State.Article a : newest(st)) if (a.authorId == uid) list.add(a);
        return list;
    }

    /** The circles an article was posted to. */
    static List<Integer> circleIds(State.Article a) {
        List<Integer> ids = new ArrayList<>();
        if (a.qqId == null) return ids;
        for (String s : a.qqId.split(",")) {
            try {
                int id = Integer.parseInt(s.trim());
                if (id > 0) ids.add(id);
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    /** An article as the app's HotArticlesEntity.ContentBean, for viewer v (null: a visitor). */
    static JsonObject view(State st, State.User v, State.Article a) {
        JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
        State.User author = st.user(a.authorId);
        if (author != null) {
            o.addProperty("nickName", author.nickName);
            o.addProperty("headImg", author.headImg);
            o.add("user", GSON.toJsonTree(author));
        }
        o.addProperty("doGood", a.goods.size());
        o.addProperty("doBack", a.backs.size());
        o.addProperty("doCut", a.cuts.size());
        o.addProperty("goodsSize", String.valueOf(a.goods.size()));
        o.addProperty("isGood", v != null && a.goods.contains(v.id) ? 1 : 0);
        o.addProperty("isBack", v != null && a.backs.contains(v.id) ? 1 : 0);
        o.addProperty("follow", v != null && st.follows(v.id, a.authorId) ? 1 : 0);
        o.addProperty("coin", String.valueOf(a.coin));
        List<Integer> circles = circleIds(a);
        if (!circles.isEmpty() && st.circles.get(circles.get(0)) != null) {
            State.Circle c = st.circles.get(circles.get(0));
            o.addProperty("qqName", c.communityName);
            o.addProperty("qqHeadImg", c.communityImg);
        }
        o.add("uds", GSON.toJsonTree(likers(st, a, 3)));
        o.add("aextend", GSON.toJsonTree(commentVos(st, v, a, 2)));
        return o;
    }

    static List<JsonObject> views(State st, State.User v, List<State.Article> list) {
        List<JsonObject> out = new ArrayList<>();
        for (State.Article a : list) out.add(view(st, v, a));
        return out;
    }

    // ---- helpers ----

    private static Map<String, Object> feed(State st, State.User v, List<State.Article> list) {
        return Envelope.ok(views(st, v, list));
    }

    /** The article a request names: articleId, else id. */
    private static int articleId(StubServer.Request req) {
        long id = req.paramLong("articleId", 0);
        return (int) (id > 0 ? id : req.paramLong("id", 0));
    }

    private static int heat(State.Article a) {
        return 2 * a.goods.size() + a.doSay + a.forwardNum - a.backs.size();
    }

    private static List<State.Article> page(List<State.Article> list, int index) {
        int from = Math.min(list.size(), Math.max(0, index) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    /**
     * The first 10 of list (newest first) posted before queryTime (all of them when it is empty). The app sends whole
     * seconds: a reload sends its current second, which takes what was posted in that second too; a load-more sends
     * the last row's createTime, which takes only what is older (a queryTime a second or more old is such a cursor).
     */
    private static List<State.Article> before(List<State.Article> list, String queryTime) {
        boolean reload = queryTime != null && queryTime.compareTo(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000))) >= 0;
        List<State.Article> out = new ArrayList<>();
        for (State.Article a : list) {
            if (out.size() == PAGE) break;
            if (queryTime == null || queryTime.isEmpty() || a.createTime.compareTo(queryTime) < 0
                    || reload && a.createTime.equals(queryTime)) out.add(a);
        }
        return out;
    }

    private static List<Map<String, Object>> likers(State st, State.Article a, int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = a.goods.size() - 1; i >= 0 && out.size() < max; i--) {
            State.User u = st.user(a.goods.get(i));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodUserId", u.id);
            m.put("goodUserName", u.nickName);
            m.put("goodUserImg", u.headImg);
            m.put("goodUserContent", u.content);
            out.add(m);
        }
        return out;
    }

    private static State.Comment comment(State st, int id) {
        for (State.Comment c : st.comments) if (c.id == id) return c;
        return null;
    }

    /** An article's comments, oldest first, each with its replies: [{ac, cac}], at most max. */
    private static List<Object> commentVos(State st, State.User v, State.Article a, int max) {
        List<Object> out = new ArrayList<>();
        for (State.Comment c : st.comments) {
            if (out.size() >= max) break;
            if (c.articleId != a.id || c.cId != 0) continue;
            List<Object> cac = new ArrayList<>();
            for (State.Comment r : st.comments) if (r.cId == c.id) cac.add(commentView(st, v, r));
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("ac", commentView(st, v, c));
            vo.put("cac", cac);
            out.add(vo);
        }
        return out;
    }

    /** A comment as the app's AcBean / CacBean / AcsBean. */
    private static Map<String, Object> commentView(State st, State.User v, State.Comment c) {
        State.User u = st.user(c.userId);
        State.Article a = null;
        for (State.Article x : st.articles) if (x.id == c.articleId) a = x;
        int replies = 0;
        for (State.Comment r : st.comments) if (r.cId == c.id) replies++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("articleId", c.articleId);
        m.put("userId", c.userId);
        m.put("aId", a == null ? 0 : a.authorId);
        m.put("content", c.content);
        m.put("createTime", c.createTime);
        m.put("cType", c.cType);
        m.put("replyedId", c.replyedId);
        m.put("cId", c.cId);
        m.put("doGood", c.goods.size());
        m.put("doSay", replies);
        m.put("isGood", v != null && c.goods.contains(v.id) ? 1 : 0);
        m.put("userName", u.nickName);
        m.put("userImg", u.headImg);
        m.put("lv", u.lv);
        m.put("fileImg", c.fileImg);
        m.put("timeLong", c.timeLong);
        State.User re = c.replyedId == 0 ? null : st.user(c.replyedId);
        if (re != null) m.put("reContent", re.nickName);
        return m;
    }

    private static Object commentGood(State st, State.User v, StubServer.Request req) {
        State.Comment c = comment(st, (int) req.paramLong("cengId", 0));
        if (c == null) return result(1, "评论不存在");
        if (c.goods.contains(v.id)) return result(1, "已经赞过了");
        c.goods.add(v.id);
        st.notice(c.userId, 8, v, st.article(c.articleId), c.content);
        return result(0, "点赞成功");
    }

    /** A new comment's notice (6 to the article's author; a reply's, 7, to the user it answers) and the commenter's daily task step. */
    private static void commented(State st, State.User v, State.Article a, State.Comment c) {
        if (c.cId == 0) st.notice(a.authorId, 6, v, a, c.content);
        else st.notice(c.replyedId, 7, v, a, c.content);
        st.taskStep(v.id, "commentNum", 1);
    }

    /** Stores a comment or reply with its uploaded voice note (timeLong given) or pictures. */
    private static Object fileComment(State st, State.User v, State.Article a, int cid, int replyed, String content,
                                      StubServer.Request req) {
        String timeLong = req.param("timeLong");
        List<String> names = new ArrayList<>();
        for (Multipart.Part p : req.multipart().values()) {
            if (p.filename == null) continue;
            String name = "c" + st.nextCommentId + "_" + (names.size() + 1) + "_" + p.filename;
            a.files.put(name, p.data);
            names.add(name);
        }
        boolean voice = timeLong != null && !timeLong.isEmpty() && !"0".equals(timeLong);
        if (names.isEmpty() && (content == null || content.trim().isEmpty())) return result(1, "评论内容不能为空");
        String file = names.isEmpty() ? null : voice ? timeLong + "-" + names.get(0) : String.join(",", names);
        State.Comment c = st.addComment(v, a, cid, replyed, names.isEmpty() ? "0" : voice ? "2" : "1", content, file);
        if (voice) c.timeLong = Integer.parseInt(timeLong.trim());
        commented(st, v, a, c);
        return result(0, cid == 0 ? "评论成功" : "回复成功");
    }

    private static boolean cutOpen(State.Article a) {
        try {
            Date t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(a.createTime);
            return System.currentTimeMillis() - t.getTime() < CUT_WINDOW_MS;
        } catch (Exception e) {
            return false;
        }
    }

    /** Takes n PP from u; false when the balance is too low. */
    static boolean pay(State.User u, long n) {
        BigDecimal b = BigDecimal.valueOf(n);
        if (u.coin.compareTo(b) < 0) return false;
        u.coin = u.coin.subtract(b);
        return true;
    }

    static void reward(State st, State.Article a, double n) {
        a.reward += n;
        a.coin += n;
    }

    private static BigDecimal amount(String s) {
        try {
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** ResponesePictureEntity / ResponsePlaneEntity: status 0 = done. */
    static Map<String, Object> result(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", String.valueOf(status));
        m.put("msg", msg);
        m.put("status", status);
        return m;
    }

    private static Map<String, Object> plane(String msg) {
        return plane(0, msg);
    }

    private static Map<String, Object> plane(int status, String msg) {
        return result(status, msg);
    }
}
