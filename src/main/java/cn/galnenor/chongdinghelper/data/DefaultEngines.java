/*
 * Holds four built-in search engines with fixed IDs 0 to 3 and URL templates in which %s marks
 * where the query goes. All four start disabled and not default. The getters return the single
 * shared instances, so a flag change made anywhere is seen by every caller.
 */
package cn.galnenor.chongdinghelper.data;

public final class DefaultEngines {
    public static final DefaultEngines INSTANCE = new DefaultEngines();
    private static final SearchEngine baidu = new SearchEngine(0, "百度", "https://www.baidu.com/s?wd=%s",false,false);
    private static final SearchEngine sogou = new SearchEngine(1, "搜狗", "https://www.sogou.com/web?query=%s",false,false);
    private static final SearchEngine google = new SearchEngine(2, "谷歌", "https://www.google.com/search?q=%s",false,false);
    private static final SearchEngine bing = new SearchEngine(3, "必应", "https://cn.bing.com/search?q=%s",false,false);
    private DefaultEngines() {
    }
   public SearchEngine getBaidu() {
       return DefaultEngines.baidu;
   }

    public SearchEngine getSogou() {
        return DefaultEngines.sogou;
    }

    public SearchEngine getGoogle() {
        return DefaultEngines.google;
    }

    public SearchEngine getBing() {
        return DefaultEngines.bing;
    }
}
