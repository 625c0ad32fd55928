/*
 * Builds fake accessibility trees for the parser and service tests. The constructor sets the
 * package, full resource id, class and text. add links children both ways, so getParent walks up
 * and the id lookup walks down.
 */
package cn.galnenor.chongdinghelper.search;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for a node of the system's window: it answers findAccessibilityNodeInfosByViewId from
 * its own children, which under Robolectric would need a live window connection.
 */
public class Node extends AccessibilityNodeInfo {
    private final List<Node> children = new ArrayList<>();
    private Node parent;

    public Node(String packageName, String id, String className, String text) {
        setPackageName(packageName);
        // Ids are held in full form, for example "pkg:id/tv_answer", so lookups must pass that
        // form. A null id leaves the node without one.
        setViewIdResourceName(id == null ? null : packageName + ":id/" + id);
        setClassName(className);
        setText(text);
    }

    public static Node text(String packageName, String id, String text) {
        return new Node(packageName, id, "android.widget.TextView", text);
    }

    public Node add(Node... nodes) {
        for (Node node : nodes) {
            // The back link lets code climb from an answer to its layout. Adding a node to a
            // second parent moves the link but leaves the node in the first list.
            node.parent = this;
            children.add(node);
        }
        return this;
    }

    @Override
    public AccessibilityNodeInfo getParent() {
        return parent;
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        // The walk is depth-first and pre-order, so matches come in tree order. The node itself is
        // never matched, only its descendants.
        for (Node child : children) {
            if (viewId.equals(child.getViewIdResourceName())) {
                found.add(child);
            }
            found.addAll(child.findAccessibilityNodeInfosByViewId(viewId));
        }
        return found;
    }
}
