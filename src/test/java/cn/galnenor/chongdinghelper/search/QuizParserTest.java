/*
 * Drives QuizParser.findQuestion with hand-built trees, one test per supported package, plus the
 * empty cases. The package decides which ids are looked up, so every node carries that package's
 * full ids. assertTopic compares the cleaned question and options, so the expected values have no
 * numbering.
 */
package cn.galnenor.chongdinghelper.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galnenor.chongdinghelper.data.Topic;

@RunWith(RobolectricTestRunner.class)
public class QuizParserTest {
    private static Topic parse(Node root) {
        return QuizParser.INSTANCE.findQuestion(root);
    }

    private static Node root(String packageName) {
        return new Node(packageName, null, "android.widget.FrameLayout", null);
    }

    private static void assertTopic(String question, String[] options, Topic topic) {
        assertEquals(question, topic.getCleanQuestion());
        assertArrayEquals(options, topic.getCleanOptions());
    }

    @Test
    public void triviaAppsGiveTheQuestionAndEveryAnswerWithText() {
        String p = "com.inke.trivia";
        // The answer with null text is dropped, so three answer nodes give two options. The "3."
        // prefix is cleaned off the question.
        Topic topic = parse(root(p).add(Node.text(p, "tv_question", "3.最高的山?"),
                Node.text(p, "tv_answer", "珠峰"), Node.text(p, "tv_answer", null), Node.text(p, "tv_answer", "K2")));
        assertTopic("最高的山?", new String[]{"珠峰", "K2"}, topic);
        // Answers without a question node give no topic.
        assertNull(parse(root(p).add(Node.text(p, "tv_answer", "珠峰"))));
    }

    @Test
    public void theMessageIsTheQuestionOnlyBesideAnAnswer() {
        String p = "com.chongdingdahui.app";
        // This message has no answer beside it in its layout, so it must be passed over. The later
        // message sits beside answer0 and answer2, and both are read even with answer1 missing.
        Node lone = Node.text(p, "tvMessage", "聊天消息");
        Node question = Node.text(p, "tvMessage", "谁发明了电话?");
        Topic topic = parse(root(p).add(new Node(p, null, "android.widget.LinearLayout", null).add(lone),
                new Node(p, null, "android.widget.LinearLayout", null).add(question,
                        Node.text(p, "answer0", "贝尔"), Node.text(p, "answer2", "爱迪生"))));
        assertTopic("谁发明了电话?", new String[]{"贝尔", "爱迪生"}, topic);
        // A tree holding only the lone message gives nothing.
        assertNull(parse(root(p).add(new Node(p, null, "android.widget.LinearLayout", null).add(lone))));
    }

    @Test
    public void neteaseReadsUpToFourAnswers() {
        String p = "com.netease.newsreader.activity";
        // One of the four answer ids is absent. It is skipped and the other three keep their
        // order.
        Topic topic = parse(root(p).add(Node.text(p, "bib", "问题"), Node.text(p, "bhl", "A"),
                Node.text(p, "bhn", "C"), Node.text(p, "bho", "D")));
        assertTopic("问题", new String[]{"A", "C", "D"}, topic);
    }

    @Test
    public void articleAppsNeedTheNumberMarkerAndKeepAtMostThreeTextViewOptions() {
        String p = "com.ss.android.article.news";
        // The unnumbered title is passed over for the numbered one. The Button with the answer id
        // and the empty text are dropped, and of the four text answers only the first three are
        // kept.
        Topic topic = parse(root(p).add(Node.text(p, "title", "头条"), Node.text(p, "title", "12.哪个最大?"),
                new Node(p, "a68", "android.widget.Button", "按钮"), Node.text(p, "a68", ""),
                Node.text(p, "a68", "甲"), Node.text(p, "a68", "乙"), Node.text(p, "a68", "丙"), Node.text(p, "a68", "丁")));
        assertTopic("哪个最大?", new String[]{"甲", "乙", "丙"}, topic);
        // Without a numbered title there is no question, even though an answer exists.
        assertNull(parse(root(p).add(Node.text(p, "title", "没有编号"), Node.text(p, "a68", "甲"))));
        // A listed article app without its own ids gives nothing.
        assertNull(parse(root("com.ss.android.article.video").add(Node.text("com.ss.android.article.video", "title", "1.问题"))));
    }

    @Test
    public void theExampleAppTriesTheAnswer0LayoutFirst() {
        String p = "cn.example.chongdinghelper";
        // Both layouts are present, and the answer0 layout wins. The second case has only the
        // tv_question layout, which is then used.
        Node chongding = new Node(p, null, "android.widget.LinearLayout", null).add(Node.text(p, "tvMessage", "甲题"), Node.text(p, "answer0", "甲"));
        assertTopic("甲题", new String[]{"甲"}, parse(root(p).add(chongding, Node.text(p, "tv_question", "乙题"))));
        assertTopic("乙题", new String[]{"乙"}, parse(root(p).add(Node.text(p, "tv_question", "乙题"), Node.text(p, "tv_answer", "乙"))));
    }

    @Test
    public void anUnknownPackageOrNoNodeGivesNothing() {
        assertNull(parse(root("com.other.app").add(Node.text("com.other.app", "tv_question", "问题"))));
        // A null root gives null instead of throwing.
        assertNull(parse(null));
    }
}
