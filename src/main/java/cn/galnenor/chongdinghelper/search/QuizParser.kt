/*
 * Reads a quiz question and its answer options off the screen from an accessibility node tree.
 * findQuestion picks a parser by the node's package name. Each parser builds full view ids as
 * "<package>:id/<name>", looks those nodes up under the given node, and wraps the question text
 * and option texts in a Topic. No state is kept between calls.
 */
package cn.galnenor.chongdinghelper.search

import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo
import cn.galnenor.chongdinghelper.data.Topic

object QuizParser {

    private val triviaPackages = arrayOf("com.inke.trivia", "com.meelive.ingkee")
    private val chongdingPackages = arrayOf("com.chongdingdahui.app")
    private val articlePackages = arrayOf(
        "com.ss.android.article.video",
        "com.ss.android.article.news",
        "com.ss.android.essay.joke",
        "com.ss.android.auto",
        "com.ss.android.article.wenda"
    )
    private val neteasePackages = arrayOf("com.netease.newsreader.activity")

    private fun parseArticleQuestion(info: AccessibilityNodeInfo): Topic? {
        // The package name is the prefix of every view id below, so lookups only match nodes that
        // belong to the app being read.
        val rootNodeId = info.packageName

        // Only four packages get view ids here; any other package, including the video one listed
        // in articlePackages, returns null straight from the else branch.
        val questionViewId = when (info.packageName) {
            "com.ss.android.article.news" -> "$rootNodeId:id/title"
            "com.ss.android.essay.joke" -> "$rootNodeId:id/title"
            "com.ss.android.article.wenda" -> "$rootNodeId:id/f7"
            "com.ss.android.auto" -> "$rootNodeId:id/i2"
            else -> return null
        }

        val answerViewId = when (info.packageName) {
            "com.ss.android.article.news" -> "$rootNodeId:id/a68"
            "com.ss.android.article.wenda" -> "$rootNodeId:id/qn"
            "com.ss.android.auto" -> "$rootNodeId:id/p2"
            "com.ss.android.essay.joke" -> "$rootNodeId:id/text"
            else -> return null
        }

        var question: String? = null
        for (item in info.findAccessibilityNodeInfosByViewId(questionViewId)) {
            // A node counts as the question if its text holds a marker from "1." to "12.", for
            // example "3. Which river…". If several nodes match, the last one read wins.
            for (i in 1..12) {
                if (item.text?.contains("$i.") == true) {
                    question = item.text.toString()
                }
            }
        }

        if (question == null) {
            return null
        }

        val options = mutableListOf<String>()
        val items = info.findAccessibilityNodeInfosByViewId(answerViewId)
        // Keeps only non-empty TextView nodes, so other views that share the answer id are
        // dropped.
        for (item in items
            .filterNot { TextUtils.isEmpty(it.text) || it.className != "android.widget.TextView" }
        ) {
            item.text?.toString()?.let {
                options.add(it)
            }
        }
        // Trims the options to the first three, so five matches such as A, B, C, D and E leave A,
        // B and C.
        if (options.size > 3) {
            options.subList(0, 3).toList().let {
                options.clear()
                options.addAll(it)
            }
        }
        return Topic(question, options.toTypedArray())
    }

    // cd
    private fun parseChongdingQuestion(info: AccessibilityNodeInfo): Topic? {
        val rootNodeId = info.packageName

        val questionViewId = "$rootNodeId:id/tvMessage"
        val answerView = arrayOf(
            "$rootNodeId:id/answer0",
            "$rootNodeId:id/answer1",
            "$rootNodeId:id/answer2"
        )

        val questions = info.findAccessibilityNodeInfosByViewId(questionViewId)
        // Takes the first message node whose parent also holds an answer0 node. That skips message
        // views that are not next to the answer row.
        val question = questions.find {
            it.parent?.findAccessibilityNodeInfosByViewId("$rootNodeId:id/answer0")?.isNotEmpty() ?: false
        }?.text?.toString()

        // 答案
        if (question != null) {
            // Reads only the first node for each answer id. A missing id or null text is skipped,
            // so a Topic can hold fewer than three options.
            val options = mutableListOf<String>()
            for (a in answerView) {
                info.findAccessibilityNodeInfosByViewId(a).firstOrNull()?.text?.toString()?.run {
                    options.add(this)
                }
            }
            return Topic(question, options.toTypedArray())
        }

        return null
    }

    private fun parseOptionQuestion(info: AccessibilityNodeInfo): Topic? {
        val rootNodeId = info.packageName

        val questionViewId = "$rootNodeId:id/tv_question"
        val answerView = arrayOf(
            "$rootNodeId:id/option_first",
            "$rootNodeId:id/option_second",
            "$rootNodeId:id/option_third"
        )

        val questions = info.findAccessibilityNodeInfosByViewId(questionViewId)
        // Uses the first question node. All tv_answer nodes become options in tree order, with no
        // limit on how many.
        val question = questions.firstOrNull()?.text?.toString()

        // 答案
        if (question != null) {
            val options = info.findAccessibilityNodeInfosByViewId("$rootNodeId:id/tv_answer")
                .mapNotNull {
                    it.text?.toString()
                }
            return Topic(question, options.toTypedArray())
        }

        return null
    }

    // 网易
    private fun parseNeteaseQuestion(info: AccessibilityNodeInfo): Topic? {
        val rootNodeId = info.packageName

        // Same flow as parseChongdingQuestion, but the question is simply the first node and there
        // are four option slots.
        val questionViewId = "$rootNodeId:id/bib"
        val answerView = arrayOf(
            "$rootNodeId:id/bhl",
            "$rootNodeId:id/bhm",
            "$rootNodeId:id/bhn",
            "$rootNodeId:id/bho"
        )

        val questions = info.findAccessibilityNodeInfosByViewId(questionViewId)
        val question = questions.firstOrNull()?.text?.toString()

        // 答案
        if (question != null) {
            val options = mutableListOf<String>()
            for (a in answerView) {
                info.findAccessibilityNodeInfosByViewId(a).firstOrNull()?.text?.toString()?.run {
                    options.add(this)
                }
            }
            return Topic(question, options.toTypedArray())
        }

        return null
    }

    /**
     * Returns null for a null node or an unknown package. Because the checks run in order, a
     * package would go to the first group whose list contains it.
     */
    fun findQuestion(info: AccessibilityNodeInfo?): Topic? {
        return if (info != null) {
            when {
                triviaPackages.contains(info.packageName) -> return parseOptionQuestion(info)
                chongdingPackages.contains(info.packageName) -> return parseChongdingQuestion(info)
                neteasePackages.contains(info.packageName) -> return parseNeteaseQuestion(info)
                articlePackages.contains(info.packageName) -> return parseArticleQuestion(info)
                // For this package name, the chongding layout is tried first. The option layout is
                // used only when that returns null.
                arrayOf("cn.example.chongdinghelper").contains(info.packageName) -> {
                    return parseChongdingQuestion(info) ?: parseOptionQuestion(info)
                }
                else -> null
            }
        } else null
    }
}
