/*
 * Category tree for the Taobao affiliate pages, read from the bundled tbk_type.json.
 * data.sideBlock.list holds first-level names with a selected flag. data.mainBlock.models holds
 * second-level groups, each with a type, a name and a list of entries carrying a picture and a
 * link. Every class implements Serializable, so the whole tree or any branch can be put into a
 * Bundle or an Intent.
 */
package com.ixvitro.paperplane.more.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 淘宝客分类（assets 中的 tbk_type.json）
 */

public class TbkTypeEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        //一级分类
        private SideBlockBean sideBlock;
        //二级分类
        private MainBlockBean mainBlock;

        public SideBlockBean getSideBlock() {
            return sideBlock;
        }

        public MainBlockBean getMainBlock() {
            return mainBlock;
        }

        public static class SideBlockBean implements Serializable {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX implements Serializable {

                private String name;
                /**
                 * selected is the only field that can change, so a side list can track which
                 * first-level item is highlighted. setSelected changes only its own item, so
                 * keeping exactly one item selected is up to the caller.
                 */
                private boolean selected;

                public String getName() {
                    return name;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        public static class MainBlockBean implements Serializable {

            private List<ModelsBean> models;

            public List<ModelsBean> getModels() {
                return models;
            }

            public static class ModelsBean implements Serializable {

                private String type;
                private String name;
                private List<ListBean> list;

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * ListBean here and ListBeanX above are distinct classes; only ListBeanX has the
                 * selected flag.
                 */
                public static class ListBean implements Serializable {

                    private String name;
                    private String pic;
                    private String url;

                    public String getName() {
                        return name;
                    }

                    public String getPic() {
                        return pic;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
