/*
 * Part of the server stand-in (see StubServer): what the Taobao open platform stand-in holds for the app's
 * affiliate account: its favourites groups (选品库), the goods in them and in the material feeds, and the shop
 * banners the app's own server hands out.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaobaoStore {
    /** A favourites group as taobao.tbk.uatm.favorites.get lists it. */
    public static class Favorites {
        public int favorites_id;
        public String favorites_title;
        /** 1 ordinary, 2 high-commission. */
        public int type;

        Favorites(int id, String title, int type) {
            this.favorites_id = id;
            this.favorites_title = title;
            this.type = type;
        }
    }

    /** A good, with the fields the app's UatmTbkItemBean reads; the transient ones stay on the server. */
    public static class Goods {
        public long num_iid;
        public String title;
        public String pict_url;
        public String item_url;
        public String reserve_price;
        public String zk_final_price;
        public int volume;
        public String coupon_info;
        public String coupon_amount;
        public String coupon_click_url;
        public String coupon_share_url;
        /** Sold in Tmall (天猫). */
        public transient boolean tmall;
        /** Sales counted for affiliates (the "综合" order). */
        public transient int tkSales;
        /** The favourites groups holding it. */
        public transient List<Integer> favorites = new ArrayList<>();
        /** The material feeds holding it (e.g. 28017, the recommendation feed). */
        public transient List<Integer> materials = new ArrayList<>();

        public BigDecimal price() {
            return new BigDecimal(zk_final_price);
        }
    }

    /** A banner of the shop screen (the app's BannerEntity). */
    public static class Banner {
        public String title;
        public String imgUrl;
        public String url;
        public String colour;

        Banner(String title, String imgUrl, String url, String colour) {
            this.title = title;
            this.imgUrl = imgUrl;
            this.url = url;
            this.colour = colour;
        }
    }

    public final List<Favorites> favorites = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();

    TaobaoStore() {
        favorites.add(new Favorites(20001, "女装", 1));
        favorites.add(new Favorites(20002, "精选", 1));
        favorites.add(new Favorites(20003, "数码", 2));
        add(6001, "纯棉连衣裙 夏季新款", "129.00", "89.00", 3200, 4100, false, "满80元减20元", "20", 20001, 20002);
        add(6002, "针织连衣裙 宽松百搭", "99.00", "69.00", 1500, 900, true, null, null, 20001);
        add(6003, "高腰牛仔裤 显瘦", "159.00", "119.00", 2800, 3000, true, "满100元减30元", "30", 20001);
        add(6004, "防晒衣 轻薄透气", "79.00", "49.90", 5200, 2500, false, null, null, 20001, 20002);
        add(6005, "蓝牙耳机 降噪", "399.00", "299.00", 8800, 9100, true, "满299元减50元", "50", 20003, 20002);
        add(6006, "充电宝 20000毫安", "139.00", "99.00", 12000, 7600, false, null, null, 20003);
        add(6007, "机械键盘 青轴", "269.00", "199.00", 2100, 2600, true, "满199元减20元", "20", 20003);
        add(6008, "保温杯 316不锈钢", "89.00", "59.00", 6600, 5200, false, "满50元减10元", "10", 20002);
        add(6009, "坚果礼盒 每日坚果", "168.00", "128.00", 9400, 8800, true, null, null, 20002);
        add(6010, "连衣裙 碎花雪纺", "189.00", "149.00", 700, 5000, true, null, null, 20001);
        for (Goods g : goods) if (g.num_iid % 2 == 0 || g.num_iid == 6001) g.materials.add(28017);
        banners.add(new Banner("年货节", "banner_1.png", "https://s.click.taobao.com/t?e=banner1", "230, 30, 40"));
        banners.add(new Banner("数码狂欢", "banner_2.png", "https://s.click.taobao.com/t?e=banner2", "40,90,200"));
    }

    private void add(long id, String title, String reserve, String price, int volume, int tkSales, boolean tmall,
                     String couponInfo, String couponAmount, Integer... favoritesIds) {
        Goods g = new Goods();
        g.num_iid = id;
        g.title = title;
        g.pict_url = "https://img.alicdn.com/i" + id + ".jpg";
        g.item_url = (tmall ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + id;
        g.reserve_price = reserve;
        g.zk_final_price = price;
        g.volume = volume;
        g.tkSales = tkSales;
        g.tmall = tmall;
        g.coupon_info = couponInfo;
        g.coupon_amount = couponAmount;
        if (couponInfo != null) {
            g.coupon_click_url = "https://uland.taobao.com/coupon/edetail?itemId=" + id;
            g.coupon_share_url = "//uland.taobao.com/coupon/edetail?itemId=" + id;
        }
        g.favorites.addAll(Arrays.asList(favoritesIds));
        goods.add(g);
    }
}
