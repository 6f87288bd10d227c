/*
 * Holds a static table from bracketed emoji tags such as "[微笑]" to drawable resource ids, filled
 * by the static initializer when the class loads. EmojiTextParser looks up each matched tag
 * through getResId, and getMap exposes the whole table in registration order. More tags can be
 * added at run time through register.
 */
package com.nd.hellotoy.view.content;

import com.nd.famlink.R;

import java.util.LinkedHashMap;

/**
 * 表情资源管理器
 */
public class EmojiResourceMap {
    /**
     * 表情资源
     */
    private static LinkedHashMap<String, Integer> EMOJI_MAP = new LinkedHashMap<String, Integer>();

    static {
        // The order of these calls is the order in which the LinkedHashMap iterates, so moving a
        // line moves that emoji in any list built from getMap.
        register("[微笑]", R.drawable.smiley_stand_wx);
        register("[撇嘴]", R.drawable.smiley_stand_pz);
        register("[色]", R.drawable.smiley_stand_s);
        register("[发呆]", R.drawable.smiley_stand_fd);
        register("[得意]", R.drawable.smiley_stand_dy);
        register("[流泪]", R.drawable.smiley_stand_ll);
        register("[害羞]", R.drawable.smiley_stand_hx);
        register("[闭嘴]", R.drawable.smiley_stand_bz);
        register("[睡]", R.drawable.smiley_stand_shui);
        register("[大哭]", R.drawable.smiley_stand_dk);
        register("[尴尬]", R.drawable.smiley_stand_gg);
        register("[发怒]", R.drawable.smiley_stand_fn);
        register("[调皮]", R.drawable.smiley_stand_tp);
        register("[呲牙]", R.drawable.smiley_stand_cy);
        register("[惊讶]", R.drawable.smiley_stand_jy);
        register("[难过]", R.drawable.smiley_stand_ng);
        register("[酷]", R.drawable.smiley_stand_kuk);
        register("[冷汗]", R.drawable.smiley_stand_lengh);
        register("[抓狂]", R.drawable.smiley_stand_zk);
        register("[吐]", R.drawable.smiley_stand_tu);
        register("[偷笑]", R.drawable.smiley_stand_tx);
        register("[可爱]", R.drawable.smiley_stand_ka);
        register("[白眼]", R.drawable.smiley_stand_by);
        register("[傲慢]", R.drawable.smiley_stand_am);
        register("[饥饿]", R.drawable.smiley_stand_jie);
        register("[困]", R.drawable.smiley_stand_kun);
        register("[惊恐]", R.drawable.smiley_stand_jk);
        register("[流汗]", R.drawable.smiley_stand_lh);
        register("[憨笑]", R.drawable.smiley_stand_hunx);
        register("[大兵]", R.drawable.smiley_stand_db);
        register("[奋斗]", R.drawable.smiley_stand_fendou);
        register("[咒骂]", R.drawable.smiley_stand_zhm);
        register("[疑问]", R.drawable.smiley_stand_yiw);
        register("[嘘]", R.drawable.smiley_stand_xu);
        register("[晕]", R.drawable.smiley_stand_yun);
        register("[衰]", R.drawable.smiley_stand_shuai);
        register("[敲打]", R.drawable.smiley_stand_qiao);
        register("[再见]", R.drawable.smiley_stand_zj);
        register("[擦汗]", R.drawable.smiley_stand_ch);
        register("[鼓掌]", R.drawable.smiley_stand_gz);
        register("[糗大了]", R.drawable.smiley_stand_qd);
        register("[坏笑]", R.drawable.smiley_stand_huaix);
        register("[左哼哼]", R.drawable.smiley_stand_zhh);
        register("[右哼哼]", R.drawable.smiley_stand_yhh);
        register("[哈欠]", R.drawable.smiley_stand_hq);
        register("[鄙视]", R.drawable.smiley_stand_bs);
        register("[委屈]", R.drawable.smiley_stand_wq);
        register("[快哭了]", R.drawable.smiley_stand_kk);
        register("[阴险]", R.drawable.smiley_stand_yx);
        register("[亲亲]", R.drawable.smiley_stand_qq);
        register("[吓]", R.drawable.smiley_stand_xia);
        register("[可怜]", R.drawable.smiley_stand_kel);
        register("[炸弹]", R.drawable.smiley_stand_zhd);
    }

    /**
     * 注入表情
     *
     * @param tag        表情文本
     * @param resourceId 表情资源的Id
     */
    public static void register(String tag, Integer resourceId) {
        // A tag already present gets its id replaced but keeps its first position. EmojiTextParser
        // matches only one to three non-space characters inside the brackets, so a tag like
        // "[abcd]" can be registered but is never turned into an image.
        EMOJI_MAP.put(tag, resourceId);
    }

    /**
     * 查找一个表情资源
     *
     * @param iconId 表情文本
     * @return 表情资源的Id，找不到时为null
     */
    public static Integer getResId(String iconId) {
        // The key must match exactly, brackets included: "[微笑]" finds a resource, but "微笑" returns
        // null.
        return EMOJI_MAP.get(iconId);
    }

    /**
     * Returns the live map itself, so entries that a caller adds or removes change what getResId
     * finds.
     */
    public static LinkedHashMap<String, Integer> getMap() {
        return EMOJI_MAP;
    }
}
