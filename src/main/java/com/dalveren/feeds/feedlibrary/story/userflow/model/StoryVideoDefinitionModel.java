/*
 * Holds a definition setting: a default level, per-level entries that list the values they apply
 * to, a duration limit and a device blacklist. getSpecified and UserLevel.getApplies create their
 * list and keep it. getBlacklist returns a fresh list that is not saved when no blacklist has been
 * set.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryVideoDefinitionModel implements Serializable {
    private int default_level = 0;
    private ArrayList<UserLevel> specified;
    private int limit_duration;
    private ArrayList<DeviceModel> blacklist;

    public int getDefault_level() {
        return default_level;
    }

    public void setDefault_level(int default_level) {
        this.default_level = default_level;
    }

    public ArrayList<UserLevel> getSpecified() {
        if (specified == null){
            specified = new ArrayList<>();
        }
        return specified;
    }

    public void setSpecified(ArrayList<UserLevel> specified) {
        this.specified = specified;
    }

    public int getLimit_duration() {
        return limit_duration;
    }

    public void setLimit_duration(int limit_duration) {
        this.limit_duration = limit_duration;
    }

    public ArrayList<DeviceModel> getBlacklist() {
        if (blacklist == null){
            // Not stored, so items added to this list are dropped.
            return new ArrayList<>();
        }
        return blacklist;
    }

    public void setBlacklist(ArrayList<DeviceModel> blacklist) {
        this.blacklist = blacklist;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing model, and
     * Java serialization writes that model along with it.
     */
    public class DeviceModel implements Serializable{
        private String man;
        private String model;

        public String getMan() {
            // getMan and getModel both turn null into an empty string, so callers can compare them
            // without a null check.
            if (man == null){
                return "";
            }
            return man;
        }

        public void setMan(String man) {
            this.man = man;
        }

        public String getModel() {
            if (model == null){
                return "";
            }
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    /**
     * Also an inner class, tied to its enclosing instance in the same way as DeviceModel.
     */
    public class UserLevel implements Serializable{
        private int level = 0;
        private ArrayList<Integer> applies;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public ArrayList<Integer> getApplies() {
            if (applies == null){
                applies = new ArrayList<>();
            }
            return applies;
        }

        public void setApplies(ArrayList<Integer> applies) {
            this.applies = applies;
        }
    }
}
