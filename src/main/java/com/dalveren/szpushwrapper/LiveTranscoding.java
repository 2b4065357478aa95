package com.dalveren.szpushwrapper;

import java.util.ArrayList;
import java.util.HashSet;

/** How the engine mixes the room into the pushed stream; sent to it as JSON (field names). */
public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    public String metadata;
    public ArrayList<Watermark> backgroundImageArray;
    private HashSet<TranscodingUser> users;

    /** Where one user's video goes in the mixed stream. */
    public static class TranscodingUser {
        public String uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int audioChannel;
    }

    public void setUsers(HashSet<TranscodingUser> users) {
        this.users = users;
    }
}
