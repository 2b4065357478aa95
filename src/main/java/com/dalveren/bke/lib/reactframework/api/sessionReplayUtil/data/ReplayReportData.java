package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The session replay report of one root view, in the shape of a web session recording: the
 * replay's id, start and screen, then records of type 2 (a full snapshot of the node tree) and 3
 * (incremental snapshots: nodes added and removed, texts and attributes changed). Node types are
 * 0 document, 1 special (html), 2 element, 3 text. It is written out as JSON with Gson.
 */
public class ReplayReportData {

    private Replay replay;
    private List<Record> records = new ArrayList<>();

    public void setReplay(Replay replay) {
        this.replay = replay;
    }

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public static class Replay {
        private final String id;
        private final long timestamp;
        private final Context context;

        public Replay(String id, long timestamp, Context context) {
            this.id = id;
            this.timestamp = timestamp;
            this.context = context;
        }
    }

    public static class Context {
        private final ScreenSize screenSize;
        private final String os;

        public Context(ScreenSize screenSize, String os) {
            this.screenSize = screenSize;
            this.os = os;
        }
    }

    public static class ScreenSize {
        private final int width;
        private final int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** type 2: data is a FullSnapShotData; type 3: an IncrementalSnapshotData. */
    public static class Record {
        private final int type;
        private final Object data;
        private final long timestamp;

        public Record(int type, Object data, long timestamp) {
            this.type = type;
            this.data = data;
            this.timestamp = timestamp;
        }
    }

    public static class FullSnapShotData {
        private final rootViewNode node;
        private final long timestamp;

        public FullSnapShotData(rootViewNode node, long timestamp) {
            this.node = node;
            this.timestamp = timestamp;
        }
    }

    /** The document node that holds the html node and the root view. */
    public static class rootViewNode {
        private final int id;
        private final int type;
        private final List<Node> childNodes;

        public rootViewNode(int id, int type, List<Node> childNodes) {
            this.id = id;
            this.type = type;
            this.childNodes = childNodes;
        }
    }

    public static class Node {
        private final int id;
        private final int type;

        public Node(int id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    public static class SpecialNode extends Node {
        private final String tagName;

        public SpecialNode(int id, int type, String tagName) {
            super(id, type);
            this.tagName = tagName;
        }
    }

    public static class ElementNode extends Node {
        private final String tagName;
        private final Map<String, Object> attributes;
        private final List<Node> childNodes;

        public ElementNode(int id, int type, String tagName, Map<String, Object> attributes, List<Node> childNodes) {
            super(id, type);
            this.tagName = tagName;
            this.attributes = attributes;
            this.childNodes = childNodes;
        }
    }

    public static class TextNode extends Node {
        private final String textContent;

        public TextNode(int id, int type, String textContent) {
            super(id, type);
            this.textContent = textContent;
        }
    }

    /** The mutations gathered between two draws. */
    public static class IncrementalSnapshotData {
        private final List<AddedNodeMutation> adds;
        private final List<RemovedNodeMutation> removes;
        private final List<TextMutation> texts;
        private final List<AttributeMutation> attributes;

        public IncrementalSnapshotData(List<AddedNodeMutation> adds, List<RemovedNodeMutation> removes,
                                       List<TextMutation> texts, List<AttributeMutation> attributes) {
            this.adds = adds;
            this.removes = removes;
            this.texts = texts;
            this.attributes = attributes;
        }

        public List<AddedNodeMutation> getAdds() {
            return adds;
        }

        public List<RemovedNodeMutation> getRemoves() {
            return removes;
        }

        public List<TextMutation> getTexts() {
            return texts;
        }

        public List<AttributeMutation> getAttributes() {
            return attributes;
        }
    }

    public static class AddedNodeMutation {
        private final int parentId;
        private final Integer nextId;
        private final Node node;
        private final long timestamp;

        public AddedNodeMutation(int parentId, Integer nextId, Node node, long timestamp) {
            this.parentId = parentId;
            this.nextId = nextId;
            this.node = node;
            this.timestamp = timestamp;
        }
    }

    public static class RemovedNodeMutation {
        private final int parentId;
        private final int id;
        private final long timestamp;

        public RemovedNodeMutation(int parentId, int id, long timestamp) {
            this.parentId = parentId;
            this.id = id;
            this.timestamp = timestamp;
        }
    }

    public static class AttributeMutation {
        private final Map<String, Object> attributes;
        private final int id;
        private final long timestamp;

        public AttributeMutation(Map<String, Object> attributes, int id, long timestamp) {
            this.attributes = attributes;
            this.id = id;
            this.timestamp = timestamp;
        }
    }

    public static class TextMutation {
        private final int id;
        private final String value;
        private final long timestamp;

        public TextMutation(int id, String value, long timestamp) {
            this.id = id;
            this.value = value;
            this.timestamp = timestamp;
        }
    }
}
